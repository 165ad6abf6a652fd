/*
 * Checks JustifyTextView on text that starts with a two-space indent and fills several lines of a
 * 300 px view with no padding. The indent is drawn in one call. Each remaining character of the
 * first line is then drawn alone, spread so the line ends at x = 300. The last line is drawn whole
 * at x = 0. Every drawText is captured with its text, x and end.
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
public class JustifyTextViewTest {
    @Test
    public void linesAreSpreadToTheEdge_indentKeepsEveryCharacter_lastLinePlain() {
        List<String> drawn = new ArrayList<>();
        List<Float> xs = new ArrayList<>(), ends = new ArrayList<>();
        String text = "  " + "abcdefghijklmnopqrstuvwxyz".repeat(3);
        JustifyTextView view = new JustifyTextView(RuntimeEnvironment.getApplication());
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 300, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(300, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                drawn.add(s);
                xs.add(x);
                ends.add(x + paint.measureText(s));
            }
        });
        int lines = view.getLayout().getLineCount(), firstEnd = view.getLayout().getLineEnd(0);
        assertTrue(lines > 1);
        // the indent in one call, then each character of the first line
        assertEquals(text.substring(0, firstEnd), String.join("", drawn.subList(0, firstEnd - 1)));
        // Call firstEnd − 2 is the first line's last character, which must end at the full 300 px.
        assertEquals(300f, ends.get(firstEnd - 2), 0.5f);
        // The final call is the whole last line, unsplit, drawn at the left edge.
        assertEquals(text.substring(view.getLayout().getLineStart(lines - 1)), drawn.get(drawn.size() - 1));
        assertEquals(0f, xs.get(xs.size() - 1), 0f);
    }
}
