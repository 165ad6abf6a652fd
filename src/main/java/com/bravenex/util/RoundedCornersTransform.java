package com.bravenex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap without resizing it. Each instance keeps its own radius.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String TRANSFORM_ID = "com.bravenex.util.RoundedCornersTransform";
    private static final byte[] ID_BYTES = TRANSFORM_ID.getBytes(Key.CHARSET);

    /**
     * A null source gives null, and no pooled bitmap is taken.
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null)
            return null;
        // The output is always the source's size. outWidth and outHeight are not used for sizing.
        // A pooled bitmap of that size is reused when available; otherwise a new one is allocated.
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
        // The shader fills only the rounded rectangle with source pixels, so the corners stay
        // transparent in ARGB_8888.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * Set by the constructor, so loads with different corner sizes keep their own.
     */
    private float radius = 0f;


    public RoundedCornersTransform(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransform(Context context, int dp) {
        // Converts dp to pixels. For example, density 3.0 with the default 4 dp gives a 12 px
        // radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds this class's ID and the radius, so results with different radii, or from
        // other transformations, get their own disk-cache keys.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }
}
