/*
 * Lists the certificate templates, each with a string id and a display name, and builds id-to-name
 * choice maps. One of these maps is filtered by a CA maker id from CaFirm. The filter keeps the
 * built-in template apart from the other templates.
 */
package koal.urm.client.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 证书模板
 * caMork---内置模板
 * ca-----标准模板
 */
public enum CertTemplate {

    CAMORK("caMork","内置CA模板"),

    CA("ca","标准CA模板"),

    CALITE("caLite","CALite模板");

    private String certTemplateId = null;

    private String certTemplateName = null;

    CertTemplate(String certTemplateId, String certTemplateName) {
        this.certTemplateId = certTemplateId;
        this.certTemplateName = certTemplateName;
    }

    public String getCertTemplateId() {
        return certTemplateId;
    }

    public String getCertTemplateName() {
        return certTemplateName;
    }

    /**
     * 获取选择Map
     *
     * @return
     */
    public static Map<String, String> getChoiceMap() {
        // Builds a new HashMap on each call, so the order of its entries is not fixed.
        Map<String, String> map = new HashMap<>();
        for (CertTemplate item : CertTemplate.values())
        {
            map.put(item.getCertTemplateId(), item.getCertTemplateName());
        }
        return map;
    }

    /**
     * 获取选择Map
     * 根据厂家ID选择模板名称
     *
     * @param caFirmId 厂家ID
     * @Return
     */
    public static Map<String, String> getChoiceMap(int caFirmId) {
        // The built-in maker id, 0, gets only the caMork template. Any other id, for example 2,
        // gets every template except caMork, which leaves ca and caLite.
        Map<String, String> map = new HashMap<>();
        if (caFirmId == CaFirm.MORK_CA.getId()){
            map.put(CertTemplate.CAMORK.getCertTemplateId(), CertTemplate.CAMORK.getCertTemplateName());
        }else {
            for (CertTemplate item : CertTemplate.values())
            {
                map.put(item.getCertTemplateId(), item.getCertTemplateName());
            }
            map.remove(CertTemplate.CAMORK.getCertTemplateId());
        }
        return map;
    }

    /**
     * 返回证书模板名称
     * @param id
     * @return
     */
    public static String getNameById(String id){
        // Compares the template id case-sensitively. A null or unknown id gives null.
        CertTemplate[] templates = CertTemplate.values();
        for (CertTemplate i : templates) {
            if (i.getCertTemplateId().equals(id))
            {
                return i.getCertTemplateName();
            }
        }
        return null;
    }
}
