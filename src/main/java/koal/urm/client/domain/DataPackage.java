/*
 * Holds one exchange package: a type code choosing plain, sign-only, encrypt-only or combined
 * sign-and-encrypt mode, algorithm identifiers, key, signature, password and encContent, which
 * carries Base64 text of a JSON document. getPlainContent decodes encContent once and caches the
 * text, and getRequestContent and getResponseContent parse that text into EncContent of
 * RequestMessage or ResponseMessage. fromBytes undoes the outer layer: Base64 bytes become UTF-8
 * JSON, which fromString turns into a DataPackage. Constructors that take a type code also set the
 * version to the 2.0 protocol code.
 */
package koal.urm.client.domain;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import koal.urm.client.constant.DataPackageType;
import koal.urm.client.constant.Version;
import koal.urm.client.util.Base64;
import koal.urm.client.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

/**
 * <b>类描述：</b>
 *  <br>授权数据交换实体类(加密有效载荷)
 */
public class DataPackage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 数据格式标识。
     */
    private int type;
    /**
     * 签名算法。
     */
    private String signAlgOid;
    /**
     * 加密算法。
     */
    private String encAlgOid;
    /**
     * 加密密钥。
     */
    private String encKey;
    /**
     * 签名值。
     */
    private String signature;

    /**
     * 密码。
     */
    private String pwd;
    /**
     * 加密内容。
     */
    private String encContent;
    /**
     * 明文
     */
    private String plainContent;
    /**
     * 协议版本号。
     */
    private String version;


    /**
     * 默认构造器
     */
    public DataPackage() {
    }

    /**
     * 构造器
     * @param version 协议版本号
     */
    public DataPackage(String version) {
        // Only the version is set here, so type keeps its default of 0 and isValidateDataPackage
        // reports whatever DataPackageType maps 0 to.
        this.version = version;
    }


    /**
     * 构造器。
     */
    public DataPackage(int type) {
        this.type = type;
        // Unlike the no-arg and version-only constructors, both type-based constructors fix the
        // version to the 2.0 code.
        this.version = Version.VERSION_2_0.getVersionCode();
    }


    /**
     * 构造器。
     * @param type 数据格式标识。
     * @param pwd  密码。
     */
    public DataPackage(int type, String pwd) {
        this.type = type;
        this.pwd = pwd;
        this.version = Version.VERSION_2_0.getVersionCode();
    }

    /**
     * 获得数据格式标识。
     * @return 数据格式。
     */
    public int getType() {
        return type;
    }

    /**
     * 设置数据格式标识。
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获得签名算法。
     * @return 签名算法。
     */
    public String getSignAlgOid() {
        return signAlgOid;
    }

    /**
     * 设置签名算法。
     */
    public void setSignAlgOid(String signAlgOid) {
        this.signAlgOid = signAlgOid;
    }

    /**
     * 获得加密算法。
     * @return 加密算法。
     */
    public String getEncAlgOid() {
        return encAlgOid;
    }

    /**
     * 设置加密算法。
     */
    public void setEncAlgOid(String encAlgOid) {
        this.encAlgOid = encAlgOid;
    }

    /**
     * 获得加密密钥。
     * @return 加密密钥。
     */
    public String getEncKey() {
        return encKey;
    }

    /**
     * 设置加密密钥。
     */
    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    /**
     * 获取签名值。
     * @return 签名值。
     */
    public String getSignature() {
        return signature;
    }

    /**
     * 设置签名值。
     * @param signature 签名值。
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * 获取加密内容。
     * @return 加密内容。
     */
    public String getEncContent() {
        return encContent;
    }

    /**
     * 设置加密内容。
     * @param encContent 加密内容。
     */
    public void setEncContent(String encContent) {
        this.encContent = encContent;
    }

    /**
     * 获取密码。
     * @return 密码。
     */
    public String getPwd() {
        return pwd;
    }

    /**
     * 设置密码。
     *
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * 获得版本号。
     * @return 版本号。
     */
    public String getVersion() {
        return version;
    }

    /**
     * 设置版本号。
     * @param version 版本号。
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 检查数据包格式是否正确
     * @param ip
     * @return
     */
    public ResponseMessage isValidateDataPackage(String ip) {
        // A new ResponseMessage has a null status, so every branch below must set one.
        ResponseMessage result = new ResponseMessage();
        int dt = this.getType();
        // The int code is mapped to the enum first; the four modes listed below all pass, and any
        // other value falls to default.
        DataPackageType dataType = DataPackageType.getType(dt);
        switch (dataType) {

            case DATA_TYPE_PLAIN:
                /**
                 * 明文。
                 */
                result.setStatus(ResponseMessage.SUCCESS);
                break;
            case DATA_TYPE_SIGN_ONLY:
                /**
                 * 仅签名。
                 */
                result.setStatus(ResponseMessage.SUCCESS);
                break;
            case DATA_TYPE_ENC_ONLY:
                /**
                 * 仅加密。
                 */
                result.setStatus(ResponseMessage.SUCCESS);
                break;
            case DATA_TYPE_COMM_CODE:
                /**
                 * 密码模块加签加密。
                 */
                result.setStatus(ResponseMessage.SUCCESS);
                break;
            // Unsupported modes give FAILURE (-1) plus a fixed reason text; the result is returned
            // rather than thrown.
            default:
                result.setStatus(ResponseMessage.FAILURE);
                result.setFailReason("身份验证失败!不支持此类安全模式!");
        }
        return result;
    }

    /**
     * 获取明文报文
     * @return 明文字符串
     * @throws Exception 获取异常
     */
    public String getPlainContent() throws Exception {
        // Once plainContent is non-null it is returned as is, so changing encContent after the
        // first call does not change the text returned.
        if (plainContent == null) {
            // encContent is Base64 of UTF-8 bytes; the decoded bytes are read back as UTF-8 text.
            plainContent = new String(Base64.decode(encContent), "UTF-8");
        }
        return plainContent;
    }

    /**
     * 获取Request加密内容
     * @return 解析后的加密内容和签名信息
     * @throws Exception 解析异常
     */
    public EncContent<RequestMessage> getRequestContent() throws Exception {
        String content = this.getPlainContent();
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build EncContent with RequestMessage inside instead of plain maps.
        return JsonUtil.str2Bean(content,
                new TypeToken<EncContent<RequestMessage>>() {
                }.getType());

    }

    /**
     * 获取Response加密内容
     * @return 解析后的加密内容和签名内容
     * @throws Exception 解析异常
     */
    public EncContent<ResponseMessage> getResponseContent() throws Exception {
        String content = this.getPlainContent();
        return JsonUtil.str2Bean(content,
                new TypeToken<EncContent<ResponseMessage>>() {
                }.getType());
    }

    /**
     * Parses a JSON string straight into a DataPackage; fromBytes calls this after removing the
     * Base64 layer.
     */
    public static DataPackage fromString(String data) {

        return JsonUtil.str2Bean(data, DataPackage.class);
    }

    /**
     * 将Base64编码的JSON字节数组转换为DataPackage对象
     * @param data Base64编码的JSON字节数组
     * @return DataPackage对象
     * @throws UnsupportedEncodingException 转换异常
     */
    public static DataPackage fromBytes(byte[] data)
            throws UnsupportedEncodingException {
        // Example path: the input bytes are Base64 text, decoding gives the JSON bytes, and those
        // are read as UTF-8 before parsing.
        String dataPackageJson = new String(Base64.decode(data), "UTF-8");
        return DataPackage.fromString(dataPackageJson);
    }

    @Override
    public String toString() {
        // plainContent appears here as null until getPlainContent has run at least once.
        return "DataPackage{" +
                "type=" + type +
                ", version='" + version + '\'' +
                ", signAlgOid='" + signAlgOid + '\'' +
                ", encAlgOid='" + encAlgOid + '\'' +
                ", encKey='" + encKey + '\'' +
                ", signature='" + signature + '\'' +
                ", pwd='" + pwd + '\'' +
                ", encContent='" + encContent + '\'' +
                ", plainContent='" + plainContent + '\'' +
                '}';
    }
}
