/*
 * Loads images into views with Glide: rounded, circular or plain, with cross-fades, and large
 * images through a file download that is handed to SubsamplingFileTarget. The methods sit on a
 * static Companion object, so callers go through ImageLoader.Companion. loadImage and
 * loadRoundCornerImage do nothing when the context is not a live activity, and otherwise load
 * through the application context.
 */
package com.bravenex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageLoader {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        //路径中含gif时按动图加载
        public final void loadRoundedImage(@NotNull String path, @NotNull ImageView imageView) {
            // The match is case-sensitive and may fall anywhere in the path, so ".GIF" loads as a
            // still image and any path containing gif loads as animated. The 30 is a corner radius
            // in pixels, and RESOURCE caches the transformed result on disk.
            if(StringsKt.contains(path, "gif", false)){
                Glide.with(imageView).asGif().load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            }else{
                Glide.with(imageView).load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            }
        }

        public final void loadWithTransformation(@NotNull Context context, @NotNull ImageView view, @Nullable String url) {
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

            // There is no liveness check here, and the request is tied to the given context rather
            // than to the application.
            Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(view);

        }

        public final void loadRoundCornerImage(@NotNull Context context, @Nullable ImageView view, @Nullable String url, int corner) {
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
                // The application context detaches the request from the activity lifecycle. corner
                // is in dp and is converted to pixels by RoundedCornersTransform.
                RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext())
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                        .transform(new RoundedCornersTransform(context,corner));
                // Throws NullPointerException if view is null, since into needs a target view.
                Intrinsics.checkNotNull(view);
                builder.into(view);
            }
        }

        public final void loadLargeImage(@NotNull Context context, @NotNull String res, @NotNull SubsamplingScaleImageView imageView) {
            // Quick scale and zoom are turned off before the image arrives, and 15 is the largest
            // scale allowed.
            imageView.setQuickScaleEnabled(false);
            imageView.setMaxScale(15f);
            imageView.setZoomEnabled(false);
            // downloadOnly fetches the original into Glide's cache as a file and passes it to
            // SubsamplingFileTarget, which picks the display mode.
            Glide.with(context)
                    .load(res)
                    .downloadOnly(new SubsamplingFileTarget(context,imageView));

        }

        public final void loadImage(@NotNull Context context, @NotNull ImageView view, @Nullable String url) {
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
                Glide.with(context.getApplicationContext())
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                        .into(view);
            }
        }

    }
}
