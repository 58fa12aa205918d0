/*
 * Rewrites an incoming org or user property map in place into the key names the older resource DAO
 * takes. Each transfer method moves values from incoming keys to new keys and turns the numeric
 * status string into a small status code through statusTransfer. It then strips listed keys that
 * the target does not take. ResDispatcher calls these just before handing the map to the old DAO,
 * so the caller's map is changed once the call returns.
 */
package koal.urm.client.resource.recv.service;

import java.util.Map;

public class OldProTransferService {

	/**
	 * Incoming org keys; several of them are only deleted during transfer, not renamed.
	 */
	public static final String ORG_NO = "ORG_NO";
	public static final String ORG_NAME = "ORG_NAME";
	public static final String PARENT_ORG_ID = "PARENT_ORG_ID";
	public static final String ORG_STATUS = "ORG_STATUS";
	public static final String NODE_ID = "NODE_ID";
	public static final String SHARE_LEVEL = "SHARE_LEVEL";
	public static final String ORG_TYPE = "ORG_TYPE";
	public static final String ORG_NO_UNIT = "ORG_NO_UNIT";
	public static final String ORG_ID = "ORG_ID";
	public static final String ADD_BY = "ADD_BY";
	public static final String UPDATE_BY = "UPDATE_BY";
	public static final String ORG_FULL_NAME = "ORG_FULL_NAME";

	/**
	 * Incoming user keys; the user transfer also reads ORG_ID from the group above and renames it
	 * to ORG_NO.
	 */
	public static final String USER_ID = "USER_ID";
	public static final String USER_NO = "USER_NO";
	public static final String USER_NAME = "USER_NAME";
	public static final String USER_SEX = "USER_SEX";
	public static final String USER_NATIONALITY = "USER_NATIONALITY";
	public static final String USER_MOBILE = "USER_MOBILE";
	public static final String USER_STATUS = "USER_STATUS";
	public static final String LAST_ACCESS_TIME = "LAST_ACCESS_TIME";
	public static final String USER_SORT = "USER_SORT";
	public static final String PASSWORD = "PASSWORD";
	public static final String APPLYER = "APPLYER";

	/**
	 * The only status values statusTransfer maps specially; every other number becomes -1.
	 */
	public final static int STATUS_IN_USE = 2000;
	public final static int STATUS_REVOKED = 9000;

	/**
	 * Renames ORG_NO, ORG_NAME and PARENT_ORG_ID and converts ORG_STATUS, then deletes the other
	 * listed org keys; keys not listed are left as they are. Writing NO, NAME or PARENT_NO
	 * overwrites any value the map already had under that key.
	 */
	public static void transferOrgInfo(Map<String, Object> dataMap) {
		if (dataMap.containsKey(ORG_NO)) {
			dataMap.put("NO", dataMap.get(ORG_NO));
			dataMap.remove(ORG_NO);
		}
		if (dataMap.containsKey(ORG_NAME)) {
			dataMap.put("NAME", dataMap.get(ORG_NAME));
			dataMap.remove(ORG_NAME);
		}
		if (dataMap.containsKey(PARENT_ORG_ID)) {
			dataMap.put("PARENT_NO", dataMap.get(PARENT_ORG_ID));
			dataMap.remove(PARENT_ORG_ID);
		}
		if (dataMap.containsKey(ORG_STATUS)) {
			// ORG_STATUS must hold a numeric String. A non-String value throws ClassCastException,
			// and null or non-digits throw NumberFormatException, which the dispatcher records as
			// a failed request. For example, "9000" becomes -2.
			dataMap.put("RESOURCE_STATUS",
					statusTransfer(Integer.valueOf((String) dataMap
							.get(ORG_STATUS))));
			dataMap.remove(ORG_STATUS);
		}
		if (dataMap.containsKey(NODE_ID)) {
			dataMap.remove(NODE_ID);
		}
		if (dataMap.containsKey(SHARE_LEVEL)) {
			dataMap.remove(SHARE_LEVEL);
		}
		if (dataMap.containsKey(ORG_TYPE)) {
			dataMap.remove(ORG_TYPE);
		}
		if (dataMap.containsKey(ORG_NO_UNIT)) {
			dataMap.remove(ORG_NO_UNIT);
		}
		if (dataMap.containsKey(ORG_ID)) {
			dataMap.remove(ORG_ID);
		}
		if (dataMap.containsKey(ADD_BY)) {
			dataMap.remove(ADD_BY);
		}
		if (dataMap.containsKey(UPDATE_BY)) {
			dataMap.remove(UPDATE_BY);
		}
		if (dataMap.containsKey(ORG_FULL_NAME)) {
			dataMap.remove(ORG_FULL_NAME);
		}

	}

