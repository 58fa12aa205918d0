/*
 * Defines each certificate type as a string id, such as userCert1 or siteCert2, paired with a
 * display name. Builds id-to-name maps for choice lists: all types, only the enterprise types, or
 * the types offered under a given template id from CertTemplate. Classifies a type id as SM2 or
 * RSA by checking whether it belongs to a fixed set of eight ids for each kind, and resolves ids
 * to names. The TreeMap results sort ids as strings, so userCert101 comes before userCert2.
 */
package koal.urm.client.constant;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import koal.urm.client.util.StringUtil;

/**
 * @Description 证书类型
 */
public enum CertType {

    PERSON_SINGLE_CERT_RSA("userCert1", "RSA个人单证书(RSA证书)"),

    PERSON_DUAL_CERT_RSA("userCert2", "RSA个人双证书(RSA证书)"),

    PERSON_SINGLE_CERT_ECC("userCert3", "SM2个人单证书(SM2证书)"),

    PERSON_DUAL_CERT_ECC("userCert4","SM2个人双证书(SM2证书)"),

    MULTI_APP_SINGLE_CERT_RSA("userCert101","RSA多应用单证书(RSA证书)"),

    MULTI_APP_DUAL_CERT_RSA("userCert102","RSA多应用双证书(RSA证书)"),

    PERSON_SINGLE_CERT_RSA_CALITE("userCert103","RSA签名单证书(RSA证书)"),

    MULTI_APP_SINGLE_CERT_ECC("userCert201", "SM2多应用单证书(SM2证书)"),

    MULTI_APP_DUAL_CERT_ECC("userCert202","SM2多应用双证书(SM2证书)"),

    PERSON_SINGLE_CERT_ECC_CALITE("userCert203","SM2签名单证书(SM2证书)"),

    ENT_SINGLE_CERT_RSA("entCert1", "RSA企业单证书(RSA证书)"),

    ENT_DUAL_CERT_RSA("entCert2","RSA企业双证书(RSA证书)"),

    ENTN_SINGLE_CERT_ECC("entCert3","SM2企业单证书(SM2证书)"),

    ENT_DUAL_CERT_ECC("entCert4","SM2企业双证书(SM2证书)"),

    SSL_SITE_CERT_RSA("siteCert1","SSL站点证书(RSA)"),

    SSL_SITE_CERT_ECC("siteCert2","SSL站点证书(SM2)");

    private String certTypeId = null;

    private String certTypeName = null;

    CertType(String certTypeId, String certTypeName) {
        this.certTypeId = certTypeId;
        this.certTypeName = certTypeName;
    }

    public String getCertTypeId() {
        return certTypeId;
    }

    public String getCertTypeName() {
        return certTypeName;
    }


    /**
     * Holds every type, sorted by id as plain strings: userCert1, userCert101, userCert102,
     * userCert103, userCert2, and so on. Numeric suffixes therefore do not sort by their value.
     */
    public static Map<String, String> getOrderChoiceMap() {
        // 排序获取Map选择器...
        TreeMap<String, String> map = new TreeMap<>();
        for (CertType item : CertType.values())
        {
            map.put(item.getCertTypeId(), item.getCertTypeName());
        }
        return map;
    }

    /**
     * Has the same entries as getOrderChoiceMap, but in a HashMap, so the iteration order is not
     * specified.
     */
    public static Map<String, String> getHashChoiceMap() {
        // 获取有选择Map
        Map<String, String> map = new HashMap<>();
        for (CertType item : CertType.values())
        {
            map.put(item.getCertTypeId(), item.getCertTypeName());
        }
        return map;
    }

    /**
     * Holds only the four entCert ids, in string order from entCert1 to entCert4.
     */
    public static Map<String, String> getEntChoiceMap() {
        // 获取企业证书选择Map
        TreeMap<String, String> map = new TreeMap<>();
        map.put(ENT_SINGLE_CERT_RSA.getCertTypeId(), ENT_SINGLE_CERT_RSA.getCertTypeName());
        map.put(ENT_DUAL_CERT_RSA.getCertTypeId(), ENT_DUAL_CERT_RSA.getCertTypeName());
        map.put(ENTN_SINGLE_CERT_ECC.getCertTypeId(), ENTN_SINGLE_CERT_ECC.getCertTypeName());
        map.put(ENT_DUAL_CERT_ECC.getCertTypeId(), ENT_DUAL_CERT_ECC.getCertTypeName());
        return map;
    }

