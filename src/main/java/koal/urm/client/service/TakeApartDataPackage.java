/*
 * Parses a response DataPackage from bytes and returns the property maps of its first response
 * message, turning a failure status into an exception.
 */
package koal.urm.client.service;

import java.util.List;
import java.util.Map;

import koal.urm.client.domain.DataPackage;
import koal.urm.client.domain.EncContent;
import koal.urm.client.domain.ResponseMessage;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 处理响应包裹类
 *
 */
public class TakeApartDataPackage {
	/**
	 * 处理响应包裹
	 * @param dataPackageByte 包裹字节数组
	 * @return 返回列表集合，该集合里的元素是一个Map对象。
	 * @throws Exception
	 */
	public List<Map<String, Object>> getResultByBytes(byte[] dataPackageByte) throws Exception {
		DataPackage dataPackage = DataPackage.fromBytes(dataPackageByte);

		EncContent<ResponseMessage> encContent = dataPackage.getResponseContent();
		List<ResponseMessage> responseList = encContent.getMsgList();

		// 处理响应报文
		ResponseMessage response = null;
		// isNotEmpty is false for a null list too; a failure response is then synthesized so the
		// status check below throws. Messages after the first are ignored.
		if (CollectionUtils.isNotEmpty(responseList)) {
			response = responseList.get(0);
		} else {
			response = new ResponseMessage();
			response.setStatus(ResponseMessage.FAILURE);
			response.setFailReason("\u8d44\u6e90\u5904\u7406\u5931\u8d25");
		}

		// The fail reason becomes the exception message; on success the caller gets the first
		// message's properties list.
		if (response.getStatus().intValue() == ResponseMessage.FAILURE) {
			throw new Exception(response.getFailReason());
		}

		return response.getPropertiesList();
	}
}
