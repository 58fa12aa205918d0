/*
 * Maps each CA maker to a numeric id and a display label, and offers lookups from label to
 * constant and from id to label, plus an id-to-label map for choice lists.
 */
package koal.urm.client.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 生产厂家
 */
public enum CaFirm {

    MORK_CA(0,"内置CA"),

    KOAL_CA(1,"格尔CA"),

    OTHER_CA(2,"其他CA");

    private int id;

    private String type;

    CaFirm(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 根据字符串返回对应的枚举
     *
     * @param type
     * @return
     */
    public static CaFirm getResTypeByType(String type) {
        // Matches the label exactly and case-sensitively through equals. A null or unknown label
        // matches no constant, and the method returns null.
        CaFirm[] firms = CaFirm.values();
        for (CaFirm i : firms) {
            if (i.getType().equals(type))
            {
                return i;
            }
        }
        return null;
    }

    /**
     * 获取选择Map
     *
     * @return
     */
    public static Map<Integer, String> getChoiceMap() {
        // Builds a new HashMap from all constants on every call, so callers may change the
        // returned map. The order of the ids in it is not fixed.
        Map<Integer, String> map = new HashMap<Integer, String>();
        for (CaFirm item : CaFirm.values())
        {
            map.put(item.getId(), item.getType());
        }
        return map;
    }

    /**
     * 根据id获取名称
     * @param id
     * @return
     */
    public static String getTypeById(int id){
        // Returns null, not an empty string, when no constant has the id, for example 3.
        CaFirm[] firms = CaFirm.values();
        for (CaFirm i : firms) {
            if (i.getId() == id)
            {
                return i.getType();
            }
        }
        return null;
    }
}
