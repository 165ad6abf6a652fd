/*
 * Checks GsonUtils' lenient parsing. Blank or "null" text in float fields becomes 0, and a null
 * string becomes empty. A number in a string field becomes text, and numeric text in an int field
 * is parsed while other text gives 0. It also checks that fromJsonListWithAdapter reads each list
 * element with the TypeAdapter it is given.
 */
package com.bravenex.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {
    /**
     * One field per coercion tested: primitive float, boxed Float, String and int.
     */
    static class Bean { float f; Float g; String s; int n; }

    @Test
    public void blankFloatsNullStringsAndTextIntsGetDefaults() {
        List<Bean> beans = GsonUtils.fromJsonList("[{\"f\":\"\",\"g\":\"null\",\"s\":null,\"n\":\"12\"},"
                + "{\"f\":\"1.5\",\"g\":2,\"s\":7,\"n\":\"abc\"}]", Bean.class);
        Bean a = beans.get(0), b = beans.get(1);
        assertEquals(List.of(0f, 0f, "", 12), List.of(a.f, a.g, a.s, a.n));
        assertEquals(List.of(1.5f, 2f, "7", 0), List.of(b.f, b.g, b.s, b.n));
        // The instance parse applies the same defaults to a single object; fields missing from the
        // JSON (g, n) are not checked.
        Bean parsed = new GsonUtils().parse("{\"f\":\"\",\"s\":null}", Bean.class);
        assertEquals(List.of(0f, ""), List.of(parsed.f, parsed.s));
    }

    /** Reads a point written as "x,y". */
    static class PointAdapter extends TypeAdapter<Point> {
        @Override public Point read(JsonReader in) throws IOException {
            String[] xy = in.nextString().split(",");
            return new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
        }
        /**
         * Left empty because the test only reads.
         */
        @Override public void write(JsonWriter out, Point value) { }
    }

    @Test
    public void aGivenAdapterReadsTheListsElements() {
        List<Point> points = GsonUtils.fromJsonListWithAdapter("[\"1,2\",\"3,4\"]", Point.class, new PointAdapter());
        assertEquals(List.of(new Point(1, 2), new Point(3, 4)), points);
    }
}
