/*
 * Sends request messages over a ClientConnection and returns the raw response bytes. Messages get
 * a nonce envelope, are serialized to JSON and stored Base64-encoded in a DataPackage whose type
 * and password come from RpcDaoConfig; the whole package is then serialized to JSON again,
 * URL-encoded and sent as one form field named request. Both public overloads end in the private
 * method, always with UTF-8.
 */
package koal.urm.client.service;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import koal.urm.client.domain.DataPackage;
import koal.urm.client.domain.EncContent;
import koal.urm.client.domain.IMessage;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.RpcDaoConfig;
import koal.urm.client.util.JsonUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 请求与响应报文发送服务类
 *
 */
public class MessageSendService {
	private Log logger = LogFactory.getLog(MessageSendService.class);

	/**
	 * Only the one-argument constructor sets this, and send dereferences it, so a service built
	 * with the no-argument constructor cannot send.
	 */
	private ClientConnection clientConn;

	public MessageSendService() {
	}

	public MessageSendService(ClientConnection conn) {
		clientConn = conn;
	}

	/**
	 * 发送单一请求报文包
	 * @param msg 请求报文包
	 * @return 响应报文包
	 * @throws Exception
	 */
	public byte[] send(RequestMessage msg) throws Exception {
		List<IMessage> msgList = new ArrayList<IMessage>();
		msgList.add(msg);
		return send(msgList);
	}

	/**
	 * 发送请求报文包
	 * @param requestMessageList 请求消息列表
	 * @return 返回字节数组，响应结果
	 * @throws Exception
	 */
	public byte[] send(List<IMessage> requestMessageList) throws Exception {
		return send(requestMessageList, "UTF-8");
	}

	/**
	 * 发送请求报文包
	 * @param requestMessageList 请求消息列表
	 * @param charSet 字符集，比如UTF-8
	 * @return 返回字节数组，响应结果
	 * @throws Exception
	 */
	private byte[] send(List<IMessage> requestMessageList, String charSet) throws Exception {
		logger.debug("\u5c01\u88c5\u53d1\u9001\uff1arequestMessageList = " + requestMessageList);
		// 封装请求报文包
		EncContent<IMessage> content = EncapsulateEncContent.encapsulateEncContent(requestMessageList);

		logger.debug("\u5c01\u88c5\u53d1\u9001\uff1acontent = " + content);
		// 使用数据包对象封装请求报文
		DataPackage dataPackage = new DataPackage(RpcDaoConfig.getType(), RpcDaoConfig.getPwd());
		String contentStr = JsonUtil.bean2Str(content);
		EncapsulateDataPackage.encDataPackage(dataPackage, contentStr);

		logger.debug("\u5c01\u88c5\u53d1\u9001\uff1adataPackage = " + dataPackage);
		// 封装请求消息对象
		String requestData = JsonUtil.bean2Str(dataPackage);

		// URL-encoding makes the JSON form-safe, e.g. {"a":1} becomes %7B%22a%22%3A1%7D, so the
		// request= prefix added next yields a valid form body.
		requestData = URLEncoder.encode(requestData, "UTF-8");
		requestData = "request=" + requestData;

		logger.debug("\u5c01\u88c5\u53d1\u9001\uff1arequestData = " + requestData);
		return clientConn.sendRequest(requestData.getBytes(charSet));
	}
}
