/*
 * Converts between Java objects and JSON with Gson, building a Gson with default settings on every
 * call; main demonstrates a map round trip.
 */
package koal.urm.client.util;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JsonUtil {
	private static Log logger = LogFactory.getLog(JsonUtil.class);

	/**
	 * 将字符串 转换为 单个javabean对象
	 */
	public static <T> T str2Bean(String json, Class<T> clazz) {
		Gson gson = buildGson();
		return gson.fromJson(json, clazz);
	}

	public static <T> T str2Bean(String json, Type typeOfT) {
		Gson gson = buildGson();
		return gson.fromJson(json, typeOfT);
	}

	/**
	 * 将字符串 转换为 map对象
	 */
	public static Map<String, Object> str2Map(String json) {
		Gson gson = buildGson();
		// The anonymous TypeToken subclass keeps the HashMap<String, Object> type for Gson; with
		// Object values, Gson reads JSON numbers as Double.
		return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
		}.getType());
	}

	private static Gson buildGson() {
		return new Gson();
	}

	public static String bean2Str(Object obj) {
		Gson gson = new Gson();
		return gson.toJson(obj);
	}

	/**
	 * 测试主方法
	 */
	public static void main(String[] args) {
		Map<String, Object> map = new HashMap<String, Object>();
		long a = 1000000000000000000L;
		Object c = "c";
		map.put("a", a);
		map.put("b", "b");
		map.put("c", c);
		String str = JsonUtil.bean2Str(map);
		System.out.println(str);
		// After the round trip a holds a Double, so the long 1000000000000000000 prints as 1.0E18.
		map = JsonUtil.str2Map(str);
		System.out.println(map.toString());
		System.out.println(map.get("a"));
		System.out.println(map.get("b"));

		String message = "\"book\"";
		System.out.println(message);
		// replaceAll takes a regex, but a lone quote is literal, so "book" in quotes prints as
		// book.
		message = message.replaceAll("\"", "");
		System.out.println(message);
	}

}
