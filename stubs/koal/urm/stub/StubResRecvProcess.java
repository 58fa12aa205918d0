package koal.urm.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import koal.urm.client.authority.Authority;
import koal.urm.client.authority.AuthorityType;
import koal.urm.client.authority.DefaultAuthVerify;
import koal.urm.client.authority.LoginResult;
import koal.urm.client.constant.ClientConstants;
import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.constant.ResUnique;
import koal.urm.client.resource.recv.IResRecvProcess;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 中心资源管理服务器的替身（仅用于测试与示例，不是中心服务器本身）：
 * 以内存表保存各资源类型的记录，按资源类型的唯一字段为键，处理客户端发来的资源操作。
 * ResDispatcher每个请求新建一个实例，所以表是静态的；beginTrans到commit之间独占各表，rollback恢复开始时的内容。
 */
public class StubResRecvProcess implements IResRecvProcess {

	private static final Map<ResType, Map<String, Map<String, Object>>> tables = new HashMap<ResType, Map<String, Map<String, Object>>>();
	private static final ReentrantLock lock = new ReentrantLock();
	private static Map<ResType, Map<String, Map<String, Object>>> snapshot;

	@Override
	public void beginTrans() throws Exception {
		lock.lock();
		snapshot = new HashMap<ResType, Map<String, Map<String, Object>>>();
		for (Map.Entry<ResType, Map<String, Map<String, Object>>> entry : tables.entrySet()) {
			Map<String, Map<String, Object>> table = new LinkedHashMap<String, Map<String, Object>>();
			for (Map.Entry<String, Map<String, Object>> record : entry.getValue().entrySet()) {
				table.put(record.getKey(), new LinkedHashMap<String, Object>(record.getValue()));
			}
			snapshot.put(entry.getKey(), table);
		}
	}

	@Override
	public void commit() throws Exception {
		release();
	}

	@Override
	public void rollback() throws Exception {
		if (lock.isHeldByCurrentThread()) {
			tables.clear();
			tables.putAll(snapshot);
		}
		release();
	}

	private static void release() {
		if (lock.isHeldByCurrentThread()) {
			lock.unlock();
		}
	}

	@Override
	public List<Map<String, Object>> process(ResType resType, OpType opType, Map<String, Object> map)
			throws Exception {
		boolean cert = resType == ResType.RES_TYPE_CERT || resType == ResType.RES_TYPE_PORTAL_CERT;
		switch (opType) {
		case REGISTER:
		case REGISTER_PARTTIME:
		case ASMP_TIMING_SYNC:
			return one(store(resType, map));
		case REGISTERLIST:
			List<Map<String, Object>> stored = new ArrayList<Map<String, Object>>();
			for (Object item : (List<?>) map.get(AbstractResRpcDao.dataMapList)) {
				stored.add(store(resType, (Map<String, Object>) item));
			}
			return stored.isEmpty() ? stored : one(stored.get(0));
		case UPDATE:
			return cert ? one(setState(resType, opType, map)) : one(update(resType, map));
		case DELETE:
			find(resType, ResUnique.getUnique1(map));
			table(resType).remove(ResUnique.getUnique1(map));
			return one(map);
		case PULLONE:
			return one(find(resType, ResUnique.getUnique1(map)));
		case PULL:
			if (resType == ResType.RES_TYPE_RIGHTS && map.containsKey("SUBJECT_NO")) {
				return one(authorities(map.get("SUBJECT_NO")));
			}
			if (resType == ResType.RES_TYPE_RIGHTS && map.containsKey("USER_NO")) {
				return result(hasAuthority(map));
			}
			return select(resType, map);
		case PULLAREA:
			return select(resType, map);
		case PULLCOUNT:
			Map<String, Object> count = new HashMap<String, Object>();
			count.put(ClientConstants.ROW_COUNT, select(resType, map).size());
			return one(count);
		case PULLUSERROLE:
			return select(ResType.RES_TYPE_USER_ROLE, Collections.<String, Object>singletonMap("USER_ID",
					ResUnique.getUnique1(map)));
		case SIGN:
		case RENEW:
		case RESIGN:
			Map<String, Object> certMap = new LinkedHashMap<String, Object>(map);
			certMap.put("CERT_ID", map.get("certId"));
			return one(storeWithState(resType, opType, certMap));
		case FREEZEAPPLY:
		case FREEZE:
		case UNFREEZEAPPLY:
		case UNFREEZE:
		case POSTPONEAPPLY:
		case POSTPONE:
		case UPDATEAPPLY:
		case RESIGNAPPLY:
		case REVOKEAPPLY:
		case REVOKE:
		case DELETEAPPLY:
		case DELETEREVIEW:
			return one(setState(resType, opType, Collections.<String, Object>singletonMap(
					ResUnique.RES_UNIQUE_ID_1.getDesc(), ResUnique.getUnique1(map))));
		case PORTAL_USER_PASSWORD_UPDATE:
		case PORTAL_USER_INFO_UPDATE:
		case PORTAL_USER_ORG_UPDATE:
		case PORTAL_USER_COMPANY_UPDATE:
			Map<String, Object> portalUser = find(resType, ResUnique.getStrValue(map, "USER_NO"));
			portalUser.putAll(map);
			return one(portalUser);
		case REGISTER_AUTH:
		case CANCLE_AUTH:
		case AUDIT_REGISTER_AUTH:
		case AUDIT_CANCLE_AUTH:
			return one(storeWithState(resType, opType, map));
		case HAS_AUTHORITY_UR:
		case HAS_AUTHORITY_UA:
		case HAS_AUTHORITY_UAR:
			return result(hasAuthority(map));
		case GET_LIST_MAP_AUTHORITYS:
			return select(ResType.RES_TYPE_RIGHTS, Collections.<String, Object>singletonMap("USER_ID",
					map.get("USER_ID")));
		case HAS_LOGIN_AUTHORITY:
			Map<String, Object> login = new HashMap<String, Object>();
			login.put("LOGIN_NAME", map.get("LOGIN_NAME"));
			login.put("PASSWORD", map.get("PASSWORD"));
			return result(!select(ResType.RES_TYPE_ACCOUNT, login).isEmpty());
		case CERT_BUFFET_DOWN_LOGIN:
			return one(buffetLogin(map));
		default:
			throw new Exception("替身服务不支持的操作类型：" + opType);
		}
	}

