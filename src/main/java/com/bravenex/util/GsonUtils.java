/*
 * Builds Gson instances whose adapters turn blank or missing JSON values into defaults (0f for
 * floats, an empty string for strings, 0 for int fields) instead of null or a parse failure. The
 * static helpers build a fresh Gson on each call, while an instance builds one in its constructor
 * and reuses it for parse, parseType and parseList, which register no int adapter. The list
 * helpers parse into an ArrayList of the given element class. The generic return type is
 * unchecked, so a wrong target type shows up as a ClassCastException where the caller assigns the
 * result.
 */
package com.bravenex.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonUtils {
	/**
	 * Built once by the constructor and shared by every instance parse call.
	 */
	private Gson gson;

	/**
	 * 创建Gson对象，重写浮点型序列化
	 */
	public static Gson createGson() {
		//声明Gson构造者
		GsonBuilder builder = new GsonBuilder();
		//注册序列化
		builder.registerTypeAdapter(Float.class, new FloatAdapter());
		builder.registerTypeAdapter(float.class, new FloatAdapter());
		builder.registerTypeAdapter(String.class, new StringAdapter());
		// Only primitive int is covered here; Integer fields keep Gson's default handling.
		builder.registerTypeAdapter(int.class, new IntegerAdapter());
		return builder.create();
	}
	/**
	 * The adapter's class must directly extend TypeAdapter with a concrete type argument. For a
	 * raw subclass, getGenericSuperclass returns a plain Class and the ParameterizedType cast
	 * throws ClassCastException. No int adapter is registered here.
	 */
	public static Gson createGsonWithAdapter(TypeAdapter adapter) {
		//声明Gson构造者
		GsonBuilder builder = new GsonBuilder();
		//注册序列化
		builder.registerTypeAdapter(Float.class, new FloatAdapter());
		builder.registerTypeAdapter(float.class, new FloatAdapter());
		builder.registerTypeAdapter(String.class, new StringAdapter());
		// The adapter is registered for the type it reads, the T of its TypeAdapter<T> superclass.
		builder.registerTypeAdapter(((ParameterizedType) adapter.getClass().getGenericSuperclass()).getActualTypeArguments()[0], adapter);
		return builder.create();
	}

	/**
	 * 解析单个对象
	 */
	public static <T> T fromJson(final String json, Class classz) {
		Type type = TypeToken.get(classz).getType();
		return createGson().fromJson(json, type);
	}

	/**
	 * 解析单个对象
	 */
	public static <T> T fromJsonType(final String json, Type type) {
		return createGson().fromJson(json, type);
	}

	/**
	 * 解析按数据类型列表
	 */
	public static <T> T fromJsonList(final String json, Class classz) {
		// For Foo.class this builds the type ArrayList<Foo>, so elements are parsed as Foo rather
		// than as maps.
		Type type = TypeToken.getParameterized(ArrayList.class, classz).getType();
		return createGson().fromJson(json, type);
	}

	/**
	 * 解析按数据类型列表
	 */
	public static <T> T fromJsonListWithAdapter(final String json, Class classz, TypeAdapter adapter) {
		Type type = TypeToken.getParameterized(ArrayList.class, classz).getType();
		return createGsonWithAdapter(adapter).fromJson(json, type);
	}

	/**
	 * 获取按数据类型类型
	 */
	public static Type typeOf(Class classz) {
		return TypeToken.get(classz).getType();
	}

	/**
	 * 获取按数据类型列表类型
	 */
	public static Type listTypeOf(Class classz) {
		return TypeToken.getParameterized(ArrayList.class, classz).getType();
	}


	public GsonUtils() {
		//声明Gson构造者
		GsonBuilder builder = new GsonBuilder();
		//注册序列化
		builder.registerTypeAdapter(Float.class, new FloatAdapter());
		builder.registerTypeAdapter(float.class, new FloatAdapter());
		builder.registerTypeAdapter(String.class, new StringAdapter());

		gson = builder.create();
	}

	public <T> T parse(final String json, Class classz) {
		Type type = TypeToken.get(classz).getType();
		return parseType(json, type);
	}

	public <T> T parseType(final String json, Type type) {
		return gson.fromJson(json, type);
	}

	public <T> T parseList(final String json, Class classz) {
		return parseType(json, TypeToken.getParameterized(ArrayList.class, classz).getType());
	}

	public static class FloatAdapter implements JsonSerializer<Float>, JsonDeserializer<Float> {


		@Override
		public Float deserialize(JsonElement json, Type typeOfT,
					   JsonDeserializationContext context) throws JsonParseException {
			//若后台传回为null则设置成为0
			try {
				// Only the strings "" and "null" map to 0f. An exception from getAsString, as on a
				// JSON object, is swallowed, so the value falls through to getAsFloat.
				if (json.getAsString().equals("") || json.getAsString().equals("null")) {
					return 0f;
				}
			}catch (Exception e){}
			try {
				// Numeric strings parse too: "1.5" gives 1.5f, while "abc" throws
				// NumberFormatException, which is rethrown as JsonSyntaxException.
				return json.getAsFloat();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}


		@Override
		public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src);
		}
	}

	/**
	 * 字符串如果为null 则为空白
	 */
	public static class StringAdapter extends TypeAdapter<String> {
		@Override
		public String read(JsonReader reader) throws IOException {
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				return "";
			}
			// nextString also accepts number tokens, so 12 comes back as "12".
			return reader.nextString();
		}

		@Override
		public void write(JsonWriter writer, String value) throws IOException {
			// A null value is written as JSON null, not as an empty string.
			writer.value(value);
		}
	}

	/**
	 * 解析如果为字符串则转成int类型
	 */
	public static class IntegerAdapter extends TypeAdapter<Integer> {

		@Override
		public Integer read(JsonReader in) throws IOException {
			try {
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					return 0;
				}
				// Accepts numbers and numeric strings: both 12 and "12" give 12, while "1.5" or
				// "abc" fail in valueOf and are returned as 0 by the catch.
				return Integer.valueOf(in.nextString());
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

		@Override
		public void write(JsonWriter out, Integer value) throws IOException {

			// Written as a JSON string, so 5 is emitted as "5".
			out.value(String.valueOf(value));
		}
	}
}
