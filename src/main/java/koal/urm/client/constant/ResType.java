/*
 * Enumerates resource kinds, each with a numeric id, a type string and a description.
 * getResTypeByType maps a type string back to a constant, getChoiceMap builds a
 * type-to-description map over all constants, and getPushAlarmChoiceMap builds an ordered subset
 * for push messages. The setters change the shared constants, so the lookup and both maps reflect
 * any such change.
 */
package koal.urm.client.constant;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @Description 资源类型，枚举
 */
public enum ResType {
    RES_TYPE_USER(0, "User", "用户"),
    RES_TYPE_APP(1, "App", "应用"),
    RES_TYPE_ORG(2, "Org", "组织机构"),
    RES_TYPE_CERT(3, "Cert", "证书"),
    RES_TYPE_ACCOUNT(4, "Account", "账号信息"),
    RES_TYPE_GROUP(5, "Group", "组信息"),
    RES_TYPE_ROLE(6, "Role", "角色信息"),
    RES_TYPE_RES(7, "Res", "资源"),
    RES_TYPE_RIGHTS(8, "Rights", "权限"),
    RES_TYPE_GROUP_ROLE(9, "Group_Role", "组权限"),
    RES_TYPE_GROUP_USER(10, "Group_User", "组成员"),
    RES_TYPE_ROLE_RES(11, "Role_Res", "角色资源"),
    RES_TYPE_USER_ROLE(12, "User_Role", "用户角色"),
    RES_TYPE_USER_ROLE_MERG(13, "User_Role_MERG", "用户角色合并"),
    RES_TYPE_LOG(14, "Log", "日志数据"),
    RES_TYPE_DICTIONARY(15, "Dictionary", "字典数据"),
    RES_TYPE_USER_INFO_RES(16, "User_Info_Res", "用户资源"),
    RES_TYPE_USER_APP(17, "User_App", "用户应用"),
    RES_TYPE_PORTAL_USER(18, "Portal_User", "自助用户"),
    RES_TYPE_PORTAL_CERT(19, "Portal_Cert", "自助证书"),
    RES_TYPE_PORTAL_RIGHTS(20, "Portal_Rights", "自助权限"),
    RES_TYPE_PORTAL_ORG(21, "Portal_Org", "自助组织机构"),
    RES_TYPE_GATEWAY(22, "Gateway", "网关"),
    /**
     * Its type string starts in lowercase, unlike the others, and lookups must use it exactly in
     * that form.
     */
    RES_TYPE_GATEWAY_TACTICS(23, "gatewayTactics", "网关策略");



    private ResType(int id, String type, String desc) {
        this.id = id;
        this.type = type;
        this.desc = desc;
    }

    private int id;
    private String type;
    private String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing a type changes which string getResTypeByType matches and which keys both choice
     * maps produce.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals and returns null when
     * nothing matches, including for a null argument. For example, "Cert" gives RES_TYPE_CERT but
     * "cert" gives null.
     */
    public static ResType getResTypeByType(String type) {
        ResType[] resTypes = ResType.values();
        for (ResType i : resTypes) {
            if (i.getType().equals(type)) {
                return i;
            }
        }
        return null;
    }

    /**
     * 返回 Map<type,desc> 元素可枚举
     * @return
     */
    public static Map<String,String> getChoiceMap(){
        // A HashMap gives no iteration order. All 24 constants go in, one entry each, since their
        // type strings are distinct.
        Map<String,String> map = new HashMap<String,String>();
        for(ResType item : ResType.values()){
            map.put(item.getType(),item.getDesc());
        }
        return map;
    }

    /**
     * 返回 Map<type,desc> 元素可枚举 该方法用于返回推送类型
     * @return
     */
    public static Map<String,String> getPushAlarmChoiceMap(){
        // A LinkedHashMap keeps insertion order, so callers iterating it get Org first and Group
        // last. It holds ten entries, and Org, Role and Group use labels that differ from their
        // desc.
        Map<String,String> map = new LinkedHashMap<String,String>();
        //设置推送消息的类型
        map.put(RES_TYPE_ORG.type,"机构");
        map.put(RES_TYPE_USER.type,RES_TYPE_USER.desc);
        map.put(RES_TYPE_CERT.type,RES_TYPE_CERT.desc);
        map.put(RES_TYPE_APP.type,RES_TYPE_APP.desc);
        map.put(RES_TYPE_RES.type,RES_TYPE_RES.desc);
        map.put(RES_TYPE_RIGHTS.type,RES_TYPE_RIGHTS.desc);
        map.put(RES_TYPE_ROLE.type,"角色");
        map.put(RES_TYPE_ROLE_RES.type,RES_TYPE_ROLE_RES.desc);
        map.put(RES_TYPE_USER_ROLE.type,RES_TYPE_USER_ROLE.desc);
        map.put(RES_TYPE_GROUP.type,"组");
        return map;
    }
}
