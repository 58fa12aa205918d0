/*
 * Relates a certificate template id and a UserSort code to the certificate type ids allowed for
 * that pair, with one constant for each allowed triple. Looks up the allowed types together with
 * their display names. The ids and codes are taken from CertTemplate, UserSort and CertType when
 * this enum is initialised, so the strings and codes are defined in those enums. getCertTypeMap
 * filters the triples and takes the names from the full choice map in CertType.
 */
package koal.urm.client.constant;

import java.util.HashMap;
import java.util.Map;

public enum CertTypeUserTypeRelaction {

    CA_USER_SINGLE_RSA(CertTemplate.CA.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.PERSON_SINGLE_CERT_RSA.getCertTypeId()),

    CA_USER_RSA(CertTemplate.CA.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.PERSON_DUAL_CERT_RSA.getCertTypeId()),

    CA_USER_SINGLE_ECC(CertTemplate.CA.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.PERSON_SINGLE_CERT_ECC.getCertTypeId()),

    CA_USER_ECC(CertTemplate.CA.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.PERSON_DUAL_CERT_ECC.getCertTypeId()),

    CA_ENT_SINGLE_RSA(CertTemplate.CA.getCertTemplateId(), UserSort.DepUser.getCode(), CertType.ENT_SINGLE_CERT_RSA.getCertTypeId()),

    CA_ENT_RSA(CertTemplate.CA.getCertTemplateId(), UserSort.DepUser.getCode(), CertType.ENT_DUAL_CERT_RSA.getCertTypeId()),

    CA_ENT_SINGLE_ECC(CertTemplate.CA.getCertTemplateId(), UserSort.DepUser.getCode(), CertType.ENTN_SINGLE_CERT_ECC.getCertTypeId()),

    CA_ENT_ECC(CertTemplate.CA.getCertTemplateId(), UserSort.DepUser.getCode(), CertType.ENT_DUAL_CERT_ECC.getCertTypeId()),

    CALITE_USER_SINGLE_RSA(CertTemplate.CALITE.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.PERSON_SINGLE_CERT_RSA_CALITE.getCertTypeId()),

    CALITE_USER_RSA(CertTemplate.CALITE.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.MULTI_APP_DUAL_CERT_RSA.getCertTypeId()),

    CALITE_USER_SINGLE_ECC(CertTemplate.CALITE.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.PERSON_SINGLE_CERT_ECC_CALITE.getCertTypeId()),

    CALITE_USER_ECC(CertTemplate.CALITE.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.MULTI_APP_DUAL_CERT_ECC.getCertTypeId()),

    CALITE_USER_MULTI_APP_SINGLE_RSA(CertTemplate.CALITE.getCertTemplateId(), UserSort.PubUser.getCode(), CertType.MULTI_APP_SINGLE_CERT_RSA.getCertTypeId()),

    CALITE_USER_MULTI_APP_SINGLE_ECC(CertTemplate.CALITE.getCertTemplateId(), UserSort.PubUser.getCode(),CertType.MULTI_APP_SINGLE_CERT_ECC.getCertTypeId()),

    /**
     * Pairs caMork only with PubUser and userCert1, which matches what CertType offers for that
     * template.
     */
    CAMORK_USERSINGLE_RSA(CertTemplate.CAMORK.getCertTemplateId(), UserSort.PubUser.getCode(),CertType.PERSON_SINGLE_CERT_RSA.getCertTypeId());

    private String certTemplate;

    private int userSort;

    private String certTypeId = null;

    CertTypeUserTypeRelaction(String certTemplate, int userSort, String certTypeId) {
        this.certTemplate = certTemplate;
        this.userSort = userSort;
        this.certTypeId = certTypeId;
    }

    public String getCertTemplate() {
        return certTemplate;
    }

    public int getUserSort() {
        return userSort;
    }

    public String getCertTypeId() {
        return certTypeId;
    }

    /**
     * Checks every triple for an exact template match and an equal userSort. Each match is keyed
     * by its type id, with the name taken from CertType.getOrderChoiceMap. For example, caLite
     * with PubUser's code gives six ids, and ca with DepUser's code gives entCert1 to entCert4. A
     * null or unknown template, or a code that matches nothing, gives an empty HashMap whose order
     * is not fixed.
     */
    public static Map<String, String> getCertTypeMap(String certTemplate, int userSort){
        Map<String, String> certTypeMap = new HashMap<>();
        Map<String, String> allCertType = CertType.getOrderChoiceMap();
        for (CertTypeUserTypeRelaction item : CertTypeUserTypeRelaction.values()){
            if (item.certTemplate.equals(certTemplate) && item.userSort == userSort){
                certTypeMap.put(item.getCertTypeId(), allCertType.get(item.getCertTypeId()));
            }
        }
        return certTypeMap;
    }

    /**
     * Prints the caMork and PubUser result, which by the triples above holds only userCert1.
     */
    public static void main(String[] args) {
        Map<String, String> certTypeMap = getCertTypeMap(CertTemplate.CAMORK.getCertTemplateId(), UserSort.PubUser.getCode());
        System.out.println(certTypeMap);
    }
}
