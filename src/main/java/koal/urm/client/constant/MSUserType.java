/*
 * Enumerates five certificate user kinds, each fixed at construction with a numeric id from 1 to 5
 * and a display description, exposed only through read-only getters.
 */
package koal.urm.client.constant;

/**
 * @Description 微软用户类型，枚举
 */
public enum MSUserType {
    msUserCert(1, "智能卡用户"),
    msDomainCert(2, "域控制器"),
    msPcCert(3, "计算机"),
    msRsaServerCert(4, "Web服务器"),
    signCodeCert(5, "代码签名证书");


    private int typeId;
    private String typeDesc;


    public int getTypeId() {
        return typeId;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    MSUserType(int typeId, String typeDesc) {
        this.typeId = typeId;
        this.typeDesc = typeDesc;
    }


}
