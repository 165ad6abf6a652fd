/*
 * Wraps Gson for JSON conversion through two shared instances. One is a default instance used by
 * every fromJson and toJson overload, whatever the input type. The other pretty-prints with an
 * underscore naming policy and a Date adapter, and formatJson uses it to reprint JSON. Gson's
 * parse exceptions from fromJson pass straight to the caller, while both formatJson overloads
 * catch every exception.
 */
package com.bravenex.base.biz.utils;

import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Date;

public class ConvertUtils {

    /**
     * The holder class is loaded only on first use, so the default Gson is built once, lazily, and
     * class initialization needs no explicit locking.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return ConvertUtils.create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return ConvertUtils.create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return ConvertUtils.create().fromJson(json, typeOfT);
    }

    /**
     * Uses the default Gson, so field names stay as declared and output is compact, unlike
     * formatJson.
     */
    public static String toJson(Object src) {
        return ConvertUtils.create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return ConvertUtils.create().toJson(src, typeOfSrc);
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonIOException, JsonSyntaxException {
        return ConvertUtils.create().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return ConvertUtils.create().fromJson(json, type);
    }

    public static String formatJson(String json) {
        try {

            JsonParser parser = new JsonParser();
            // Parsing and then reprinting with the pretty-printing instance only re-indents. Keys
            // in a parsed tree keep their written form, because the naming policy applies only to
            // Java fields.
            JsonElement el = parser.parse(json);
            return JsonConvertor.getInstance().toJson(el);

        } catch (Exception e) {
            // not parseable: fall through and return the input unchanged
        }
        // Input that cannot be parsed comes back unchanged.
        return json;
    }

    public static String formatJson(Object src) {
        try {

            // The object is serialized with the underscore naming policy first, so a field
            // userName becomes user_name. The result is then reparsed and reprinted.
            String json = JsonConvertor.getInstance().toJson(src);
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(json);
            return JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
            // On failure the exception message is returned in place of JSON, and it has the same
            // String type as a successful result.
            return e.getMessage();
        }
    }

    public static class JsonConvertor {
        private static Gson gson;

        private JsonConvertor() {
        }

        public static Gson getInstance() {
            // Built on the first call and reused for all later calls.
            if (gson == null) {
                gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .registerTypeAdapter(Date.class, new DateTypeAdapter())
                        .create();

            }
            return gson;
        }
    }

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
