/*
 * Login result codes 0 to 3, each paired with a text description. getResultByType and
 * getResultDescByType scan values() in order and return null for a code no constant has.
 * getChoiceMap builds a new code-to-description map on each call.
 */
package koal.urm.client.authority;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份证登陆返回的信息
 * 
 *
 */
public enum LoginResult {
	
	LOGIN_SUCCESS(0, "登陆成功"), 
	LOGINNAME_NO_EXIST(1, "账号不存在"), 
	LOGINNAME_REPEAT(2, "账号重复"), 
	PWD_WRONG(3, "密码不正确");
	
	
	private int type;
	private String desc;

	private LoginResult(int type, String desc) {
		this.type = type;
		this.desc = desc;
	}

	public static LoginResult getResultByType(int type) {
		LoginResult[] results = LoginResult.values();
		for (LoginResult i : results) {
			if (i.getType() == type) {
				return i;
			}
		}
		return null;
	}

	/**
	 * 根据选择项编号获取选择项名称
	 * @param type
	 * @return
	 */
	public static String getResultDescByType(int type){
		LoginResult[] results = LoginResult.values();
		for (LoginResult i : results) {
			if (i.getType() == type) {
				return i.getDesc();
			}
		}
		return null;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * These setters change the shared enum constant itself, so a change is seen everywhere that
	 * constant is used, including later lookups and getChoiceMap.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 获取结果集对应关系的Map
	 * 
	 * @return
	 */
	public static Map<Integer, String> getChoiceMap() {
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		for (LoginResult item : LoginResult.values()) {
			map.put(item.getType(), item.getDesc());
		}
		return map;
	}
}
