/*
 * Client-side authorization checks that each send one query to a remote resource service. Every
 * public check validates its arguments and puts them under fixed keys in a map. It wraps that map
 * in a RequestMessage of type RES_TYPE_RIGHTS and sends it over the ClientConnection through
 * sendRpcRequest. Replies are decoded in layers: getResultByBytes unpacks a DataPackage and takes
 * the first ResponseMessage, throwing its failReason on FAILURE. getMapFromBytes takes the first
 * property map from that. getBooleanFromBytes then reads a boolean "result" entry from it, and
 * getAuthFromBytes turns its values into Authority objects.
 */
package koal.urm.client.authority;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.domain.DataPackage;
import koal.urm.client.domain.EncContent;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.domain.ResponseMessage;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.service.MessageSendService;
import koal.urm.client.util.Base64;
import koal.urm.client.util.JsonUtil;
import koal.urm.client.util.StringUtil;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * 默认权限验证处理实例对象
 * 
 *
 */
public class DefaultAuthVerify implements IAuthVerify {

	/**
	 * Key of the entry that getBooleanFromBytes reads from the first property map of a reply; it
	 * is a static, non-final field shared by all instances.
	 */
	public static String RESULT = "result";
	Logger logger = Logger.getLogger(DefaultAuthVerify.class);
	// 请求授权数据所用的资源类型
	private ResType resType = ResType.RES_TYPE_RIGHTS;
	/**
	 * Connection used for every request of this instance; it is set once in the constructor and no
	 * method replaces it.
	 */
	private ClientConnection clientConn;

	public DefaultAuthVerify(ClientConnection conn) {
		this.clientConn = conn;
	}
	@Override
	public List<Authority> getAuthoritys(String subjectNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// Arguments that StringUtil.isEmpty flags are rejected with an exception before any
		// message is built or sent; the same check opens every public query method.
		if (StringUtil.isEmpty(subjectNo)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("SUBJECT_NO", subjectNo);
		// 封装业务发送的消息
		RequestMessage rm = new RequestMessage(resType, OpType.PULL, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// The reply is Base64-decoded here only for logging, while parsing below uses the raw
		// bytes. The decode and string building run even when debug logging is off, because the
		// argument is evaluated before logger.debug is called.
		logger.debug("responseBuffer:"+(new String(Base64.decode(responseBuffer),Charset.defaultCharset())));
		return getAuthFromBytes(responseBuffer);
	}
	
	/**
	 * 获取指定用户的权限明细
	 * @param userId 用户ID
	 * @return 返回资源权限配置的具体信息
	 * @throws Exception
	 */
	@Override
	public List<Map<String, Object>> getListMapAuthoritys(String userId) throws Exception {
			
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userId)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_ID", userId);
		RequestMessage rm = new RequestMessage(resType, OpType.GET_LIST_MAP_AUTHORITYS, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		logger.debug("responseBuffer:"+(new String(Base64.decode(responseBuffer),Charset.defaultCharset())));
		// Returns every property map of the first response, whereas the boolean and map methods
		// look only at the first property map.
		return getResultByBytes(responseBuffer);

	}
		
	/**
	 * 直接根据身份判断是否有相应的资源操作项权限
	 * @param userNo 用户编号
	 * @param resNo 资源加操作项组成的编号
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	@Override
	public boolean hasAuthority(String userNo, String resNo)
			throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userNo, resNo)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_NO", userNo);
		dataMap.put("RES_NO", resNo);
		// 封装业务发送的消息
		RequestMessage rm = new RequestMessage(resType, OpType.HAS_AUTHORITY_UR, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// 解析应答结果
		return getBooleanFromBytes(responseBuffer);
	}

	/**
	 * 根据身份判断是否有相应的资源操作项权限
	 * @param userNo 用户编号
	 * @param resNo 资源加操作项组成的编号
	 * @param clientIp 客户端IP地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	@Override
	public boolean hasAuthority(String userNo, String resNo,
			String clientIp) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userNo, resNo, clientIp)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_NO", userNo);
		dataMap.put("RES_NO", resNo);
		dataMap.put("CLIENT_IP", clientIp);
		RequestMessage rm = new RequestMessage(resType, OpType.PULL, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		return getBooleanFromBytes(responseBuffer);
	}
	
	/**
	 * 判断是否有相应应用节点的权限
	 * @param userNo 用户编号
	 * @param appNo 应用资源编号
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	@Override
	public boolean hasAppAuthority(String userNo, String appNo)
			throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userNo, appNo)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_NO", userNo);
		dataMap.put("APP_NO", appNo);
		RequestMessage rm = new RequestMessage(resType, OpType.HAS_AUTHORITY_UA, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// 解析应答结果
		return getBooleanFromBytes(responseBuffer);
	}
	
	/**
	 * 判断是否有相应应用节点下某节点的权限
	 * @param userNo 用户编号
	 * @param appNo 应用资源编号
	 * @param resNo 资源编号
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	@Override
	public boolean hasAppAuthority(String userNo, String appNo,
			String resNo) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userNo, appNo, resNo)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_NO", userNo);
		dataMap.put("APP_NO", appNo);
		dataMap.put("RES_NO", resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.HAS_AUTHORITY_UAR, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// 解析应答结果
		return getBooleanFromBytes(responseBuffer);
	}
	
	/**
	 * 判断是否有相应应用节点下某节点的权限
	 * @param userNo 用户编号
	 * @param appNo 应用资源编号
	 * @param resNo 资源编号
	 * @param clientIp 客户端IP地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	@Override
	public boolean hasAppAuthority(String userNo, String appNo,
			String resNo, String clientIp) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userNo, appNo, resNo, clientIp)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_NO", userNo);
		dataMap.put("APP_NO", appNo);
		dataMap.put("RES_NO", resNo);
		dataMap.put("CLIENT_IP", clientIp);
		// Like the other overloads that take a client IP, and like both URL checks, this request
		// is sent with OpType.PULL rather than a dedicated operation type.
		RequestMessage rm = new RequestMessage(resType, OpType.PULL, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// 解析应答结果
		return getBooleanFromBytes(responseBuffer);
	}
	
	/**
	 * 判断是否有相应某节点URL地址的权限
	 * @param userNo 用户编号
	 * @param url 待访问的URL节点地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	@Override
	public boolean hasUrlAuthority(String userNo, String url)
			throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userNo, url)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_NO", userNo);
		dataMap.put("URL", url);
		RequestMessage rm = new RequestMessage(resType, OpType.PULL, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// 解析应答结果
		return getBooleanFromBytes(responseBuffer);
	}
	
	/**
	 * 判断是否有相应某节点URL地址的权限
	 * @param userNo 用户编号
	 * @param url 待访问的URL节点地址
	 * @param clientIp 客户端IP地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	@Override
	public boolean hasUrlAuthority(String userNo, String url,
			String clientIp) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(userNo, url, clientIp)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("USER_NO", userNo);
		dataMap.put("URL", url);
		dataMap.put("CLIENT_IP", clientIp);
		RequestMessage rm = new RequestMessage(resType, OpType.PULL, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// 解析应答结果
		return getBooleanFromBytes(responseBuffer);
	}
	
	/**
	 * 判断登陆账号的合法性
	 * @param loginName 登陆账号
 	 * @param pwd 登陆密码
	 * @return 返回合法标识
	 * @throws Exception
	 */
	@Override
	public boolean hasLoginAuthority(String loginName, String pwd)
			throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(loginName, pwd)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("LOGIN_NAME", loginName);
		// The password is put into the map unchanged; this class applies no encoding of its own to
		// it before sending.
		dataMap.put("PASSWORD", pwd);
		RequestMessage rm = new RequestMessage(resType, OpType.HAS_LOGIN_AUTHORITY, dataMap);
		byte[] responseBuffer = this.sendRpcRequest(rm);
		// 解析应答结果
		return getBooleanFromBytes(responseBuffer);
	}
	
	/**
	 * 可登陆认证平台的身份证书登陆
	 * @param loginName 登陆账号
	 * @param pwd 登陆密码
	 * @return 返回登陆认证的处理信息
	 * @throws Exception
	 */
	@Override
	public Map<String, Object> certBuffetDownLogin(String loginName, String pwd)
			throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (StringUtil.isEmpty(loginName, pwd)) {
			throw new Exception("方法参数不能为空！");
		}
		dataMap.put("LOGIN_NAME", loginName);
		dataMap.put("PASSWORD", pwd);
		RequestMessage rm = new RequestMessage(resType, OpType.CERT_BUFFET_DOWN_LOGIN, dataMap);
		byte[] result = this.sendRpcRequest(rm);
		// Returns the first property map of the reply, or null when the reply carries no property
		// maps.
		return getMapFromBytes(result);
	}
	