	/**
	 * 资源类型的唯一字段，没有时为OBJECTID
	 */
	private static String keyField(ResType resType) {
		String field = ResUnique.getDescByType(resType.getType());
		return field != null ? field : "OBJECTID";
	}

	private static Map<String, Map<String, Object>> table(ResType resType) {
		Map<String, Map<String, Object>> table = tables.get(resType);
		if (table == null) {
			table = new LinkedHashMap<String, Map<String, Object>>();
			tables.put(resType, table);
		}
		return table;
	}

	/**
	 * 保存记录，唯一字段没有值时生成一个
	 */
	private static Map<String, Object> store(ResType resType, Map<String, Object> map) {
		String field = keyField(resType);
		Map<String, Object> record = new LinkedHashMap<String, Object>(map);
		if (record.get(field) == null) {
			record.put(field, UUID.randomUUID().toString());
		}
		table(resType).put(String.valueOf(record.get(field)), record);
		return record;
	}

	/**
	 * 按唯一字段保存或合并记录，状态设为该操作
	 */
	private static Map<String, Object> storeWithState(ResType resType, OpType opType, Map<String, Object> map) {
		Map<String, Object> record = new LinkedHashMap<String, Object>(map);
		record.put("STATE", opType.name());
		Map<String, Object> old = table(resType).get(ResUnique.getStrValue(record, keyField(resType)));
		if (old == null) {
			return store(resType, record);
		}
		old.putAll(record);
		return old;
	}

	private static Map<String, Object> find(ResType resType, String id) throws Exception {
		Map<String, Object> record = table(resType).get(id);
		if (record == null) {
			throw new Exception("记录不存在：" + resType.getType() + " " + id);
		}
		return record;
	}

