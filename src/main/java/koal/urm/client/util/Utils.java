/*
 * Static converters from strings or objects to String, int, boolean, Date and Timestamp, each
 * throwing a plain Exception naming the value on failure, plus a whole-file reader.
 */
package koal.urm.client.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 该类用于提供一些静态的工具函数
 */
public class Utils {
	/**
	 * Paired by index with EN_DATE: toDate replaces each CH_DATE marker with the EN_DATE entry at
	 * the same position.
	 */
	public final static String[] CH_DATE = { "\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2" };

	public final static String[] EN_DATE = { "/", "/", " ", ":", ":", "" };

	/**
	 * 将对象转换为String类型
	 * 
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public static String toString(Object obj) throws Exception {
		if (obj == null) {
			throw new Exception("Object\u503c\u4e3aNull");
		} else if (obj instanceof String) {
			return (String) obj;
		} else {
			return obj.toString();
		}
	}

	/**
	 * 将String类型转换为Int类型
	 * 
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public static int toInt(String value) throws Exception {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			throw new Exception("\u4e0d\u80fd\u5c06String\u7c7b\u578b\u503c\u8f6c\u6210Int\u7c7b\u578b\u503c\uff1a" + value);
		}
	}

	/**
	 * 将String类型转换为Boolean类型
	 * 
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public static boolean toBoolean(String value) throws Exception {
		// Matching ignores case; null or text such as "1" falls through to the exception.
		if ("true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value)) {
			return true;
		} else if ("false".equalsIgnoreCase(value) || "no".equalsIgnoreCase(value)
				|| "off".equalsIgnoreCase(value)) {
			return false;
		} else {
			throw new Exception("\u4e0d\u80fd\u5c06String\u7c7b\u578b\u503c\u8f6c\u6210Boolean\u7c7b\u578b\u503c\uff1a" + value);
		}
	}

	/**
	 * 将String类型转换为Date类型
	 * 
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public static Date toDate(String value) throws Exception {
		Date date = null;
		try {
			// A pure number is read as epoch milliseconds, e.g. "0" gives 1970-01-01 00:00:00 UTC;
			// other text, including null, goes to the text parser.
			long timeMaxc = Long.parseLong(value);
			date = new Date(timeMaxc);
		} catch (Exception e) {
			try {
				for (int i = 0; i < CH_DATE.length; i++) {
					if (value.lastIndexOf(CH_DATE[i]) != -1) {
						// Example: "2020年1月2日3时4分5秒" becomes "2020/1/2 3:4:5".
						value = value.replace(CH_DATE[i], EN_DATE[i]);
					}
				}
				// Dashes become slashes before the legacy Date(String) parse, which uses the local
				// time zone, e.g. "2020-01-02 03:04:05" becomes "2020/01/02 03:04:05". A null
				// value throws in this try and is wrapped; the message shows the value after
				// marker replacement.
				String formatDate = value.replace("-","/");
				date = new Date(formatDate);
			} catch (Exception ee) {
				throw new Exception("\u4e0d\u80fd\u5c06String\u7c7b\u578b\u503c\u8f6c\u6210Date\u7c7b\u578b\u503c\uff1a" + value);
			}
		}
		return date;
	}

	/**
	 * 将String类型转换为Timestamp类型值
	 * 
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public static Timestamp toTimestamp(String value) throws Exception {
		Timestamp time = null;
		try {
			long timeMaxc = Long.parseLong(value);
			time = new Timestamp(timeMaxc);
		} catch (Exception e) {
			try {
				// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form, so a date-only
				// string such as "2020-01-02" is rejected.
				time = Timestamp.valueOf(value);
			} catch (Exception ee) {
				throw new Exception("\u4e0d\u80fd\u5c06String\u7c7b\u578b\u503c\u8f6c\u6210Timestamp\u7c7b\u578b\u503c\uff1a" + value);
			}
		}
		return time;
	}

	/**
	 * 获取文件内容
	 * 
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public static byte[] readFile(String filePath) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		FileInputStream fis = null;
		int len;
		// Reads the whole file into memory in 8 KiB chunks; finally closes the stream whenever it
		// was opened.
		byte[] buffer = new byte[8 * 1024];
		try {
			fis = new FileInputStream(filePath);
			// 读入数据
			while ((len = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
		return baos.toByteArray();
	}

}
