/*
 * Lists four fixed aspect-ratio icons and reports a tap with the item's position and icon. The
 * position also serves as the ratio type, so the list and getScaleIcon read the same array.
 */
package com.bravenex.cameraRight.camera.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bravenex.cameraRight.R

/**
 * 画面比例选择：位置 0【4:3】，1【1:1】，2【16:9】，3【全屏】，每项一个图标.
 */
class CameraScaleAdapter(private val context: Context, private val listener: OnScaleClickListener) :
    RecyclerView.Adapter<CameraScaleAdapter.ScaleHolder>() {

    /**
     * Order matters: an index is both a list position and a scale type, e.g. type 2 gives the 16:9
     * icon.
     */
    private val icons = intArrayOf(
        R.mipmap.pic_scale_4_3,
        R.mipmap.pic_scale_1_1,
        R.mipmap.pic_scale_16_9,
        R.mipmap.pic_scale_full
    )

    interface OnScaleClickListener {
        /** @param id 该比例的图标 */
        fun onScaleClick(position: Int, id: Int)
    }

    /** 比例类型对应的图标 */
    fun getScaleIcon(type: Int): Int = icons[type]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleHolder =
        ScaleHolder(LayoutInflater.from(context).inflate(R.layout.item_camera_scale, parent, false))

    override fun onBindViewHolder(holder: ScaleHolder, position: Int) {
        holder.iconIv.setBackgroundResource(icons[position])
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, so a moved item
            // reports where it is now; NO_POSITION, as while the item is being removed, is
            // ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener.onScaleClick(index, icons[index])
        }
    }

    override fun getItemCount(): Int = icons.size

    class ScaleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconIv: ImageView = itemView.findViewById<ImageView>(R.id.scaleItemIv)!!
    }
}
