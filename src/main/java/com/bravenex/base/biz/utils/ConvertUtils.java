package com.bravenex.base.biz.utils;

import a.c.e.a0.p.c_2;
import a.c.e.d_2;
import a.c.e.f_2;
import a.c.e.g_2;
import a.c.e.l;
import a.c.e.m;
import a.c.e.q;
import a.c.e.v;

import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Date;

public class ConvertUtils {

    /**
     * The holder class is initialised on first use, so this shared instance is created once and
     * lazily. Class initialisation also makes that thread-safe.
     */
    private static f_2 create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws m, v {
        return ConvertUtils.create().k(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws v, m {
        return ConvertUtils.create().l(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws m, v {
        return ConvertUtils.create().m(json, typeOfT);
    }

    public static String toJson(Object src) {
        return ConvertUtils.create().z(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return ConvertUtils.create().A(src, typeOfSrc);
    }

    public static <T> T fromJson(String json, Class<T> type) throws m, v {
        return ConvertUtils.create().n(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return ConvertUtils.create().o(json, type);
    }

    /**
     * Returns the input unchanged if it cannot be parsed or formatted.
     */
    public static String formatJson(String json) {
        try {

            q parser = new q();
            l el = parser.c(json);
            return JsonConvertor.getInstance().y(el);

        } catch (Exception e) {
            // not parseable: fall through and return the input unchanged
        }
        return json;
    }

    public static String formatJson(Object src) {
        try {

            String json = toJson(src);
            q parser = new q();
            l el = parser.c(json);
            return JsonConvertor.getInstance().y(el);
        } catch (Exception e) {
            // On failure the exception text is returned in place of JSON, and may be null.
            return e.getMessage();
        }
    }

    public static class JsonConvertor {
        private static f_2 gson;

        private JsonConvertor() {
        }

        /**
         * Built on the first call and cached. Its field naming (lower case with underscores)
         * differs from the instance used by toJson.
         */
        public static f_2 getInstance() {
            if (gson == null) {
                gson = new g_2()
                        .x()
                        .t(d_2.LOWER_CASE_WITH_UNDERSCORES)
                        .k(Date.class, new c_2())
                        .d();

            }
            return gson;
        }
    }

    private static class GsonHolder {
        private static f_2 gson = new f_2();
    }
}
