/*
 * Client-side base for resource operations sent over RPC. Each supported method wraps its input
 * map in a RequestMessage tagged with resType and an OpType. It sends that message through a
 * MessageSendService built on clientConn and decodes the reply bytes with getResultByBytes. That
 * decoder takes the first ResponseMessage, throws with its fail reason on FAILURE, and returns its
 * properties list. getMapFromBytes narrows that list to its first map, and getRowCountFromBytes
 * narrows it to a ROW_COUNT number. resType and clientConn are never assigned here, so they must
 * be set before any call. Review, freeze, revoke, certificate, portal, auth and area methods throw
 * unless a subclass overrides them.
 */
package koal.urm.client.resource.rpc;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import koal.urm.client.Response;
import koal.urm.client.constant.CertReqType;
import koal.urm.client.constant.CertRespType;
import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.constant.ResUnique;
import koal.urm.client.constant.ReviewOp;
import koal.urm.client.domain.DataPackage;
import koal.urm.client.domain.EncContent;
import koal.urm.client.domain.IMessage;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.domain.ResponseMessage;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.service.MessageSendService;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @class_explain 实体资源rpc dao层实现
 * 
 */
public abstract class AbstractResRpcDao implements IResRpcDao {

	// 资源类型
	protected ResType resType;

	// 服务器连接对象
	protected ClientConnection clientConn;

	/**
	 * Key under which register(List) nests the whole list inside a single request map.
	 */
	public static String dataMapList = "dataListMap";

	/**
	 * Returns the first map of the reply, or null when the server sends an empty properties list.
	 */
	@Override
	public Map<String, Object> register(Map<String, Object> dataMap)
			throws Exception {
		RequestMessage rm = new RequestMessage(resType, OpType.REGISTER, dataMap);
		byte[] result = sendRpcRequest(rm);
		// 返回注册的主信息
		return getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> register(List<Map<String, Object>> dataListMap)
			throws Exception {
		// Sends one REGISTERLIST message carrying the whole list, unlike batchRegister, which
		// sends one REGISTER message per map.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(dataMapList, dataListMap);
		RequestMessage rm = new RequestMessage(resType, OpType.REGISTERLIST, dataMap);
		byte[] result = sendRpcRequest(rm);
		// 返回注册的主信息
		return getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> update(Map<String, Object> dataMap)
			throws Exception {
		RequestMessage rm = new RequestMessage(resType, OpType.UPDATE, dataMap);
		byte[] result = sendRpcRequest(rm);
		// 返回修改的字段名称
		return getMapFromBytes(result);
	}

	/**
	 * Changes the caller's map: the value stored under this resType's unique key is copied to the
	 * RES_UNIQUE_ID_1 key, and null is copied if that key is absent.
	 */
	@Override
	public void delete(Map<String, Object> dataMap) throws Exception {
		// 添加资源管理唯一标识
		String uniqueDesc = ResUnique.getDescByType(resType.getType());
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), dataMap.get(uniqueDesc));

		RequestMessage rm = new RequestMessage(resType, OpType.DELETE, dataMap);
		byte[] result = sendRpcRequest(rm);
		// The result is discarded; decoding is kept so that a server FAILURE is raised as an
		// exception.
		getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> pullOne(String resNo) throws Exception {
		// 资源信息
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The resource number travels under the RES_UNIQUE_ID_1 key, the same key delete fills in.
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);

		RequestMessage rm = new RequestMessage(resType, OpType.PULLONE, dataMap);
		byte[] result = sendRpcRequest(rm);
		// 返回资源详情
		return getMapFromBytes(result);
	}

