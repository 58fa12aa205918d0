package koal.urm.client;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

import koal.urm.client.util.Utils;

/**
 * 请求类 提供基于字符串类型的Get方法
 *
 */
public class Request extends HashMap<String, Object>{

	private static final long serialVersionUID = 1L;

	/**
	 * 根据键名获取字符串类型的值
	 * @param keyName
	 * @return
	 */
	public String getStringValue(String keyName) throws Exception{
		// Every typed getter below goes through this string form, so a stored value of any type is
		// converted via its string before parsing.
		return Utils.toString(get(keyName));
	}
	
	/**
	 * 根据键名获取整数类型的值
	 * @param keyName
	 * @return
	 */
	public int getIntValue(String keyName) throws Exception{
		// Parsing is left to Utils.toInt; an absent key passes Utils.toString of null through, and
		// that result decides the outcome.
		return Utils.toInt(getStringValue(keyName));
	}
	/**
	 * 根据键名获取布尔类型的值
	 * @param keyName
	 * @return
	 */
	public boolean getBoolValue(String keyName) throws Exception{
		return Utils.toBoolean(getStringValue(keyName));
	}
	/**
	 * 根据键名获取日期类型的值
	 * @param keyName
	 * @return
	 */
	public Date getDateValue(String keyName) throws Exception{
		return Utils.toDate(getStringValue(keyName));
	}
	/**
	 * 根据键名获取日期时间类型的值
	 * @param keyName
	 * @return
	 */
	public Timestamp getTimestampValue(String keyName) throws Exception{
		return Utils.toTimestamp(getStringValue(keyName));
	}
}
