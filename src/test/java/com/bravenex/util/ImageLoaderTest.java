/*
 * Checks that each ImageLoader.Companion method puts a red test PNG into its view with the
 * expected shape, and that loadLargeImage sets up a subsampling view. Pictures are written to the
 * cache dir and views are laid out at 64 by 64 px. The main looper is idled in a polling loop
 * until Glide delivers a drawable or the subsampling views report ready. Native graphics mode
 * gives real pixel values.
 */
package com.bravenex.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private final AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final ImageLoader.Companion loader = ImageLoader.Companion;

    /**
     * Writes a solid red PNG of w by h px, named by its size so each size gets its own file, and
     * returns its path.
     */
    private String png(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(act.getCacheDir(), w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f.getPath();
    }

    /**
     * Gives the view a 64 by 64 px frame so the loaders and the scale checks have a fixed target
     * size.
     */
    private <V extends View> V sized(V v) {
        v.layout(0, 0, 64, 64);
        return v;
    }

    /** Idles the main looper while Glide works; drawing lets subsampling views settle. */
    private static void await(BooleanSupplier done, View... draw) throws Exception {
        // Polls at most 250 times, 20 ms apart, about 5 s in all, and returns without failing if
        // done never holds, leaving the failure to the caller's assertions.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (View v : draw) v.draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        }
    }

    private static Bitmap shown(ImageView v) throws Exception {
        await(() -> v.getDrawable() != null);
        Drawable d = v.getDrawable();
        // When Glide fades the image in, the drawable is a TransitionDrawable whose layer 1 is the
        // loaded bitmap.
        return ((BitmapDrawable) (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d)).getBitmap();
    }

    @Test
    public void eachLoadShowsTheFileWithItsShape() throws Exception {
        String path = png(64, 64);
        ImageView rounded = sized(new ImageView(act)), circle = sized(new ImageView(act));
        ImageView corner = sized(new ImageView(act)), plain = sized(new ImageView(act));
        loader.loadRoundedImage(path, rounded);
        loader.loadWithTransformation(act, circle, path);
        loader.loadRoundCornerImage(act, corner, path, 8);
        loader.loadImage(act, plain, path);
        for (ImageView v : new ImageView[]{rounded, circle, corner}) {
            // The shaped loads leave the corner pixel transparent and the centre red; the plain
            // load below keeps the corner red.
            assertEquals(0, Color.alpha(shown(v).getPixel(0, 0)));
            assertEquals(Color.RED, shown(v).getPixel(32, 32));
        }
        assertEquals(Color.RED, shown(plain).getPixel(0, 0));
    }

    @Test
    public void largeImageOpensTallFilesFullWidthFromTheTop() throws Exception {
        SubsamplingScaleImageView tall = sized(new SubsamplingScaleImageView(act));
        SubsamplingScaleImageView square = sized(new SubsamplingScaleImageView(act));
        loader.loadLargeImage(act, png(16, 640), tall);
        loader.loadLargeImage(act, png(32, 32), square);
        // Checked straight after the call: zoom and quick scale are both off for the tall image.
        assertFalse(tall.isZoomEnabled() || tall.isQuickScaleEnabled());
        await(() -> tall.isReady() && square.isReady(), tall, square);
        // scale 64 px view / 16 px image, centre y at the top: half the view in source pixels
        assertEquals("4.0@8.0", tall.getScale() + "@" + tall.getCenter().y);
        // The 32 px square fits at 64 / 32 = 2, with the centre at 16, the middle of the image.
        assertEquals("2.0@16.0", square.getScale() + "@" + square.getCenter().y);
    }
}
