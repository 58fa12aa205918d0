/*
 * Enumerates two user sorts with Integer codes 0 and 1 and their descriptions, and provides
 * conversion from a code back to a constant and a code-to-description map.
 */
package koal.urm.client.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 数据库实体-权限-用户分类：个人用户、企业用户
 */
public enum UserSort {
	PubUser(0,"个人用户"),
	DepUser(1,"企业用户");

	private UserSort(Integer code,String desc){
		this.code=code;
		this.desc=desc;
	}

	private Integer code;
	private String desc;
	
	/**
	 * 根据Int值获得status
	 * @param code
	 * @return 
	 */
	public static UserSort getStatus(Integer code){
		UserSort status=null;
		// Switching on an Integer unboxes it, so a null code throws NullPointerException. Any code
		// other than 0 or 1 falls through and returns null.
		switch (code) {
		case 0:
			status=PubUser;
			break;
		case 1:
			status=DepUser;
			break;
		}
		return status;
	}


	
	/**
	 * 返回 Map<code,desc> 元素可枚举
	 * @return
	 */
	public static Map<Integer,String> getChoiceMap(){
		Map<Integer,String> map =new HashMap<Integer, String>();
		for(UserSort item : values()){
			map.put(item.getCode(), item.getDesc());
		}
		return map;
	}


	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @param sort  类型值
	 * @param userSort   枚举类型
	 * @return boolean
	 */
	public static boolean compareUserSort(UserSort sort, UserSort userSort) {
		// Compares the int values rather than the Integer references. A null in either argument
		// throws NullPointerException.
		return sort.getCode().intValue() == userSort.getCode().intValue();
	}
}
