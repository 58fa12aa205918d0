package koal.urm.client.action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import koal.urm.client.resource.recv.IResRecvDao;

/**
 * 测试用的应用数据接口（daoType "2"）：记下每次调用；机构名为FAIL时保存失败
 */
public class RecordingDao implements IResRecvDao {

	/**
	 * Method names in call order; a successful register yields beginTrans, saveUser, commit.
	 */
	public static final List<String> calls = new ArrayList<String>();
	/**
	 * Argument of the latest data call; the transaction hooks leave it unchanged.
	 */
	public static Object last;

	/**
	 * Package-private so RecordingOldDao in the same package records into the same list and field.
	 */
	static void call(String method, Object arg) {
		calls.add(method);
		last = arg;
	}

	public void beginTrans() { calls.add("beginTrans"); }
	public void commit() { calls.add("commit"); }
	public void rollback() { calls.add("rollback"); }
	public void saveUser(Map<String, Object> map) { call("saveUser", map); }
	public void deleteUser(Map<String, Object> map) { call("deleteUser", map); }
	public void saveOrgUser(Map<String, Object> map) { call("saveOrgUser", map); }
	public void deleteOrgUser(Map<String, Object> map) { call("deleteOrgUser", map); }
	public void saveApp(Map<String, Object> map) { call("saveApp", map); }
	public void deleteApp(Map<String, Object> map) { call("deleteApp", map); }
	public void saveResource(Map<String, Object> map) { call("saveResource", map); }
	public void deleteResource(Map<String, Object> map) { call("deleteResource", map); }
	public void saveAuthority(Map<String, Object> map) { call("saveAuthority", map); }
	public void deleteAuthority(Map<String, Object> map) { call("deleteAuthority", map); }
	public void deleteOrg(Map<String, Object> map) { call("deleteOrg", map); }
	public void saveAccount(Map<String, Object> map) { call("saveAccount", map); }
	public void deleteAccount(Map<String, Object> map) { call("deleteAccount", map); }
	public void saveGroup(Map<String, Object> map) { call("saveGroup", map); }
	public void deleteGroup(Map<String, Object> map) { call("deleteGroup", map); }
	public void saveRole(Map<String, Object> map) { call("saveRole", map); }
	public void deleteRole(Map<String, Object> map) { call("deleteRole", map); }
	public void saveUserAuthority(Map<String, Object> map) { call("saveUserAuthority", map); }
	public void deleteUserAuthority(Map<String, Object> map) { call("deleteUserAuthority", map); }
	public void saveGroupRole(Map<String, Object> map) { call("saveGroupRole", map); }
	public void deleteGroupRole(Map<String, Object> map) { call("deleteGroupRole", map); }
	public void saveGroupMember(Map<String, Object> map) { call("saveGroupMember", map); }
	public void deleteGroupMember(Map<String, Object> map) { call("deleteGroupMember", map); }
	public void saveRoleAuthority(Map<String, Object> map) { call("saveRoleAuthority", map); }
	public void deleteRoleAuthority(Map<String, Object> map) { call("deleteRoleAuthority", map); }
	public void saveUserRole(Map<String, Object> map) { call("saveUserRole", map); }
	/**
	 * Recorded under a distinct name from the single-map overload, so tests can tell which one the
	 * receiver chose.
	 */
	public void saveUserRole(List<Map<String, Object>> list) { call("saveUserRole(list)", list); }
	public void deleteUserRole(Map<String, Object> map) { call("deleteUserRole", map); }
	public List<Map<String, Object>> pull(Map<String, Object> map) { call("pull", map); return null; }

	public void saveOrg(Map<String, Object> map) throws Exception {
		call("saveOrg", map);
		// The call is recorded before this check, so a failing save still shows as saveOrg
		// followed by rollback.
		if ("FAIL".equals(map.get("ORG_NAME"))) {
			throw new Exception("机构保存失败");
		}
	}

	public Map<String, Object> pullOne(String id) {
		call("pullOne", id);
		// For id u7 the record holds USER_ID u7 and a USER_NAME made of a fixed prefix plus u7.
		Map<String, Object> record = new HashMap<String, Object>();
		record.put("USER_ID", id);
		record.put("USER_NAME", "应用里的" + id);
		return record;
	}
}