	/**
	 * A new MessageSendService is built for each call around the one stored connection, so this
	 * class keeps no state between requests.
	 */
	public byte[] sendRpcRequest(RequestMessage rm) throws Exception{
		// 构造消息发送服务类
		MessageSendService ms = new MessageSendService(clientConn);
		// 发送消息
		return ms.send(rm);
	}
	
	public List<Authority> getAuthFromBytes(byte[] bytes) throws Exception{
		List<Authority> listResult = new ArrayList<Authority>();
		// When the first property map is null, the method returns an empty list rather than null.
		Map<String, Object> map = getMapFromBytes(bytes);
		if(map != null) {
			// Every value in the first property map arrives as a JSON map and is turned into an
			// Authority through JsonUtil. The list order follows the map's key order.
			for (String key : map.keySet()) {
				listResult.add(JsonUtil.str2Bean(JsonUtil.bean2Str(map.get(key)), Authority.class));
			}
		}
		return listResult;
	}
	
	public boolean getBooleanFromBytes(byte[] bytes) throws Exception{
		Map<String, Object> map = getMapFromBytes(bytes);
		Object resultObj = map.get(RESULT);
		// A missing value, or any value that is not a Boolean, counts as false. For example, a
		// reply map {result: "true"} returns false, because that value is a String.
		boolean result = false;
		if(resultObj instanceof Boolean) {
			result = (Boolean)resultObj;
		}
		return result;
	}
	
	public Map<String, Object> getMapFromBytes(byte[] bytes) throws Exception{
		List<Map<String, Object>> list = getResultByBytes(bytes);
		// A null or empty property list gives null, and callers receive that null as it is.
		if(list!=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	
	public List<Map<String, Object>> getResultByBytes(byte[] dataPackageByte) throws Exception{
		// All failure handling is done here. An empty message list is turned into a FAILURE
		// response, so an empty reply and a server-side failure both end as an Exception carrying
		// the fail reason.
		DataPackage dataPackage = DataPackage.fromBytes(dataPackageByte);
		EncContent<ResponseMessage> encContent = dataPackage.getResponseContent();
		List<ResponseMessage> responseList = encContent.getMsgList();
		ResponseMessage response = null;
		if (CollectionUtils.isNotEmpty(responseList)) {
			response = responseList.get(0);
		}else{
			response = new ResponseMessage();
			response.setStatus(ResponseMessage.FAILURE);
			response.setFailReason("资源处理失败");
		}
		// Only the FAILURE status throws; any other status returns the property list as it is,
		// which may itself be null.
		if(response.getStatus().intValue() == ResponseMessage.FAILURE){
			throw new Exception(response.getFailReason());
		}
		return response.getPropertiesList();
	}

}
