/*
 * Checks typed getters on Response and the conversion rules of Utils.toDate, DateUtil.tryParse and
 * IntegerUtil.parseNum. These cover strings, numbers and millisecond values that succeed, and the
 * exact failure messages for values that cannot be converted. Expected dates are built with
 * SimpleDateFormat and Timestamp in the default time zone, so they compare equal to what the
 * converters make on the same machine.
 */
package koal.urm.client.util;

import static koal.urm.client.StubServerSupport.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import koal.urm.client.Response;

import org.junit.Test;

/**
 * Request/Response的类型化取值，以及Utils、DateUtil、IntegerUtil的转换规则
 */
public class TypedValuesTest {

	/**
	 * Gives midnight of the given day in the default time zone, which is what date-only
	 * conversions are expected to give.
	 */
	private static Date day(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(text);
	}

	@Test
	public void responseGetters() throws Exception {
		Response response = new Response();
		response.put("count", 12);
		response.put("flag", "YES");
		response.put("off", "off");
		response.put("day", "2020-01-02");
		response.put("time", "2020-01-02 03:04:05");
		response.put("millis", 1000L);
		response.put("text", "abc");
		assertEquals(12, response.getIntValue("count"));
		// The string YES reads as true and off as false.
		assertTrue(response.getBoolValue("flag"));
		assertFalse(response.getBoolValue("off"));
		assertEquals(day("2020-01-02"), response.getDateValue("day"));
		assertEquals(Timestamp.valueOf("2020-01-02 03:04:05"), response.getTimestampValue("time"));
		// A Long is taken as epoch milliseconds, so 1000L becomes the Timestamp one second after
		// the epoch.
		assertEquals(new Timestamp(1000L), response.getTimestampValue("millis"));
		// A missing key fails instead of returning zero.
		assertFails("Object值为Null", () -> response.getIntValue("missing"));
		assertFails("不能将String类型值转成Int类型值：abc", () -> response.getIntValue("text"));
		assertFails("不能将String类型值转成Boolean类型值：abc", () -> response.getBoolValue("text"));
		assertFails("不能将String类型值转成Timestamp类型值：abc", () -> response.getTimestampValue("text"));
	}

	@Test
	public void toDateForms() throws Exception {
		assertEquals(day("2020-01-02"), Utils.toDate("2020年1月2日"));
		assertEquals(day("2020-01-02"), Utils.toDate("2020-01-02"));
		assertEquals(Timestamp.valueOf("2020-01-02 03:04:05").getTime(), Utils.toDate("2020年1月2日3时4分5秒").getTime());
		// A string of digits is read as epoch milliseconds: 86400000 is exactly one day.
		assertEquals(new Date(86400000L), Utils.toDate("86400000"));
		// Text in no known form fails with a message that starts with this prefix.
		assertFails("不能将String类型值转成Date类型值：", () -> Utils.toDate("不是日期"));
	}

	@Test
	public void tryParseKeepsWhatIsNoDate() throws Exception {
		assertEquals(day("2020-01-02"), DateUtil.tryParse("2020-01-02"));
		assertEquals(Timestamp.valueOf("2020-01-02 12:04:05").getTime(), ((Date) DateUtil.tryParse("2020-01-02 12:04:05")).getTime());
		assertEquals(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.ENGLISH)
				.parse("Thu Jan 02 03:04:05 GMT 2020"), DateUtil.tryParse("Thu Jan 02 03:04:05 GMT 2020"));
		// Input that does not parse as a date, whether a string or another object, is returned
		// unchanged, not as null.
		assertEquals("abc", DateUtil.tryParse("abc"));
		assertEquals(5, DateUtil.tryParse(5));
	}

	@Test
	public void parseNumTakesOnlyDigitsAndNumbers() {
		assertEquals(Integer.valueOf(42), IntegerUtil.parseNum("42"));
		// A Long within int range is narrowed to an Integer, so 7L gives 7.
		assertEquals(Integer.valueOf(7), IntegerUtil.parseNum(7L));
		assertNull(IntegerUtil.parseNum(null));
		// A minus sign is rejected, so only plain digit strings count as integers here.
		assertFails("输入的不是一个整数类型参数！", () -> IntegerUtil.parseNum("-1"));
		assertFails("输入的不是一个数字类型参数！", () -> IntegerUtil.parseNum(new Object()));
	}
}
