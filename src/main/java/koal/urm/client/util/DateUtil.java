package koal.urm.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 时间日期工具类
 */
public class DateUtil {
	public static Date parse(String timeStr, SimpleDateFormat simpleDateFormat) throws ParseException {

		return simpleDateFormat.parse(timeStr);
	}

	public static Date parse(String timeStr) throws ParseException {

		// "yyy" still parses a full four-digit year.
		return (new SimpleDateFormat("yyy-MM-dd")).parse(timeStr);
	}

	public static Date parseCSTTime(String timeStr) throws ParseException {

		return (new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)).parse(timeStr);
	}

	/**
	 * 用指定格式解析字符串，失败时原样返回
	 * 
	 * @param value
	 * @param simpleDateFormat
	 * @return
	 */
	public static Object parse(Object value, SimpleDateFormat simpleDateFormat) {
		if (null == simpleDateFormat) {
			return value;
		}

		if (!(value instanceof String)) {
			return value;
		}
		try {
			value = simpleDateFormat.parse((String) value);

		} catch (Exception e) {

		}
		return value;

	}

	/**
	 * 尝试将字符串解析为Date类型
	 * 
	 * @param value
	 * @return
	 */
	public static Object tryParse(Object value) {
		// 参数不是String类型
		if (!(value instanceof String)) {
			return value;
		}

		List<SimpleDateFormat> simpleDateFormats = new ArrayList<SimpleDateFormat>();

		// The date-time form goes first: the date-only form would also take the date of a
		// date-time string and drop its time.
		simpleDateFormats.add(new SimpleDateFormat("yyy-MM-dd HH:mm:ss"));

		simpleDateFormats.add(new SimpleDateFormat("yyy-MM-dd"));

		simpleDateFormats.add(new SimpleDateFormat("E, MMM dd yyyy", Locale.ENGLISH));

		// Same pattern as the second; it cannot succeed where the second failed.
		simpleDateFormats.add(new SimpleDateFormat("yyy-MM-dd"));

		// English locale so day and month names parse on any default locale.
		simpleDateFormats.add(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH));

		// 尝试解析
		Iterator<SimpleDateFormat> iterator = simpleDateFormats.iterator();

		// Stops at the first format that yields a Date; order decides which pattern wins.
		while (!(value instanceof Date) && iterator.hasNext()) {
			value = parse(value, iterator.next());
		}

		return value;
	}
}
