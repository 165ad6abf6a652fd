/*
 * Tests RoundedCornersTransform on a bitmap drawn with native graphics. The output keeps the
 * source's size and colour inside, while its far corners turn fully transparent. Its disk cache
 * key depends on the radius, so loads with different radii or another transformation never share a
 * cached result.
 */
package com.bravenex.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.*;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import java.security.MessageDigest;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void roundsTheCornersByDpAndKeepsTheSourceSize() {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        RoundedCornersTransform six = new RoundedCornersTransform(app, 6); // mdpi: 6 px
        // This instance is never used; the pixel checks below show that creating it leaves six's
        // radius unchanged.
        new RoundedCornersTransform(app, 1); // another load's, made before this one runs
        Bitmap out = six.transform(new BitmapPoolAdapter(), src, 100, 100);
        assertEquals("40x20", out.getWidth() + "x" + out.getHeight());
        // Alphas of the top-left and bottom-right pixels are summed, so a single assertion needs
        // both to be fully transparent.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)) + Color.alpha(out.getPixel(39, 19)));
        // (6, 1) lies 5 px from the corner arc's centre at (6, 6), inside the 6 px radius, so it
        // keeps the source blue. (20, 10) is the middle of the image.
        assertEquals(Color.BLUE, out.getPixel(6, 1));
        assertEquals(Color.BLUE, out.getPixel(20, 10));
    }

    /**
     * Feeds the key's disk cache bytes into SHA-256 and returns the digest as text, so keys that
     * wrote the same bytes give equal strings.
     */
    private static String diskCacheKey(Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return Arrays.toString(digest.digest());
    }

    @Test
    public void eachRadiusHasItsOwnDiskCacheKey() throws Exception {
        String six = diskCacheKey(new RoundedCornersTransform(app, 6));
        assertEquals(six, diskCacheKey(new RoundedCornersTransform(app, 6)));
        // A set of size 3 shows that the radius 6 key, the radius 1 key and Glide's CenterCrop key
        // all differ.
        assertEquals(3, new HashSet<>(List.of(six, diskCacheKey(new RoundedCornersTransform(app, 1)), diskCacheKey(new CenterCrop()))).size());
    }
}
