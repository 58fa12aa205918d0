/*
 * Routes a batch of resource requests to a receiver class named by string and runs the whole batch
 * in one transaction. dispatch builds the class by reflection and calls beginTrans. It then feeds
 * each request to processReqMsg, which picks a path by daoType. It commits only if the shared
 * ResponseMessage is still SUCCESS and otherwise rolls back. handleOldImpl runs the same loop
 * against the older IResDao, and oldDaoImpl renames keys through OldProTransferService before
 * saving. Requests run in list order, and the loop stops at the first failure.
 */
package koal.urm.client.resource.recv.service;

import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.constant.ResUnique;
import koal.urm.client.consume.dao.IResDao;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.domain.ResponseMessage;
import koal.urm.client.resource.recv.IResRecv;
import koal.urm.client.resource.recv.IResRecvDao;
import koal.urm.client.resource.recv.IResRecvProcess;
import koal.urm.client.resource.recv.IResRecvRegisterProcess;
import koal.urm.client.resource.recv.ResRecvRegister;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResDispatcher {

	private static Log logger = LogFactory.getLog(ResDispatcher.class);

	/**
	 * 根据类型选择对数据库操作，还是让开发人员实现，还是通过配置执行sql
	 */
	public static ResponseMessage dispatch(String daoType, List<RequestMessage> resourceList, String localRSMSID,
			String recvDaoClass) {

		// Starts as SUCCESS, so an empty request list commits without doing anything and returns
		// success.
		ResponseMessage result = new ResponseMessage();
		result.setStatus(ResponseMessage.SUCCESS);

		IResRecv resRecv = null;

		try {
			// The named class needs a public no-argument constructor. Any reflection or cast error
			// returns FAILURE before a transaction begins, so there is nothing to roll back.
			resRecv = (IResRecv) Class.forName(recvDaoClass).newInstance();
		} catch (Exception e) {
			logger.error("资源接口实现类初始化错误", e);
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("资源接口实现类初始化错误");
			return result;
		}

		try {

			// One transaction spans the whole batch; every request runs through this same resRecv
			// instance.
			resRecv.beginTrans();

			logger.debug("循环处理所有的操作请求");
			for (RequestMessage requestMsg : resourceList) {
				logger.debug("RequestMessage = " + requestMsg);

				// 处理一个资源操作请求
				processReqMsg(daoType, requestMsg, resRecv, result);

				// processReqMsg reports failure only by setting result, never by throwing, so this
				// check is what stops the batch. For example, with three requests where the second
				// fails, the third is never run and the first is rolled back.
				if (result.getStatus() == ResponseMessage.FAILURE) {
					break;
				}
			}

			if (result.getStatus() == ResponseMessage.SUCCESS) {
				// 提交数据
				resRecv.commit();
			} else {
				// 回滚数据
				resRecv.rollback();
			}

		} catch (Exception e) {
			// Reached when beginTrans, commit or rollback itself throws. Rollback is tried again
			// and its own failure is only logged, so a FAILURE response is still returned.
			logger.error("资源处理失败", e);
			try {
				resRecv.rollback();
			} catch (Exception ex) {
				logger.error("回滚操作失败", ex);
			}
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("资源处理失败");
		}

		return result;
	}

	/**
	 * 处理一个资源操作请求
	 */
	private static void processReqMsg(String daoType, RequestMessage reqMsg, IResRecv resRecv, ResponseMessage result) {
		ResType resType = reqMsg.getResType();
		OpType opType = reqMsg.getOpType();
		Map<String, Object> dataMap = reqMsg.getProperties();

		logger.debug("处理资源中：当前处理类型为【" + daoType + "】，资源类型为【" + resType + "】，操作类型为【" + opType + "】");
		try {
			// daoType picks the path: "1" looks up a processor registered for the resource type,
			// "2" calls fixed DAO methods, and "3" hands the request to the receiver's own process
			// method. Any other value fails. A null daoType throws here and is caught below as a
			// failure.
			if (daoType.equals("1")) {
				// 如果是注册类资源
				IResRecvRegisterProcess recvProcess = ResRecvRegister.getResRecvRegisterProcess(resType);
				// If no processor is registered for this resource type, the operation is reported
				// as unsupported.
				if (recvProcess != null) {
					result.setPropertiesList(recvProcess.process(opType, dataMap));
					result.setStatus(ResponseMessage.SUCCESS);
				} else {
					result.setStatus(ResponseMessage.FAILURE);
					result.setFailReason("不支持此操作类型！");
				}
				
			} else if (daoType.equals("2")) {
				daoImpl(resType, opType, dataMap, resRecv, result);
			} else if (daoType.equals("3")) {
				// The receiver must also implement IResRecvProcess here, or IResRecvDao for "2". A
				// wrong type throws ClassCastException, which the catch below turns into a failed
				// request.
				IResRecvProcess recvProcess = (IResRecvProcess) resRecv;
				result.setPropertiesList(recvProcess.process(resType, opType, dataMap));
				result.setStatus(ResponseMessage.SUCCESS);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("资源接口实现类初始化错误");
			}
		} catch (Exception e) {
			// Exceptions from every path are recorded in result instead of propagating, so
			// dispatch sees them only through the status.
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("资源处理失败，失败原因：" + e);
			logger.error("资源处理失败：", e);
		}
	}
	
	/**
	 * 按资源类型和操作类型调用数据接口实现
	 */
	private static void daoImpl(ResType resType, OpType opType, Map<String, Object> dataMap, 
			IResRecv resRecv, ResponseMessage result) throws Exception{
		// Defaults to SUCCESS; only the unsupported branches below set FAILURE, while DAO
		// exceptions propagate up to processReqMsg.
		result.setStatus(ResponseMessage.SUCCESS);
		IResRecvDao recvDao = (IResRecvDao) resRecv;
		Map<String, Object> resultMap;
		List<Map<String, Object>>resultList;

		// 根据操作的资源类型分别处理
		switch (resType) {
		
		case RES_TYPE_USER:
			if (opType == OpType.REGISTER) {
				recvDao.saveUser(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteUser(dataMap);
			} else if(opType == OpType.PULLONE){
				// PULLONE fetches one record by the key ResUnique.getUnique1 takes from the map
				// and returns it as properties; PULL returns a list instead.
				resultMap = recvDao.pullOne(ResUnique.getUnique1(dataMap));
				result.setProperties(resultMap);
			}else if(opType == OpType.PULL){
				resultList = recvDao.pull(dataMap);
				result.setPropertiesList(resultList);
			}else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		// From here on, each type accepts only REGISTER and DELETE, except the user-role and log
		// cases below.
		case RES_TYPE_ORG:

			if (opType == OpType.REGISTER) {
				recvDao.saveOrg(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteOrg(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_APP:

			if (opType == OpType.REGISTER) {
				recvDao.saveApp(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteApp(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_CERT:

			if (opType == OpType.REGISTER) {
				recvDao.saveUser(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteUser(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_ACCOUNT:

			if (opType == OpType.REGISTER) {
				recvDao.saveAccount(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteAccount(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_GROUP:

			if (opType == OpType.REGISTER) {
				recvDao.saveGroup(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteGroup(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_ROLE:

			if (opType == OpType.REGISTER) {
				recvDao.saveRole(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteRole(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}

			break;
		case RES_TYPE_RES:

			if (opType == OpType.REGISTER) {
				recvDao.saveResource(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteResource(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}

			break;
		case RES_TYPE_RIGHTS:

			if (opType == OpType.REGISTER) {
				recvDao.saveAuthority(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteAuthority(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_GROUP_ROLE:

			if (opType == OpType.REGISTER) {
				recvDao.saveGroupRole(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteGroupRole(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_GROUP_USER:

			if (opType == OpType.REGISTER) {
				recvDao.saveGroupMember(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteGroupMember(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_ROLE_RES:

			if (opType == OpType.REGISTER) {
				recvDao.saveRoleAuthority(dataMap);
			} else if (opType == OpType.DELETE) {
				recvDao.deleteRoleAuthority(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}

			break;
		case RES_TYPE_USER_ROLE:

			if (opType == OpType.REGISTER) {
				recvDao.saveUserRole(dataMap);
			} else if (opType == OpType.REGISTERLIST){
				// REGISTERLIST expects the batch as a List of maps stored in the request under
				// AbstractResRpcDao.dataMapList. A non-List value throws ClassCastException.
				recvDao.saveUserRole((List<Map<String, Object>>)dataMap.get(AbstractResRpcDao.dataMapList));
			} else if (opType == OpType.DELETE) {
				recvDao.deleteUserRole(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}

			break;
		case RES_TYPE_LOG:
			if (opType == OpType.REGISTER) {
				recvDao.saveOrg(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		// Any ResType without a case above fails here with an unsupported-type reason.
		default:
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("不支持的资源类型");
		}
	}
	
	/**
	 * 兼容旧项目的处理方法
	 */
public static ResponseMessage handleOldImpl(String daoType, List<RequestMessage> resourceList, String localRSMSID,
			String resDaoClass) {

		// Same start as dispatch: an empty list commits and returns success.
		ResponseMessage result = new ResponseMessage();
		result.setStatus(ResponseMessage.SUCCESS);

		IResDao resDao = null;

		try {
			// Same reflective setup as dispatch, but the class must implement IResDao.
			resDao = (IResDao) Class.forName(resDaoClass).newInstance();
		} catch (Exception e) {
			logger.error("资源接口实现类初始化错误", e);
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("资源接口实现类初始化错误");
			return result;
		}

		try {

			// The whole batch shares one IResDao transaction.
			resDao.beginTrans();

			logger.debug("循环处理所有的操作请求");
			for (RequestMessage requestMsg : resourceList) {
				logger.debug("RequestMessage = " + requestMsg);

				// 处理一个资源操作请求
				processOldReqMsg(daoType, requestMsg, resDao, result);

				// As in dispatch, the first failed request stops the loop and causes the earlier
				// ones to be rolled back.
				if (result.getStatus() == ResponseMessage.FAILURE) {
					break;
				}
			}

			if (result.getStatus() == ResponseMessage.SUCCESS) {
				// 提交数据
				resDao.commit();
			} else {
				// 回滚数据
				resDao.rollback();
			}

		} catch (Exception e) {
			logger.error("资源处理失败", e);
			try {
				resDao.rollback();
			} catch (Exception ex) {
				logger.error("回滚操作失败", ex);
			}
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("资源处理失败");
		}

		return result;
	}

	/**
	 * 处理一个资源操作请求
	 */
	public static void processOldReqMsg(String daoType, RequestMessage reqMsg, IResDao resDao, ResponseMessage result) {
		ResType resType = reqMsg.getResType();
		OpType opType = reqMsg.getOpType();
		Map<String, Object> dataMap = reqMsg.getProperties();

		logger.debug("处理资源中：当前处理类型为【" + daoType + "】，资源类型为【" + resType + "】，操作类型为【" + opType + "】");
		try {
			// daoType is only logged here; every request on this path goes through oldDaoImpl.
			oldDaoImpl(resType, opType, dataMap, resDao, result);
		} catch (Exception e) {
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("资源处理失败，失败原因：" + e);
			logger.error("资源处理失败：", e);
		}
	}

	/**
	 * 按资源类型和操作类型调用旧项目的数据接口实现
	 */
	private static void oldDaoImpl(ResType resType, OpType opType, Map<String, Object> dataMap, 
			IResDao resDao, ResponseMessage result) throws Exception{
		// Defaults to SUCCESS; only the unsupported branches set FAILURE, and DAO or transfer
		// exceptions go up to processOldReqMsg.
		result.setStatus(ResponseMessage.SUCCESS);

		// 根据操作的资源类型分别处理
		switch (resType) {
		case RES_TYPE_USER:
			// Keys are rewritten before the operation is checked, so the map changes even when the
			// operation turns out to be unsupported.
			OldProTransferService.transferUserInfo(dataMap);
			// PULLONE and PULL are accepted but make no DAO call, so they return SUCCESS with no
			// data.
			if (opType == OpType.REGISTER) {
				resDao.savePersonUser(dataMap);
			} else if (opType == OpType.DELETE) {
				resDao.savePersonUser(dataMap);
			} else if(opType == OpType.PULLONE || opType == OpType.PULL){
				// do nothing
			}else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_ORG:
			OldProTransferService.transferOrgInfo(dataMap);
			if (opType == OpType.REGISTER) {
				// Overwrites the RESOURCE_STATUS that transferOrgInfo derived from ORG_STATUS. For
				// example, ORG_STATUS "9000" first gives -2, but REGISTER resets it to 0.
				dataMap.put("RESOURCE_STATUS", 0);
				resDao.saveOrgInfo(dataMap);
			} else if (opType == OpType.DELETE) {
				dataMap.put("RESOURCE_STATUS", -2);
				resDao.saveOrgInfo(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		case RES_TYPE_APP:
			if (opType == OpType.REGISTER) {
				// Apps get no key renaming; only the status key is added, 0 for REGISTER and -2
				// for DELETE, and both are saved through saveAppRes.
				dataMap.put("RESOURCE_STATUS", 0);
				resDao.saveAppRes(dataMap);
			} else if (opType == OpType.DELETE) {
				dataMap.put("RESOURCE_STATUS", -2);
				resDao.saveAppRes(dataMap);
			} else {
				result.setStatus(ResponseMessage.FAILURE);
				result.setFailReason("不支持的操作类型");
			}
			break;
		// The old path supports only the user, org and app types.
		default:
			result.setStatus(ResponseMessage.FAILURE);
			result.setFailReason("不支持的资源类型");
		}
	}
}
