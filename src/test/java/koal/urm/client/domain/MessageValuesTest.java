/*
 * Checks two things. JsonUtil round-trips maps and beans. RequestMessage and ResponseMessage
 * rewrite the caller's own property maps in place, so that integer, long and date values become
 * strings. The assertions read the original map objects after each call, which is how they show
 * that the conversion changes the passed maps instead of a copy.
 */
package koal.urm.client.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.util.JsonUtil;

import org.junit.Test;

/**
 * JSON往返，以及请求、应答报文把Integer、Long、Date转为字符串
 */
public class MessageValuesTest {

	@Test
	public void jsonRoundTrip() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", "张三");
		// Expected to come back as a Double (1.0E18) rather than a Long, because str2Map hands
		// back JSON numbers as Double.
		map.put("big", 1000000000000000000L);
		Map<String, Object> back = JsonUtil.str2Map(JsonUtil.bean2Str(map));
		assertEquals("张三", back.get("name"));
		assertEquals(1.0E18, back.get("big"));

		ResponseMessage response = new ResponseMessage();
		response.setStatus(-1);
		response.setFailReason("失败");
		// A bean round trip keeps the declared Integer type, so the status is -1 again as an
		// Integer, unlike the untyped map above.
		ResponseMessage copy = JsonUtil.str2Bean(JsonUtil.bean2Str(response), ResponseMessage.class);
		assertEquals(Integer.valueOf(-1), copy.getStatus());
		assertEquals("失败", copy.getFailReason());
	}

	@Test
	public void messagesTurnNumbersAndDatesIntoStrings() throws Exception {
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-02 13:04:05");
		Map<String, Object> nested = new HashMap<String, Object>();
		nested.put("n", 1);
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("int", 5);
		properties.put("long", 6L);
		properties.put("date", date);
		properties.put("nested", nested);
		properties.put("double", 1.5);
		// Only the constructor's side effect is used. Integer 5 and Long 6 become the strings 5
		// and 6, the date becomes a yyyy-MM-dd HH:mm:ss string, and the nested map is rewritten
		// too. The Double 1.5 is left as a Double.
		new RequestMessage(ResType.RES_TYPE_USER, OpType.REGISTER, properties);
		assertEquals("5", properties.get("int"));
		assertEquals("6", properties.get("long"));
		assertEquals("2020-01-02 13:04:05", properties.get("date"));
		assertEquals("1", nested.get("n"));
		assertEquals(1.5, properties.get("double"));

		Map<String, Object> row = new HashMap<String, Object>();
		row.put("int", 7);
		row.put("date", date);
		Map<String, Object> inner = new HashMap<String, Object>();
		inner.put("n", 2);
		row.put("nested", inner);
		ResponseMessage response = new ResponseMessage();
		// A resizable list is used because the later setProperties call ends up as a second entry
		// of getPropertiesList.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(Arrays.asList(row));
		response.setPropertiesList(list);
		assertEquals("7", row.get("int"));
		assertEquals("2020-01-02 13:04:05", row.get("date"));
		// In a response, only the top level of each row is converted; the nested map still holds
		// the Integer 2.
		assertEquals(2, inner.get("n"));

		Map<String, Object> kept = new HashMap<String, Object>();
		kept.put("int", 8);
		// setProperties adds the map as the next list entry, index 1 after the row at index 0. It
		// leaves the map unconverted, so its int stays the Integer 8.
		response.setProperties(kept);
		assertSame(kept, response.getPropertiesList().get(1));
		assertEquals(8, kept.get("int"));
	}
}
