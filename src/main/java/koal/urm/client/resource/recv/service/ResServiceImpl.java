/*
 * Turns one incoming request string into an encoded reply string. The request is parsed into a
 * DataPackage, validated against the caller's IP, and its request messages are handed to
 * ResDispatcher on either the old or the current path. Every branch inside the method leaves a
 * single ResponseMessage. That message is wrapped into an EncContent, packed into a fresh
 * DataPackage, serialised to JSON and Base64-encoded as UTF-8 text. An exception thrown while
 * parsing or encoding reaches the caller instead of becoming a FAILURE reply.
 */
package koal.urm.client.resource.recv.service;

import java.util.List;

import koal.urm.client.domain.DataPackage;
import koal.urm.client.domain.EncContent;
import koal.urm.client.domain.IMessage;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.domain.ResponseMessage;
import koal.urm.client.service.EncapsulateDataPackage;
import koal.urm.client.service.EncapsulateEncContent;
import koal.urm.client.util.Base64;
import koal.urm.client.util.JsonUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @class_explain  资源服务接口实现类
 */
public class ResServiceImpl implements IResService {

	private Log logger = LogFactory.getLog(getClass());

	/**
	 * Delegates with isOldImpl set to false, so callers of this overload always take
	 * ResDispatcher.dispatch.
	 */
	@Override
	public String resourceService(String daoType, String request,
			String ip, String resDaoClass) throws Exception {
		return resourceService(daoType, request, ip,
				resDaoClass, false);
	}

	public String resourceService(String daoType, String request,
			String ip, 
			String resDaoClass, boolean isOldImpl) throws Exception {
		// 响应消息
		ResponseMessage responseMessage = new ResponseMessage();
		// Starts as SUCCESS; every failure branch below overwrites the status and sets a reason.
		responseMessage.setStatus(ResponseMessage.SUCCESS);

		if (StringUtils.isNotBlank(request)) {
			// 解析收到的报文
			DataPackage dataPackage = DataPackage.fromString(request);

			try {
				// 验证报文
				ResponseMessage valResult = dataPackage
						.isValidateDataPackage(ip);
				if (ResponseMessage.SUCCESS == valResult.getStatus()) {// 验证通过
					// 取出密文内容
					EncContent<RequestMessage> encContent = dataPackage
							.getRequestContent();
					logger.debug("解码出的encContent = " + encContent);
					// The sender taken from the decoded content is passed as rsmId to whichever
					// dispatcher runs.
					String rsmId = encContent.getFrom();
					// 取出报文中的内容，进行业务操作
					List<RequestMessage> messageList = encContent.getMsgList();
					logger.debug("报文解析完毕，开始进行具体操作。");

					// The dispatcher returns a whole new ResponseMessage, which replaces the
					// SUCCESS placeholder.
					if (isOldImpl) {
						responseMessage = ResDispatcher.handleOldImpl(daoType,
								messageList, rsmId, resDaoClass);
					} else {
						responseMessage = ResDispatcher.dispatch(daoType, messageList, rsmId,resDaoClass);
					}
				} else {
					responseMessage.setStatus(ResponseMessage.FAILURE);
					responseMessage.setFailReason(valResult.getFailReason());
					logger.error("身份验证失败！");
				}
			} catch (Exception e) {
				// Any exception from validation, decoding or dispatch ends here with one generic
				// reason; the cause appears only in the log.
				responseMessage.setStatus(ResponseMessage.FAILURE);
				responseMessage.setFailReason("报文处理失败！");
				logger.error("报文处理失败！", e);
			}
		} else {
			responseMessage.setStatus(ResponseMessage.FAILURE);
			responseMessage.setFailReason("报文为空！");
			logger.error("报文为空！");
		}

		// 报文加密返回
		EncContent<IMessage> content = EncapsulateEncContent
				.encapsulateEncContent(responseMessage);
		DataPackage dataPackage = new DataPackage();
		EncapsulateDataPackage.encDataPackage(dataPackage,
				JsonUtil.bean2Str(content));
		String response = JsonUtil.bean2Str(dataPackage);
		// The JSON is encoded to UTF-8 bytes, and the Base64 output is read back as UTF-8 text.
		response = new String(Base64.encode(response.getBytes("UTF-8")),
				"UTF-8");

		return response;
	}

}
