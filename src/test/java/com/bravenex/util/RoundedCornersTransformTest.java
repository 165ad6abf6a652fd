package com.bravenex.util;

import static org.junit.Assert.*;

import android.graphics.*;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformTest {
    @Test
    public void roundsTheCornersByDpAndKeepsTheSourceSize() {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        Bitmap out = new RoundedCornersTransform(RuntimeEnvironment.getApplication(), 6) // mdpi: 6 px
                .transform(new BitmapPoolAdapter(), src, 100, 100);
        assertEquals("40x20", out.getWidth() + "x" + out.getHeight());
        assertEquals(0, Color.alpha(out.getPixel(0, 0)) + Color.alpha(out.getPixel(39, 19)));
        assertEquals(Color.BLUE, out.getPixel(6, 1));
        assertEquals(Color.BLUE, out.getPixel(20, 10));
    }
}
