/*
 * Checks that AlignTextView draws each character of a full line in its own call, spread so the
 * line ends at the right padding. The last line of a multi-line text is drawn in a single plain
 * call from the left padding. The view is 300 px wide with 10 px padding each side, so text spans
 * x = 10 to 290. Every drawText is captured with its rounded x and its end, x plus the measured
 * width.
 */
package com.bravenex.view;

import static org.junit.Assert.*;

import android.graphics.*;
import android.view.View;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlignTextViewTest {
    /** Each drawText as "text@x" (x rounded), and where each one ends. */
    private final List<String> drawn = new ArrayList<>();
    private final List<Float> ends = new ArrayList<>();

    /**
     * Clears both lists so each call records only its own draw. The canvas records drawText
     * without painting anything.
     */
    private AlignTextView draw(String text) {
        drawn.clear();
        ends.clear();
        AlignTextView view = new AlignTextView(RuntimeEnvironment.getApplication());
        view.setPadding(10, 0, 10, 0);
        view.setText(text);
        // A height spec of 0 is UNSPECIFIED with size 0, so the view takes its height from the
        // text.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 300, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(300, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                drawn.add(s + "@" + Math.round(x));
                ends.add(x + paint.measureText(s));
            }
        });
        return view;
    }

    @Test
    public void fullLinesReachTheRightPadding_lastLineIsDrawnPlain() {
        String text = "abcdefghijklmnopqrstuvwxyz".repeat(3);
        AlignTextView view = draw(text);
        int lines = view.getLayout().getLineCount(), lastStart = view.getLayout().getLineStart(lines - 1);
        assertTrue(lines > 1);
        assertEquals(lastStart + 1, drawn.size()); // one call per character, then the rest at once
        assertEquals("a@10", drawn.get(0));
        // The character just before the last line ends at 300 − 10 = 290, within half a pixel.
        assertEquals(290f, ends.get(lastStart - 1), 0.5f);
        // The rest of the text arrives in one call at the left padding, x = 10.
        assertEquals(text.substring(lastStart) + "@10", drawn.get(lastStart));
        draw("ab"); // a single line is spread too
        assertEquals("a@10", drawn.get(0));
        // b, the second of two characters, ends at 290, so even this short line covers the whole
        // 280 px content width.
        assertEquals(290f, ends.get(1), 0.5f);
    }
}