	@Override
	public List<Map<String, Object>> pullUserRole(String userId)
			throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// Reuses the RES_UNIQUE_ID_1 key to carry the user id; the PULLUSERROLE op tells the
		// server how to read it.
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), userId);
		RequestMessage rm = new RequestMessage(resType, OpType.PULLUSERROLE,
				dataMap);
		byte[] result = sendRpcRequest(rm);

		return getListMapFromBytes(result);
	}

	@Override
	public List<Map<String, Object>> pull(Map<String, Object> cond)
			throws Exception {
		RequestMessage rm = new RequestMessage(resType, OpType.PULL, cond);
		byte[] result = sendRpcRequest(rm);

		return getListMapFromBytes(result);
	}

	/**
	 * Returns 0 when the reply has no maps or its first map lacks ROW_COUNT.
	 */
	@Override
	public int pullCount(Map<String, Object> cond) throws Exception {
		RequestMessage rm = new RequestMessage(resType, OpType.PULLCOUNT, cond);
		byte[] result = sendRpcRequest(rm);

		return getRowCountFromBytes(result);
	}

	@Override
	public void batchRegister(List<Map<String, Object>> list) throws Exception {
		List<IMessage> requestMessageList = new ArrayList<IMessage>();

		// A null or empty list throws before anything is sent; each map otherwise becomes its own
		// REGISTER message in one batch send.
		if (list != null && list.size() > 0) {
			for (Map<String, Object> map : list) {
				RequestMessage rm = new RequestMessage(resType,
						OpType.REGISTER, map);
				requestMessageList.add(rm);
			}
		} else {
			throw new Exception("批量注册数据不能为空");
		}

		byte[] result = sendRpcRequest(requestMessageList);
		// Decoded only to turn a FAILURE reply into an exception; only the first response in the
		// batch is checked.
		getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> registerPartTime(Map<String, Object> dataMap)
			throws Exception {
		RequestMessage rm = new RequestMessage(resType, OpType.REGISTER_PARTTIME,
				dataMap);
		byte[] result = sendRpcRequest(rm);
		// 返回注册的主信息
		return getMapFromBytes(result);
	}

	/**
	 * This and every other method that only throws "not supported" rejects the call
	 * unconditionally; a subclass must override any it needs.
	 */
	@Override
	public void regReview(String resNo, ReviewOp op, String reviewInfo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void updateReview(String resNo, ReviewOp op, String reviewInfo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void freezeApply(String resNo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void freezeReview(String resNo, ReviewOp op, String reviewInfo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void freeze(String resNo) throws Exception {
		throw new Exception("不支持此方法！");
	}
	
	@Override
	public void unFreezeApply(String resNo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void unFreezeReview(String resNo, ReviewOp op, String reviewInfo) throws Exception {
		throw new Exception("不支持此方法！");
	}
	
	@Override
	public void unFreeze(String resNo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void revokeApply(String resNo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void revokeReview(String resNo, ReviewOp op, String reviewInfo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void revoke(String resNo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void deleteApply(String resNo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public void deleteReview(String resNo, ReviewOp op, String reviewInfo) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> signCert(String userId, String certId, CertReqType reqType, String certReq,
			CertRespType certResp) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> signCert(String clientIP, String userId, String certId, CertReqType reqType,
			String certReq,	CertRespType certResp) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Response updateCert(String resNo, CertReqType reqType, String certReq,
			CertRespType certResp) throws Exception {
		throw new Exception("不支持此方法！");
	}

	/**
	 * 发送rpc请求
	 * 
	 * @param rm
	 * @throws Exception
	 */
	public byte[] sendRpcRequest(RequestMessage rm) throws Exception {
		// A new MessageSendService is built per call over the shared clientConn, so no sending
		// state is kept between requests.
		MessageSendService ms = new MessageSendService(clientConn);
		return ms.send(rm);
	}

	/**
	 * 批量发送rpc请求
	 * 
	 * @param requestMessageList
	 * @throws Exception
	 */
	public byte[] sendRpcRequest(List<IMessage> requestMessageList)
			throws Exception {
		MessageSendService ms = new MessageSendService(clientConn);
		return ms.send(requestMessageList);
	}

	/**
	 * 字节数组变成对象
	 * 
	 * @param objBytes
	 * @return
	 * @throws Exception
	 */
	public Object getObjectFromBytes(byte[] objBytes) throws Exception {
		// Null or empty input yields null instead of an EOF error from ObjectInputStream.
		if (objBytes == null || objBytes.length == 0) {
			return null;
		}
		ByteArrayInputStream bi = new ByteArrayInputStream(objBytes);
		ObjectInputStream oi = new ObjectInputStream(bi);
		// Standard Java deserialisation; the stream is not closed here.
		return oi.readObject();
	}

	/**
	 * 字节数组变成map
	 * 
	 * @param bytes
	 * @return
	 * @throws Exception
	 */
	public Map<String, Object> getMapFromBytes(byte[] bytes) throws Exception {
		List<Map<String, Object>> list = getResultByBytes(bytes);
		// Null is returned both for a null list and for an empty one, so callers cannot tell them
		// apart.
		if (list != null && list.size() > 0) {
			return list.get(0);
		}

		return null;
	}

	/**
	 * 字节数组变成List<map>
	 * 
	 * @param bytes
	 * @return
	 * @throws Exception
	 */
	public List<Map<String, Object>> getListMapFromBytes(byte[] bytes)
			throws Exception {
		return getResultByBytes(bytes);
	}

	/**
	 * 解析包中包含的dataMap信息或者dataMapList信息
	 * 
	 * @param dataPackageByte
	 * @return
	 * @throws Exception
	 */
	public List<Map<String, Object>> getResultByBytes(byte[] dataPackageByte)
			throws Exception {
		// 返回信息的数据包
		DataPackage dataPackage = DataPackage.fromBytes(dataPackageByte);

		// 取出密文内容
		EncContent<ResponseMessage> encContent = dataPackage
				.getResponseContent();

		// If the reply holds no messages, a FAILURE response is built here so that the check below
		// throws with a fixed reason.
		List<ResponseMessage> responseList = encContent.getMsgList();
		ResponseMessage response = null;
		if (CollectionUtils.isNotEmpty(responseList)) {
			response = responseList.get(0);
		} else {
			response = new ResponseMessage();
			response.setStatus(ResponseMessage.FAILURE);
			response.setFailReason("资源处理失败");
		}

		// Only the first response is examined; any later responses in a batch reply are ignored.
		if (response.getStatus() == ResponseMessage.FAILURE) {
			throw new Exception(response.getFailReason());
		}
		// The returned list comes straight from the response and may itself be null.
		return response.getPropertiesList();
	}

	public int getRowCountFromBytes(byte[] bytes) throws Exception {
		List<Map<String, Object>> result = getResultByBytes(bytes);
		if (result != null && result.size() > 0) {
			Map<String, Object> countMap = result.get(0);
			if (countMap.containsKey("ROW_COUNT")) {
				// String.valueOf accepts a number or a string, so ROW_COUNT stored as 42 or as
				// "42" both yield 42; a non-numeric value throws NumberFormatException.
				return Integer.parseInt(String.valueOf(countMap
						.get("ROW_COUNT")));
			}
		}
		return 0;
	}

	@Override
	public void postponeApply(String certId) throws Exception {
		throw new Exception("不支持此方法！");
		
	}

	@Override
	public void postpone(String certId) throws Exception {
		throw new Exception("不支持此方法！");
		
	}

	@Override
	public void renewCertApply(String certId) throws Exception {
		throw new Exception("不支持此方法！");
		
	}

	@Override
	public Map<String, Object> renewCert(String userId, String certId, CertReqType reqType,
			String certReq, CertRespType certResp) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> renewCert(String clientIP, String userId, String certId, CertReqType reqType,
			String certReq,	CertRespType certResp) throws Exception {
		throw new Exception("不支持此方法！");
	}

	
	@Override
	public void resignCertApply(String certId) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> resignCert(String userId, String certId, CertReqType reqType,
			String certReq, CertRespType certResp) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> resignCert(String clientIP, String userId, String certId, CertReqType reqType,
			String certReq,	CertRespType certResp) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> portalUserPasswordUpdate(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> portalUserInfoUpdate(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> portalUserOrgUpdate(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> portalUserCompanyUpdate(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> registerAuth(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> cancleAuth(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> auditRegisterAuth(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> auditCancleAuth(Map<String, Object> dataMap) throws Exception {
		throw new Exception("不支持此方法！");
	}
	
	@Override
	public List<Map<String, Object>> pullArea(Map<String, Object> cond) throws Exception {
		throw new Exception("不支持此方法！");
	}

	@Override
	public Map<String, Object> asmpTimingSync(List<Map<String, Object>> dataMapList) throws Exception{
		List<IMessage> rmList = new ArrayList<IMessage>();
		// A null or empty list is not rejected, unlike batchRegister; an empty message list is
		// still sent and its reply is decoded.
		if(!CollectionUtils.isEmpty(dataMapList)){
			for(Map<String, Object> map : dataMapList){
				// One ASMP_TIMING_SYNC message per map, all sent together.
				rmList.add(new RequestMessage(resType, OpType.ASMP_TIMING_SYNC, map));
			}
		}
		byte[] result = sendRpcRequest(rmList);
		// Returns the first map of the first response, or null when that response has no
		// properties.
		return getMapFromBytes(result);
	}
}