    /**
     * Compares the template id case-sensitively. ca gives the four entries userCert1 to userCert4.
     * caLite gives the six entries userCert101 to userCert103 and userCert201 to userCert203.
     * caMork gives only userCert1. A null or unknown id gives an empty map.
     */
    public static Map<String, String> getOrderChoiceMap(String certTemplate) {
        // 根据证书模板获取证书类型
        TreeMap<String, String> map = new TreeMap<>();
        if (CertTemplate.CA.getCertTemplateId().equals(certTemplate)) {
            map.put(PERSON_SINGLE_CERT_RSA.getCertTypeId(), PERSON_SINGLE_CERT_RSA.getCertTypeName());
            map.put(PERSON_DUAL_CERT_RSA.getCertTypeId(), PERSON_DUAL_CERT_RSA.getCertTypeName());
            map.put(PERSON_SINGLE_CERT_ECC.getCertTypeId(), PERSON_SINGLE_CERT_ECC.getCertTypeName());
            map.put(PERSON_DUAL_CERT_ECC.getCertTypeId(), PERSON_DUAL_CERT_ECC.getCertTypeName());
        }else if (CertTemplate.CALITE.getCertTemplateId().equals(certTemplate)){
            map.put(MULTI_APP_SINGLE_CERT_RSA.getCertTypeId(), MULTI_APP_SINGLE_CERT_RSA.getCertTypeName());
            map.put(MULTI_APP_DUAL_CERT_RSA.getCertTypeId(), MULTI_APP_DUAL_CERT_RSA.getCertTypeName());
            map.put(PERSON_SINGLE_CERT_RSA_CALITE.getCertTypeId(), PERSON_SINGLE_CERT_RSA_CALITE.getCertTypeName());
            map.put(MULTI_APP_SINGLE_CERT_ECC.getCertTypeId(), MULTI_APP_SINGLE_CERT_ECC.getCertTypeName());
            map.put(MULTI_APP_DUAL_CERT_ECC.getCertTypeId(), MULTI_APP_DUAL_CERT_ECC.getCertTypeName());
            map.put(PERSON_SINGLE_CERT_ECC_CALITE.getCertTypeId(), PERSON_SINGLE_CERT_ECC_CALITE.getCertTypeName());
        }else if(CertTemplate.CAMORK.getCertTemplateId().equals(certTemplate)){
            map.put(PERSON_SINGLE_CERT_RSA.getCertTypeId(), PERSON_SINGLE_CERT_RSA.getCertTypeName());
        }
        return map;
    }

    /**
     * Rebuilds its set of eight SM2 ids on every call. The result depends only on whether the key
     * is present; the names stored in the map are never read. The StringUtil.isEmpty check runs
     * first, and because && short-circuits, the lookup is skipped whenever that check reports
     * empty. For example, userCert203 gives true and userCert1 gives false.
     */
    public static boolean isSm2Type(String certType){
        Map<String, String> map = new TreeMap<>();
        map.put(PERSON_SINGLE_CERT_ECC.getCertTypeId(), PERSON_SINGLE_CERT_ECC.getCertTypeName());
        map.put(PERSON_SINGLE_CERT_ECC_CALITE.getCertTypeId(), PERSON_SINGLE_CERT_ECC_CALITE.getCertTypeName());
        map.put(PERSON_DUAL_CERT_ECC.getCertTypeId(), PERSON_DUAL_CERT_ECC.getCertTypeName());
        map.put(MULTI_APP_DUAL_CERT_ECC.getCertTypeId(), MULTI_APP_DUAL_CERT_ECC.getCertTypeName());
        map.put(ENTN_SINGLE_CERT_ECC.getCertTypeId(), ENTN_SINGLE_CERT_ECC.getCertTypeName());
        map.put(ENT_DUAL_CERT_ECC.getCertTypeId(), ENT_DUAL_CERT_ECC.getCertTypeName());
        map.put(SSL_SITE_CERT_ECC.getCertTypeId(), SSL_SITE_CERT_ECC.getCertTypeName());
        map.put(MULTI_APP_SINGLE_CERT_ECC.getCertTypeId(), MULTI_APP_SINGLE_CERT_ECC.getCertTypeName());
        if (!StringUtil.isEmpty(certType) && map.containsKey(certType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates by id, so certType must not be null. Each of the eight ECC constants gives true.
     */
    public static boolean isSm2Type(CertType certType){
        return isSm2Type(certType.getCertTypeId());
    }

    /**
     * Uses the same membership test as isSm2Type, here over the eight RSA ids, siteCert1 among
     * them. The RSA and SM2 sets share no id, and together they cover all sixteen constants. Every
     * known id is therefore in exactly one of the two sets.
     */
    public static boolean isRSAType(String certType){
        Map<String, String> map = new TreeMap<>();
        map.put(ENT_SINGLE_CERT_RSA.getCertTypeId(), ENT_SINGLE_CERT_RSA.getCertTypeName());
        map.put(ENT_DUAL_CERT_RSA.getCertTypeId(), ENT_DUAL_CERT_RSA.getCertTypeName());
        map.put(PERSON_SINGLE_CERT_RSA.getCertTypeId(), PERSON_SINGLE_CERT_RSA.getCertTypeName());
        map.put(PERSON_SINGLE_CERT_RSA_CALITE.getCertTypeId(), PERSON_SINGLE_CERT_RSA_CALITE.getCertTypeName());
        map.put(PERSON_DUAL_CERT_RSA.getCertTypeId(), PERSON_DUAL_CERT_RSA.getCertTypeName());
        map.put(MULTI_APP_DUAL_CERT_RSA.getCertTypeId(), MULTI_APP_DUAL_CERT_RSA.getCertTypeName());
        map.put(SSL_SITE_CERT_RSA.getCertTypeId(), SSL_SITE_CERT_RSA.getCertTypeName());
        map.put(MULTI_APP_SINGLE_CERT_RSA.getCertTypeId(), MULTI_APP_SINGLE_CERT_RSA.getCertTypeName());
        if (!StringUtil.isEmpty(certType) && map.containsKey(certType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns an empty string for an unknown or null id, where getNameById returns null for the
     * same input.
     */
    public static String getSHowValue(String certTypeId){
        for(CertType certType : values()){
            if(certType.getCertTypeId().equals(certTypeId)){
                return certType.getCertTypeName();
            }
        }
        return "";
    }

    /**
     * 根据id获取名称
     * @param id
     * @return
     */
    public static String getNameById(String id){
        // Searches all sixteen constants in order, comparing ids case-sensitively with equals.
        CertType[] certTypes = CertType.values();
        for (CertType i : certTypes) {
            if (i.getCertTypeId().equals(id))
            {
                return i.getCertTypeName();
            }
        }
        return null;
    }
}
