/*
 * Video size selector that, each time the camera asks it to choose, hands the offered sizes to the
 * fragment's presenter as video sizes on the main thread. It then switches the fragment to full
 * screen and updates the ratio icon.
 */
package com.bravenex.cameraRight.camera

import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelector
import kotlinx.android.synthetic.main.fragment_camera.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VideoSizeSelector(private val fragment: CameraFragment) : SizeSelector {
    override fun select(source: MutableList<Size>): MutableList<Size> {
        MainScope().launch(Dispatchers.Main) {
            fragment.mPresenter.initSizes(
                source,
                1,
                fragment.faceType
            )
            fragment.applyCameraType(3)
            fragment.scaleIv.setBackgroundResource(
                fragment.scaleAdapter.getScaleIcon(3)
            )
        }
        // Returned before the launched block runs, so the camera receives the full, unfiltered
        // list.
        return source
    }
}
