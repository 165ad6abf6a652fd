/*
 * Checks that ActionProgress animates its bar instead of jumping to the new value. Every
 * postInvalidate is intercepted to draw the view into an offscreen canvas and record the
 * horizontal scale onDraw applies. Idling the main looper then plays the animation out. Frames
 * halfway through must lie strictly between 0 and 0.3, and the last must equal 3 / 10.
 */
package com.bravenex.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ActionProgressTest {
    /** The bar's width scale, as onDraw sets it. */
    private static float drawnFraction(ActionProgress view) {
        // Starts at -1, so a draw that never calls scale gives an impossible fraction.
        float[] scale = {-1};
        view.draw(new Canvas(Bitmap.createBitmap(600, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void scale(float sx, float sy) {
                // Only sx is kept, since the bar's fill is read from its width scale.
                scale[0] = sx;
            }
        });
        return scale[0];
    }

    @Test
    public void setProgressAnimatesTheBarToCurrentOverTotal() {
        List<Float> frames = new ArrayList<>();
        ActionProgress view = new ActionProgress(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void postInvalidate() {
                // Each invalidate records one frame, so the list holds the animation in order.
                frames.add(drawnFraction(this));
            }
        };
        view.layout(0, 0, 600, 60);
        view.setProgress(3, 10);
        // The assertions below rely on this having run the queued animation frames through to the
        // last.
        shadowOf(Looper.getMainLooper()).idle();
        float midway = frames.get(frames.size() / 2);
        assertTrue(midway > 0f && midway < 0.3f);
        // The last frame must be 3 / 10 = 0.3, within 1e-4.
        assertEquals(0.3f, frames.get(frames.size() - 1), 1e-4f);
    }
}
