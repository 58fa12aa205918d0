/*
 * Reads prompted values from standard input, printing each prompt as "name: default? " and falling
 * back to the default on an empty line, end of input or a read or parse error.
 */
package koal.urm.client.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConsoleUtils {
	public static void pause() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
			reader.readLine();
		} catch (Exception e) {
		}
	}

	public static int inputParam(String tip, int defaultValue) {
		writeInt(tip, defaultValue);
		return readInt(defaultValue);
	}

	public static String inputParam(String tip, String defaultValue) {
		writeString(tip, defaultValue);
		return readString(defaultValue);
	}

	public static boolean readBoolean(String tip, boolean defaultValue) {
		writeString(tip, (defaultValue ? "Y" : "N"));
		return readBoolean(defaultValue);
	}

	public static String readString(String defaultValue) {
		String sz = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		try {
			sz = reader.readLine();
		} catch (IOException e) {
		}
		// A null line means end of input; it and an empty line both yield the default.
		if (sz == null || sz.length() == 0) {
			return defaultValue;
		}
		return sz;
	}

	public static int readInt(int defaultValue) {
		int choose = defaultValue;
		try {
			// An empty line becomes the default's text and parses back to it; input such as "abc"
			// fails parsing and leaves the default.
			choose = Integer.parseInt(readString(String.valueOf(defaultValue)));
		} catch (Exception e) {
		}
		return choose;
	}

	public static boolean readBoolean(boolean defaultValue) {
		boolean b = defaultValue;
		try {
			String sz = readString(String.valueOf(defaultValue));
			// Only Y, YES or TRUE in any case give true; anything else gives false. An empty line
			// becomes "true" or "false", so it keeps the default.
			if (sz.equalsIgnoreCase("Y") || sz.equalsIgnoreCase("YES") || sz.equalsIgnoreCase("TRUE")) {
				b = true;
			} else {
				b = false;
			}
		} catch (Exception e) {
		}
		return b;
	}

	public static void writeString(String name, String value) {
		System.out.print(name + ": ");
		// With a null or empty value only "name: " is printed.
		if (value != null && value.length() > 0) {
			System.out.print(value);
			System.out.print("? ");
		}
	}

	public static void writeInt(String name, int value) {
		System.out.print(name + ": ");
		System.out.print(value);
		System.out.print("? ");
	}
}
