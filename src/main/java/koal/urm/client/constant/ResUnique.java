/*
 * Pairs each resource type string with the field name that identifies its records, stored in desc;
 * the type strings reuse those of ResType wherever both define one. The last two constants instead
 * name the keys from which getUnique1 and getUnique2 read unique ids out of a record map. Lookups
 * by type are linear, case-sensitive scans that return null when nothing matches.
 */
package koal.urm.client.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 关键资源的唯一区分字段
 */
public enum ResUnique {
    RES_UNIQUE_ORG("Org", "ORG_ID"),
    RES_UNIQUE_USER("User","USER_ID"),
    RES_UNIQUE_CERT("Cert","CERT_ID"),
    RES_UNIQUE_APP("App","APP_NO"),
    RES_UNIQUE_ACCOUNT("Account","ACCOUNT_ID"),
    RES_UNIQUE_GROUP("Group","GROUP_ID"),
    RES_UNIQUE_ROLE("Role","ROLE_ID"),
    RES_UNIQUE_RES("Res","RES_ID"),
    RES_UNIQUE_RIGHTS("Rights","RIGHTS_ID"),
    RES_UNIQUE_DICTIONARY("Dictionary","OBJECTID"),
    RES_UNIQUE_GROUP_ROLE("Group_Role","GROUP_ROLE_ID"),
    RES_UNIQUE_GROUP_USER("Group_User","GROUP_USER_ID"),
    /**
     * Rights, Role_Res and User_Role all use RIGHTS_ID, and several types share OBJECTID, so a
     * field name does not identify one type.
     */
    RES_UNIQUE_ROLE_RES("Role_Res","RIGHTS_ID"),
    RES_UNIQUE_USER_ROLE("User_Role","RIGHTS_ID"),
    RES_TYPE_USER_INFO_RES("User_Info_Res","OBJECTID"),

    RES_UNIQUE_LOG("Log","LOG_ID"),
    RES_UNIQUE_USER_APP("User_App","OBJECTID"),
    RES_UNIQUE_PORTAL_USER("Portal_User","USER_NO"),
    RES_UNIQUE_PORTAL_CERT("Portal_Cert","CERT_ID"),
    RES_UNIQUE_PORTAL_RIGHT("Portal_Rights","OBJECTID"),
    RES_UNIQUE_ID_1("UNIQUE_ID","UNIQUE_ID_1"),
    RES_UNIQUE_ID_2("UNIQUE_ID_2","UNIQUE_ID_2");



    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private ResUnique(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static ResUnique getResUniqueByType(String type) {
        ResUnique[] resUniques = ResUnique.values();
        for (ResUnique i : resUniques) {
            if (i.getType().equals(type)) {
                return i;
            }
        }
        return null;
    }
    /**
     * Same scan as getResUniqueByType, but it returns the field name directly. For example, "App"
     * gives APP_NO, and an unknown type gives null.
     */
    public static String getDescByType(String type){
        ResUnique[] resUniques = ResUnique.values();
        for(ResUnique i : resUniques){
            if(i.getType().equals(type)){
                return  i.getDesc();
            }
        }
        return null;
    }
    /**
     * 返回 Map<type,desc> 元素可枚举
     * @return
     */
    public static Map<String,String> getChoiceMap(){
        Map<String,String> map = new HashMap<String,String>();
        for(ResUnique item : ResUnique.values()){
            map.put(item.getType(),item.getDesc());
        }
        return map;
    }

    /**
     * Returns the value's toString, or null when the key is missing or mapped to null. A null map
     * throws NullPointerException.
     */
    public static String getStrValue(Map<String, Object> map, String key) {
        Object valueObj = map.get(key);
        if (valueObj != null) {
            return valueObj.toString();
        }
        return null;
    }

    /**
     * Reads UNIQUE_ID_1 first and falls back to UNIQUE_ID only when that gives null. So
     * {UNIQUE_ID_1=7, UNIQUE_ID=42} yields "7", and {UNIQUE_ID=42} yields "42".
     */
    public static String getUnique1(Map<String, Object> map) {
        String unique = getStrValue(map, RES_UNIQUE_ID_1.getDesc());//优先使用unique_id_1
        if (null == unique) {
            unique = getStrValue(map, RES_UNIQUE_ID_1.getType());//兼容接口没有unique_id_1情况
        }
        return unique;
    }

    /**
     * Reads only UNIQUE_ID_2, with no fallback key.
     */
    public static String getUnique2(Map<String, Object> map) {
        return getStrValue(map, RES_UNIQUE_ID_2.getDesc());
    }
}
