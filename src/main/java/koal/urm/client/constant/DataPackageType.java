/*
 * Names the data packaging modes with integer codes 0 to 3 and a description, and resolves a code
 * back to its constant.
 */
package koal.urm.client.constant;

public enum DataPackageType {
    DATA_TYPE_PLAIN(0, "明文"),
    DATA_TYPE_SIGN_ONLY(1, "仅签名"),
    DATA_TYPE_ENC_ONLY(2, "仅加密"),
    DATA_TYPE_COMM_CODE(3, "通讯码");


    private int dataType;
    private String desc;

    DataPackageType(int dataType, String desc){
        this.dataType = dataType;
        this.desc = desc;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Scans all values without stopping, so a later match would replace an earlier one. With
     * unique codes the result is the single matching constant. An unknown code, such as 4, gives
     * null.
     */
    public static DataPackageType getType(int dataType) {
        DataPackageType packageType = null;
        DataPackageType[] valueList = DataPackageType.values();
        for (DataPackageType value : valueList) {
            if (value.getDataType() == dataType) {
                packageType = value;
            }
        }
        return packageType;
    }
}