	/**
	 * Follows the same pattern for users: the org reference ORG_ID is kept, renamed to ORG_NO. The
	 * user's own USER_ID, PASSWORD and the other listed keys are removed.
	 */
	public static void transferUserInfo(Map<String, Object> dataMap) {
		if (dataMap.containsKey(USER_NO)) {
			dataMap.put("NO", dataMap.get(USER_NO));
			dataMap.remove(USER_NO);
		}
		if (dataMap.containsKey(USER_NAME)) {
			dataMap.put("NAME", dataMap.get(USER_NAME));
			dataMap.remove(USER_NAME);
		}
		if (dataMap.containsKey(USER_SEX)) {
			dataMap.put("SEX", dataMap.get(USER_SEX));
			dataMap.remove(USER_SEX);
		}
		if (dataMap.containsKey(USER_NATIONALITY)) {
			dataMap.put("NATIONNALITY", dataMap.get(USER_NATIONALITY));
			dataMap.remove(USER_NATIONALITY);
		}
		if (dataMap.containsKey(USER_MOBILE)) {
			dataMap.put("TELEPHONE_NUMBER", dataMap.get(USER_MOBILE));
			dataMap.remove(USER_MOBILE);
		}
		if (dataMap.containsKey(ORG_ID)) {
			dataMap.put("ORG_NO", dataMap.get(ORG_ID));
			dataMap.remove(ORG_ID);
		}
		if (dataMap.containsKey(USER_STATUS)) {
			// Same conversion and exceptions as for orgs: "2000" gives 0, while a value such as
			// "1000" gives -1.
			dataMap.put("RESOURCE_STATUS",
					statusTransfer(Integer.valueOf((String) dataMap
							.get(USER_STATUS))));
			dataMap.remove(USER_STATUS);
		}
		if (dataMap.containsKey(LAST_ACCESS_TIME)) {
			dataMap.remove(LAST_ACCESS_TIME);
		}
		if (dataMap.containsKey(USER_SORT)) {
			dataMap.remove(USER_SORT);
		}
		if (dataMap.containsKey(NODE_ID)) {
			dataMap.remove(NODE_ID);
		}
		if (dataMap.containsKey(PASSWORD)) {
			dataMap.remove(PASSWORD);
		}
		if (dataMap.containsKey(APPLYER)) {
			dataMap.remove(APPLYER);
		}
		if (dataMap.containsKey(ADD_BY)) {
			dataMap.remove(ADD_BY);
		}
		if (dataMap.containsKey(UPDATE_BY)) {
			dataMap.remove(UPDATE_BY);
		}
		if (dataMap.containsKey(USER_ID)) {
			dataMap.remove(USER_ID);
		}

	}

	/**
	 * Maps 2000 to 0 and 9000 to -2; any other number, including 0 itself, falls to -1.
	 */
	private static int statusTransfer(int status) {
		int statusNow = 0;
		if (STATUS_IN_USE == status) {
			statusNow = 0;
		} else if (STATUS_REVOKED == status) {
			statusNow = -2;
		} else {
			statusNow = -1;
		}
		return statusNow;
	}
}
