package koal.urm.client.action;

import java.util.List;
import java.util.Map;

import koal.urm.client.consume.dao.IResDao;
import koal.urm.client.consume.result.Result;

/**
 * 测试用的旧项目数据接口（ResServiceImpl.resourceService(..., true)）：调用记入RecordingDao
 */
public class RecordingOldDao implements IResDao {

	public void beginTrans() { RecordingDao.calls.add("beginTrans"); }
	public void commit() { RecordingDao.calls.add("commit"); }
	public void rollback() { RecordingDao.calls.add("rollback"); }
	public void savePersonUser(Map<String, Object> map) { RecordingDao.call("savePersonUser", map); }
	public void saveOrgUser(Map<String, Object> map) { RecordingDao.call("saveOrgUser", map); }
	public void saveAppRes(Map<String, Object> map) { RecordingDao.call("saveAppRes", map); }
	public void saveInfoRes(Map<String, Object> map) { RecordingDao.call("saveInfoRes", map); }
	public void saveOrgInfo(Map<String, Object> map) { RecordingDao.call("saveOrgInfo", map); }
	public void saveCascadeData(Map<String, Object> map) { RecordingDao.call("saveCascadeData", map); }
	public void saveShareData(Map<String, Object> map) { RecordingDao.call("saveShareData", map); }
	public void saveStatisticData(Map<String, Object> map) { RecordingDao.call("saveStatisticData", map); }
	public void dealShareData(Map<String, Object> map) { RecordingDao.call("dealShareData", map); }
	/**
	 * Records only the map argument and returns null as its Result.
	 */
	public Result dealInfomation(Map<String, Object> map, List<Map<String, Object>> list) { RecordingDao.call("dealInfomation", map); return null; }
	public Result dealCascade(Map<String, Object> map) { RecordingDao.call("dealCascade", map); return null; }
}
