/*
 * Wraps request messages in an EncContent together with a fresh nonce, the Base64 form of a random
 * UUID string; the one-message overload builds a single-element list and delegates.
 */
package koal.urm.client.service;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import koal.urm.client.constant.DataPackageType;
import koal.urm.client.domain.EncContent;
import koal.urm.client.domain.IMessage;
import koal.urm.client.util.Base64;

/**
 * 请求报文封装类
 */
public class EncapsulateEncContent {
	/**
	 * 数据包类型
	 */
	public static DataPackageType dataType = DataPackageType.DATA_TYPE_PLAIN;

	/**
	 * 封装单一请求内容
	 * @param msg
	 * @return
	 * @throws Exception
	 */
	public static EncContent<IMessage> encapsulateEncContent(IMessage msg) throws Exception {
		List<IMessage> msgList = new ArrayList<IMessage>();
		msgList.add(msg);
		return encapsulateEncContent(msgList);
	}

	/**
	 * 封装请求内容
	 * @param msgList
	 * @return
	 * @throws Exception
	 */
	public static EncContent<IMessage> encapsulateEncContent(List<IMessage> msgList) throws Exception {
		EncContent<IMessage> content = new EncContent<IMessage>();

		// 以base64编码的随机UUID作为nonce
		String nonce = UUID.randomUUID().toString();
		// A new UUID per call gives each envelope a different nonce; its text is hex digits and
		// hyphens, so any ASCII-compatible default charset gives the same bytes.
		content.setNonce(new String(Base64.encode(nonce.getBytes())));
		content.setMsgList(msgList);

		return content;
	}

}
