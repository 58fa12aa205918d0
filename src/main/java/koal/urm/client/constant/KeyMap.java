/*
 * Holds three fixed column-description tables, for organisations, users and applications, each
 * mapping a column name to a five-element array: key marker, column name, full type, base type and
 * nullable flag. The static block fills all three once when the class is first loaded, and the
 * three getters are plain lookups by exact, case-sensitive column name. The maps are public,
 * static and mutable, so a put or remove by any caller changes what every later lookup sees. The
 * arrays handed out are the stored ones, not copies.
 */
package koal.urm.client.constant;

import java.util.HashMap;

public class KeyMap {
    /**
     * Organisation columns. Only ORG_ID carries the PRI marker and the NO nullable flag; every
     * other entry has an empty marker and YES.
     */
    public static HashMap<String, String[]> orgMap = new HashMap<String, String[]>();
    public static HashMap<String, String[]> userMap = new HashMap<String, String[]>();
    public static HashMap<String, String[]> appMap = new HashMap<String, String[]>();


    static {
        // Array layout used by every entry: index 0 is the key marker (PRI or empty), 1 repeats
        // the map key, 2 is the type with its length, 3 is the type without length, and 4 is YES
        // or NO for nullable.
        orgMap.put("ORG_ID", new String[]{"PRI", "ORG_ID", "varchar(64)", "varchar", "NO"});
        orgMap.put("ORG_NO", new String[]{"", "ORG_NO", "varchar(32)", "varchar", "YES"});
        orgMap.put("ORG_NAME", new String[]{"", "ORG_NAME", "varchar(128)", "varchar", "YES"});
        orgMap.put("PARENT_ORG_ID", new String[]{"", "PARENT_ORG_ID", "varchar(64)", "varchar", "YES"});
        orgMap.put("ORG_NAME_PY", new String[]{"", "ORG_NAME_PY", "varchar(256)", "varchar", "YES"});
        orgMap.put("ORG_LEADER", new String[]{"", "ORG_LEADER", "varchar(32)", "varchar", "YES"});
        orgMap.put("ORG_LINKMAN", new String[]{"", "ORG_LINKMAN", "varchar(32)", "varchar", "YES"});
        orgMap.put("ORG_TELEPHONE", new String[]{"", "ORG_TELEPHONE", "varchar(20)", "varchar", "YES"});
        orgMap.put("ORG_POSTCODE", new String[]{"", "ORG_POSTCODE", "varchar(20)", "varchar", "YES"});
        orgMap.put("ORG_ADDRESS", new String[]{"", "ORG_ADDRESS", "varchar(128)", "varchar", "YES"});
        orgMap.put("ORG_DES", new String[]{"", "ORG_DES", "varchar(512)", "varchar", "YES"});
        orgMap.put("ORG_STATUS", new String[]{"", "ORG_STATUS", "int", "int", "YES"});

        // In the user table USER_ID is the single PRI column, while ORG_ID and USER_NO are also
        // flagged NO though they are not marked as keys.
        userMap.put("USER_ID", new String[]{"PRI", "USER_ID", "varchar(64)", "varchar", "NO"});
        userMap.put("ORG_ID", new String[]{"", "ORG_ID", "varchar(64)", "varchar", "NO"});
        userMap.put("USER_NO", new String[]{"", "USER_NO", "varchar(64)", "varchar", "NO"});
        userMap.put("USER_NAME", new String[]{"", "USER_NAME", "varchar(32)", "varchar", "YES"});
        userMap.put("USER_NAMEPY", new String[]{"", "USER_NAMEPY", "varchar(32)", "varchar", "YES"});
        userMap.put("USER_EMAIL", new String[]{"", "USER_EMAIL", "varchar(32)", "varchar", "YES"});
        userMap.put("USER_TELEPHONE", new String[]{"", "USER_TELEPHONE", "varchar(32)", "varchar", "YES"});
        userMap.put("USER_MOBILE", new String[]{"", "USER_MOBILE", "varchar(32)", "varchar", "YES"});
        userMap.put("USER_PHOTO", new String[]{"", "USER_PHOTO", "text", "text", "YES"});
        userMap.put("USER_NATIONALITY", new String[]{"", "USER_NATIONALITY", "varchar(10)", "varchar", "YES"});
        userMap.put("USER_SEX", new String[]{"", "USER_SEX", "varchar(1)", "varchar", "YES"});
        userMap.put("USER_BIRTHDAY", new String[]{"", "USER_BIRTHDAY", "datetime", "datetime", "YES"});
        userMap.put("CA_USER_ID", new String[]{"", "CA_USER_ID", "varchar(64)", "varchar", "YES"});
        userMap.put("CERT_CN", new String[]{"", "CERT_CN", "varchar(32)", "varchar", "YES"});
        userMap.put("SIGN_CERT_SN", new String[]{"", "SIGN_CERT_SN", "varchar(32)", "varchar", "YES"});
        userMap.put("SIGN_CERT", new String[]{"", "SIGN_CERT", "text", "text", "YES"});
        userMap.put("ENC_CERT", new String[]{"", "ENC_CERT", "text", "text", "YES"});
        userMap.put("ENC_CERT_SN", new String[]{"", "ENC_CERT_SN", "varchar(32)", "varchar", "YES"});
        userMap.put("CERT_NOT_BEFORE", new String[]{"", "CERT_NOT_BEFORE", "datetime", "datetime", "YES"});
        userMap.put("CERT_NOT_AFTER", new String[]{"", "CERT_NOT_AFTER", "datetime", "datetime", "YES"});
        userMap.put("LOGIN_NAME", new String[]{"", "LOGIN_NAME", "varchar(64)", "varchar", "YES"});
        userMap.put("PASSWORD", new String[]{"", "PASSWORD", "varchar(64)", "varchar", "YES"});
        userMap.put("PART_TIME", new String[]{"", "PART_TIME", "varchar(1000)", "varchar", "YES"});
        userMap.put("USER_STATUS", new String[]{"", "USER_STATUS", "int", "int", "YES"});

        // Application columns. APP_ID is the only PRI entry, and unlike in the user table, ORG_ID
        // here is flagged YES.
        appMap.put("APP_ID", new String[]{"PRI", "APP_ID", "varchar(64)", "varchar", "NO"});
        appMap.put("APP_NO", new String[]{"", "APP_NO", "varchar(64)", "varchar", "YES"});
        appMap.put("APP_NAME", new String[]{"", "APP_NAME", "varchar(32)", "varchar", "YES"});
        appMap.put("APP_IP", new String[]{"", "APP_IP", "varchar(40)", "varchar", "YES"});
        appMap.put("APP_DOMAIN", new String[]{"", "APP_DOMAIN", "varchar(100)", "varchar", "YES"});
        appMap.put("APP_LOGO", new String[]{"", "APP_LOGO", "text", "text", "YES"});
        appMap.put("APP_TYPE", new String[]{"", "APP_TYPE", "varchar(32)", "varchar", "YES"});
        appMap.put("APP_URL", new String[]{"", "APP_URL", "varchar(200)", "varchar", "YES"});
        appMap.put("APP_PORT", new String[]{"", "APP_PORT", "varchar(20)", "varchar", "YES"});
        appMap.put("APP_LINKMAN", new String[]{"", "APP_LINKMAN", "varchar(40)", "varchar", "YES"});
        appMap.put("APP_LINKTEL", new String[]{"", "APP_LINKTEL", "varchar(40)", "varchar", "YES"});
        appMap.put("APP_STATUS", new String[]{"", "APP_STATUS", "int", "int", "YES"});
        appMap.put("ORG_ID",new String[]{"","ORG_ID","varchar(64)","varchar","YES"});
        // The certificate columns from here on repeat the user table's certificate entries with
        // identical types.
        appMap.put("CERT_CN", new String[]{"", "CERT_CN", "varchar(32)", "varchar", "YES"});
        appMap.put("SIGN_CERT_SN", new String[]{"", "SIGN_CERT_SN", "varchar(32)", "varchar", "YES"});
        appMap.put("SIGN_CERT", new String[]{"", "SIGN_CERT", "text", "text", "YES"});
        appMap.put("ENC_CERT", new String[]{"", "ENC_CERT", "text", "text", "YES"});
        appMap.put("ENC_CERT_SN", new String[]{"", "ENC_CERT_SN", "varchar(32)", "varchar", "YES"});
        appMap.put("CERT_NOT_BEFORE", new String[]{"", "CERT_NOT_BEFORE", "datetime", "datetime", "YES"});
        appMap.put("CERT_NOT_AFTER", new String[]{"", "CERT_NOT_AFTER", "datetime", "datetime", "YES"});


    }


    /**
     * Returns the stored array, or null when the name is absent. For example,
     * getOrgSchema("ORG_ID") gives {"PRI","ORG_ID","varchar(64)","varchar","NO"}, while "org_id"
     * gives null because HashMap keys match case-sensitively.
     */
    public static String[] getOrgSchema(String key) {
        return orgMap.get(key);
    }

    /**
     * Same lookup against the user table. Callers must check for null before indexing, and writing
     * into the returned array alters the shared entry.
     */
    public static String[] getUserSchema(String key) {
        return userMap.get(key);
    }

    /**
     * Same lookup against the application table; for example, "APP_LOGO" yields an array whose
     * index 2 and index 3 are both text.
     */
    public static String[] getAppSchema(String key) {
        return appMap.get(key);
    }
}
