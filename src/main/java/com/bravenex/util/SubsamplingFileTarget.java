/*
 * Receives the image file that Glide downloaded for ImageLoader.loadLargeImage and shows it in a
 * SubsamplingScaleImageView. It reads only the image's dimensions and compares them with the
 * screen height. It then chooses either a long-image layout that starts at the top or a regular
 * layout with immediate double-tap zoom.
 */
package com.bravenex.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class SubsamplingFileTarget  extends SimpleTarget<File>{
    final Context context;
    final SubsamplingScaleImageView view;

    SubsamplingFileTarget(Context context,SubsamplingScaleImageView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void onResourceReady(@NotNull File resource, @Nullable Transition<? super File> glideAnimation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        WindowManager windowManager = ContextCompat.getSystemService(context, WindowManager.class);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getWidth();
            }
        }
        int maxSize;
        Display defaultDisplay;
        if((windowManager != null) && (defaultDisplay = windowManager.getDefaultDisplay()) != null){
            maxSize = defaultDisplay.getHeight();
        } else {
            // With no display available, maxSize is 0 and the height test passes for any image.
            maxSize = 0;
        }
        //高度不小于屏幕高度且高宽比至少为3时按长图显示
        if (outHeight >= maxSize && outHeight / outWidth >= 3) {
            // The ratio test uses integer division. On a 2400-pixel-high screen, a 1000x3200 image
            // gives 3 and is shown as a long image, while 1000x2900 gives 2 and is not.
            view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // Starts at scale 0.1 with the center at the origin, unrotated.
            ImageViewState imageViewState = new ImageViewState(0.1F, new PointF(0.0f, 0.0f), SubsamplingScaleImageView.ORIENTATION_0);
            view.setImage(ImageSource.uri(Uri.fromFile(resource)), imageViewState);
        } else {
            view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            view.setImage(ImageSource.uri(Uri.fromFile(resource)));
            // A double-tap zooms to the tapped point and centers it at once, without animation.
            view.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
        }

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Failures only reach the base class; the view is left unchanged.
        super.onLoadFailed(errorDrawable);
    }
}
