/*
 * Fills a DataPackage in place with request content and returns the same object. The package's
 * numeric type picks a DataPackageType, with unknown codes falling back to plain, and the
 * content's UTF-8 bytes are stored Base64-encoded. For the three other handled types, the related
 * algorithm, key and signature fields are set to empty strings, so every handled type carries the
 * same encoded content.
 */
package koal.urm.client.service;

import java.io.UnsupportedEncodingException;

import koal.urm.client.constant.DataPackageType;
import koal.urm.client.domain.DataPackage;
import koal.urm.client.util.Base64;

/**
 * 封装数据包类
 *
 */
public class EncapsulateDataPackage {
	/**
	 * 打包数据包
	 * @param dp 数据包
	 * @param content 待打包的数据
	 * @return 打包后的数据包
	 * @throws Exception
	 */
	public static DataPackage encDataPackage(DataPackage dp, String content) throws Exception {
		// 若指定数据类型不支持，则自动设置为明文模式
		int type = dp.getType();
		// An unknown code, e.g. 99, gives null here; the stored type is then rewritten to the
		// plain code so it matches the branch taken below.
		DataPackageType dataType = DataPackageType.getType(type);
		if (null == dataType) {
			dataType = DataPackageType.DATA_TYPE_PLAIN;
			dp.setType(dataType.getDataType());
		}

		byte[] contentBuffer = content.getBytes("UTF-8");
		if (dataType == DataPackageType.DATA_TYPE_PLAIN) {
			dp.setEncContent(getBase64String(contentBuffer));

		} else if (dataType == DataPackageType.DATA_TYPE_SIGN_ONLY) {
			// 签名字段留空，内容仅做base64编码
			dp.setSignAlgOid("");
			dp.setEncContent(getBase64String(contentBuffer));
			dp.setSignature("");
		} else if (dataType == DataPackageType.DATA_TYPE_ENC_ONLY) {
			// 加密字段留空，内容仅做base64编码
			dp.setEncAlgOid("");
			dp.setEncContent(getBase64String(contentBuffer));
			dp.setEncKey("");
		} else if (dataType == DataPackageType.DATA_TYPE_COMM_CODE) {
			// 签名与加密字段留空，内容仅做base64编码
			dp.setSignAlgOid("");
			dp.setEncAlgOid("");
			dp.setEncKey("");
			dp.setSignature("");
			dp.setEncContent(getBase64String(contentBuffer));
		} else {
			// Reached only for a type the lookup knows but no branch above handles; the package
			// keeps its type.
			throw new Exception("\u4e0d\u652f\u6301\u8be5\u7c7b\u578b\u7684\u6570\u636e\uff0c" + dataType);
		}
		return dp;
	}

	/**
	 * 获得base64编码的字符串
	 * @param contentBuffer
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private static String getBase64String(byte[] contentBuffer) throws UnsupportedEncodingException {
		return new String(Base64.encode(contentBuffer));
	}
}
