/*
 * Checks ConvertUtils' Gson-based JSON helpers. A generic list survives a round trip with its
 * field names kept, while formatJson pretty-prints with two-space indents and snake_case names and
 * returns input it cannot parse unchanged.
 */
package com.bravenex.base.biz.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertUtilsTest {
    static class Bean { String userName; int age; }

    @Test
    public void toJsonAndFromJsonRoundTrip() {
        String json = "[{\"userName\":\"a\",\"age\":3}]";
        // The anonymous TypeToken subclass captures List<Bean>, so the elements come back as Bean
        // objects.
        List<Bean> beans = ConvertUtils.fromJson(json, new TypeToken<List<Bean>>() {}.getType());
        assertEquals("a", beans.get(0).userName);
        assertEquals(3, beans.get(0).age);
        assertEquals(json, ConvertUtils.toJson(beans));
    }

    @Test
    public void formatJsonPrettyPrintsSnakeCaseAndReturnsBadInputUnchanged() {
        Bean bean = ConvertUtils.fromJson("{\"userName\":\"a\",\"age\":3}", Bean.class);
        // formatJson writes userName as user_name, while toJson above keeps userName, so the two
        // helpers use different naming.
        assertEquals("{\n  \"user_name\": \"a\",\n  \"age\": 3\n}", ConvertUtils.formatJson(bean));
        assertEquals("{\n  \"a\": [\n    1\n  ]\n}", ConvertUtils.formatJson("{\"a\":[1]}"));
        // Truncated JSON comes back as the very same string.
        assertEquals("{\"a\":", ConvertUtils.formatJson("{\"a\":"));
    }
}