	/**
	 * 按唯一字段（或UNIQUE_ID_1）合并修改，返回有变化的字段
	 */
	private static Map<String, Object> update(ResType resType, Map<String, Object> map) throws Exception {
		String id = ResUnique.getStrValue(map, keyField(resType));
		Map<String, Object> record = find(resType, id != null ? id : ResUnique.getUnique1(map));
		Map<String, Object> changed = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value == null ? record.get(entry.getKey()) != null : !value.equals(record.get(entry.getKey()))) {
				changed.put(entry.getKey(), value);
			}
		}
		record.putAll(changed);
		return changed;
	}

	/**
	 * 把UNIQUE_ID_1所指证书的状态设为该操作，并并入其余字段
	 */
	private static Map<String, Object> setState(ResType resType, OpType opType, Map<String, Object> map)
			throws Exception {
		Map<String, Object> record = find(resType, ResUnique.getUnique1(map));
		record.putAll(map);
		record.remove(ResUnique.RES_UNIQUE_ID_1.getDesc());
		record.put("STATE", opType.name());
		return record;
	}

	/**
	 * 条件中每一项都相等的记录
	 */
	private static List<Map<String, Object>> select(ResType resType, Map<String, Object> cond) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : table(resType).values()) {
			boolean match = true;
			for (Map.Entry<String, Object> entry : cond.entrySet()) {
				Object value = record.get(entry.getKey());
				match &= value != null && String.valueOf(value).equals(String.valueOf(entry.getValue()));
			}
			if (match) {
				list.add(new LinkedHashMap<String, Object>(record));
			}
		}
		return list;
	}

	/**
	 * 有一条权限记录的USER_NO、RES_NO、APP_NO、URL与请求所带的相同，且记录带CLIENT_IP时与请求的也相同
	 */
	private static boolean hasAuthority(Map<String, Object> map) {
		for (Map<String, Object> record : table(ResType.RES_TYPE_RIGHTS).values()) {
			boolean match = true;
			for (String key : new String[] { "USER_NO", "RES_NO", "APP_NO", "URL" }) {
				if (map.get(key) != null) {
					match &= map.get(key).equals(record.get(key));
				}
			}
			if (record.get("CLIENT_IP") != null) {
				match &= record.get("CLIENT_IP").equals(map.get("CLIENT_IP"));
			}
			if (match) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 由该主体的权限记录构造Authority，以RIGHTS_ID为键
	 */
	private static Map<String, Object> authorities(Object subjectNo) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map<String, Object> record : select(ResType.RES_TYPE_RIGHTS,
				Collections.<String, Object>singletonMap("SUBJECT_NO", subjectNo))) {
			Authority authority = new Authority();
			authority.setObject(ResUnique.getStrValue(record, "OBJECT"));
			authority.setScope(ResUnique.getStrValue(record, "SCOPE"));
			if (record.get("TYPE") != null) {
				authority.setType(AuthorityType.valueOf(record.get("TYPE").toString()));
			}
			if (record.get("NOT_BEFORE") != null) {
				authority.setNotBefore(sdf.parse(record.get("NOT_BEFORE").toString()));
			}
			if (record.get("NOT_AFTER") != null) {
				authority.setNotAfter(sdf.parse(record.get("NOT_AFTER").toString()));
			}
			result.put(ResUnique.getStrValue(record, "RIGHTS_ID"), authority);
		}
		return result;
	}

	/**
	 * 自助发证系统登录：按登录名查账号，结果类型放在DefaultAuthVerify.RESULT下
	 */
	private static Map<String, Object> buffetLogin(Map<String, Object> map) {
		List<Map<String, Object>> accounts = select(ResType.RES_TYPE_ACCOUNT,
				Collections.<String, Object>singletonMap("LOGIN_NAME", map.get("LOGIN_NAME")));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		LoginResult loginResult;
		if (accounts.isEmpty()) {
			loginResult = LoginResult.LOGINNAME_NO_EXIST;
		} else if (accounts.size() > 1) {
			loginResult = LoginResult.LOGINNAME_REPEAT;
		} else if (!String.valueOf(accounts.get(0).get("PASSWORD")).equals(map.get("PASSWORD"))) {
			loginResult = LoginResult.PWD_WRONG;
		} else {
			loginResult = LoginResult.LOGIN_SUCCESS;
			result.putAll(accounts.get(0));
		}
		result.put(DefaultAuthVerify.RESULT, loginResult.getType());
		return result;
	}

	private static List<Map<String, Object>> result(boolean value) {
		return one(Collections.<String, Object>singletonMap(DefaultAuthVerify.RESULT, value));
	}

	private static List<Map<String, Object>> one(Map<String, Object> map) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(new LinkedHashMap<String, Object>(map));
		return list;
	}
}
