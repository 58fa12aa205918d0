/*
 * Names the three transport choices for communication: plain HTTP and two HTTPS variants.
 */
package koal.urm.client.constant;

/**
 * @Description 通讯协议，枚举
 */
public enum ProtocolType {
    HTTP,
    SINGLE_TRACK_HTTPS,
    DOUBLE_TRACK_HTTPS

}
