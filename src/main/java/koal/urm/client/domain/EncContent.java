/*
 * Holds a message body's nonce, sender identifier and list of messages; the type parameter T lets
 * one holder carry any message class.
 */
package koal.urm.client.domain;

import java.util.List;

/**
 * <b>类描述：</b>
 *  <br>报文内容，封装消息列表
 */
public class EncContent<T> {

	/**
	 * 随机数。
	 */
	private String nonce;

	/**
	 * 发送方标识。
	 */
	private String from;

	/**
	 * 消息列表。
	 */
	private List<T> msgList;

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getFrom() {
		return from;
	}

	public List<T> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<T> msgList) {
		this.msgList = msgList;
	}
}
