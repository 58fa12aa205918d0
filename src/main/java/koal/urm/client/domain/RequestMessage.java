/*
 * Request body made of a resource type, an operation type and a property map. The constructor and
 * setProperties both pass the map through formatMap before storing it, so Integer and Long values
 * become their decimal strings, Date values become "yyyy-MM-dd HH:mm:ss" text, and nested maps are
 * converted the same way. The map is changed in place and the same instance is kept, so the
 * caller's map shows the converted values too.
 */
package koal.urm.client.domain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;

/**
 * <b>类描述：</b>
 * <p> 客户端请求数据JavaBean
 */
public class RequestMessage implements IMessage {

    /**
     * 资源类别。
     */
    private ResType resType;

    /**
     * 操作类别。
     */
    private OpType opType;

    /**
     * 属性列表。
     */
    private Map<String, Object> properties;


    /**
     * Leaves all three fields null; nothing is converted until setProperties runs.
     */
    public RequestMessage() {
    }

    /**
     * 构造器。
     *
     * @param resType     资源类别。
     * @param opType      操作类别。
     * @param properties  属性列表
     */
    public RequestMessage(ResType resType, OpType opType, Map<String, Object> properties) {

        this.resType = resType;
        this.opType = opType;
        this.formatMap(properties);
        this.properties = properties;
    }

    /**
     * 获取资源类别。
     *
     * @return 资源类别
     */
    public ResType getResType() {
        return resType;
    }

    /**
     * 设置资源类别。
     *
     */
    public void setResType(ResType resType) {
        this.resType = resType;
    }

    /**
     * 获取操作类别。
     *
     * @return 操作类别
     */
    public OpType getOpType() {
        return opType;
    }

    /**
     * 设置操作类别。
     *
     * @param opType 操作类别。
     */
    public void setOpType(OpType opType) {
        this.opType = opType;
    }

    /**
     * 获取属性列表。
     *
     * @return 属性列表
     */
    public Map<String, Object> getProperties() {
        return properties;
    }

    /**
     * 设置属性列表。
     *
     * @param properties 属性列表。
     */
    public void setProperties(Map<String, Object> properties) {
        this.formatMap(properties);
        this.properties = properties;
    }

    /**
     * 转换属性列表中值的数据类型，便于反序列化，
     * 默认将int/long/date类型转换为String类型，嵌套Map递归转换。
     *
     * @param properties 属性列表。
     * @return 转后的属性列表
     */
    private Map<String, Object> formatMap(Map<String, Object> properties) {
        if (null != properties) {
            // Every put below targets a key that is already present, so it replaces a value rather
            // than adding an entry while keySet is being iterated.
            for (String key : properties.keySet()) {
                Object valueObj = properties.get(key);
                if (valueObj instanceof Integer) {
                    // Example: Integer 42 is stored as the string "42".
                    properties.put(key, valueObj.toString());
                } else if (valueObj instanceof Long) {
                    properties.put(key, valueObj.toString());
                } else if (valueObj instanceof Date) {
                    // A new formatter is built for each Date value, using the JVM default time
                    // zone and a 24-hour clock.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    properties.put(key, sdf.format(valueObj));
                } else if(valueObj instanceof Map){
                    // The nested map is converted in place by recursion and the same instance is
                    // put back under its key.
                    properties.put(key, formatMap((Map<String, Object>) valueObj));
                } else {
                    // Values of any other type, including null, strings and lists, are stored
                    // unchanged.
                    properties.put(key, valueObj);
                }
            }
        }
        return properties;
    }

    @Override
    public String toString() {
        return "[资源类型 = " + resType + ","
                + "操作类型 = " + opType + ","
                + "属性列表 = " + properties + "]";
    }
}
