/*
 * Reply body holding a status, SUCCESS (0) or FAILURE (-1), an optional failReason (the constants
 * give standard texts), the resource and operation types as strings, and a list of property maps.
 * setPropertiesList converts Integer, Long and Date values in each map to strings in place before
 * storing the list, while setProperties appends one map as given. Unlike RequestMessage, nested
 * maps inside a property map are left unconverted.
 */
package koal.urm.client.domain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <b>类描述：</b>
 * <p> 注册/更新/删除/注销接口的，返回执行成功或失败的参数值
 *
 */
public class ResponseMessage implements IMessage {

    /**
     * Status codes written into status; isValidateDataPackage uses them to report whether a
     * package mode is supported.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    /**
     * Standard failReason texts for unsupported operation, unsupported resource, callback setup
     * error, rollback failure and resource processing failure.
     */
    public static final String FAIL_REASON_NOT_SUPPORTED_OP = "不支持的操作类型";
    public static final String FAIL_REASON_NOT_SUPPORTED_RESOURCE= "不支持的资源类型";
    public static final String FAIL_REASON_BAD_CALLBACK_DAO = "资源接口实现类初始化错误";
    public static final String FAIL_REASON_ROLL_BACK_ERROR = "回滚操作失败";
    public static final String FAIL_REASON_RES_OP_ERROR = "资源处理失败";

    /**
     * 资源类别。
     */
    private String resType;

    /**
     * 操作类别。
     */
    private String opType;

    /**
     * 状态
     * 0成功;-1失败
     */
    private Integer status;

    /***
     * 失败原因。
     */
    private String failReason;

    /**
     * 属性列表。
     */
    private List<Map<String, Object>> propertiesList = new ArrayList<Map<String, Object>>();


    /**
     * 获取资源类别。
     *
     * @return 资源类别
     */
    public String getResType() {
        return resType;
    }

    /**
     * 设置资源类别。
     *
     */
    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * 获取操作类别。
     *
     * @return 操作类别
     */
    public String getOpType() {
        return opType;
    }

    /**
     * 设置操作类别。
     *
     * @param opType 操作类别。
     */
    public void setOpType(String opType) {
        this.opType = opType;
    }

    /**
     * 获取状态（0成功,-1失败）。
     *
     * @return 状态
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 设置状态（0,成功；-1失败）。
     *
     * @param status 状态（0,成功；-1失败）。
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 获取状态原因。
     *
     * @return 状态原因
     */
    public String getFailReason() {
        return failReason;
    }

    /**
     * 设置状态原因。
     *
     */
    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }


    /**
     * 获取资源属性列表
     * @return 获取资源属性列表
     */
    public List<Map<String, Object>> getPropertiesList() {
        return propertiesList;
    }

    public void setPropertiesList(List<Map<String, Object>> propertiesList) {
        // A null list skips conversion and is then stored as null, replacing the empty list the
        // field starts with.
        formatListMap(propertiesList);
        this.propertiesList = propertiesList;
    }

    public void setProperties(Map<String,Object> map){
        // Appends to the current list without type conversion; this needs propertiesList to be
        // non-null, which holds unless setPropertiesList was given null.
        this.propertiesList.add(map);
    }

    /**
     * 转换map属性中的int/long/date类型，便于反序列化。
     *
     * @param propertiesList 属性列表。
     */
    private void formatListMap(List<Map<String, Object>> propertiesList){
        if(propertiesList != null) {
            for (Map<String, Object> properties : propertiesList) {
                // Each put below only replaces the value of an existing key, so the keySet loop
                // can keep going.
                for (String key : properties.keySet()) {
                    Object valueObj = properties.get(key);
                    // Example: Long 10 becomes "10"; Integer values are handled the same way.
                    if (valueObj instanceof Integer) {
                        properties.put(key, valueObj.toString());
                    } else if (valueObj instanceof Long) {
                        properties.put(key, valueObj.toString());
                    } else if (valueObj instanceof Date) {
                        // Dates use the same pattern as RequestMessage, so both message types
                        // carry times in one format.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        properties.put(key, sdf.format(valueObj));
                    } else {
                        // Everything else, nested maps included, is put back unchanged.
                        properties.put(key, valueObj);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "ResponseMessage{" +
                "resType='" + resType + '\'' +
                ", opType='" + opType + '\'' +
                ", status=" + status +
                ", failReason='" + failReason + '\'' +
                ", propertiesList=" + propertiesList +
                '}';
    }
}
