/*
 * Lists four security modes, each pairing a numeric code 0 to 3 with a display text, with lookup
 * by code and a code-to-text map.
 */
package koal.urm.client.util;

import java.util.HashMap;
import java.util.Map;

public enum SafeTypeEnum {

	SAFE_MODE_NOMEL(0, "\u660e\u6587"), SAFE_MODE_SIGN(1, "\u4ec5\u7b7e\u540d"), SAFE_MODE_ENC(2, "\u4ec5\u52a0\u5bc6"), SAFE_MODE_SIGN_ENC(3, "\u7b7e\u540d\u52a0\u5bc6");

	// 成员变量
	private int safeType;

	private String safeDesc;

	private SafeTypeEnum(int safeType, String safeDesc) {
		this.safeType = safeType;
		this.safeDesc = safeDesc;
	}

	// get set 方法
	public int getSafeType() {
		return safeType;
	}

	/**
	 * Setters change the shared constant, so getType and getChoiceMap see the new values
	 * everywhere.
	 */
	public void setSafeType(int safeType) {
		this.safeType = safeType;
	}

	public String getSafeDesc() {
		return safeDesc;
	}

	public void setSafeDesc(String safeDesc) {
		this.safeDesc = safeDesc;
	}

	public static SafeTypeEnum getType(int safeType) {
		SafeTypeEnum safe = null;
		SafeTypeEnum[] safeTypes = values();
		// The loop does not stop at a match, so with duplicate codes the last constant would win;
		// an unknown code such as 7 returns null.
		for (SafeTypeEnum i : safeTypes) {
			if (i.getSafeType() == safeType) {
				safe = i;
			}
		}
		return safe;
	}

	public static Map<Integer, String> getChoiceMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (SafeTypeEnum item : values()) {
			map.put(item.getSafeType(), item.getSafeDesc());
		}
		return map;
	}
}
