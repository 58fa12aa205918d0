/*
 * Lists the protocol versions; each constant carries its version code string, read through
 * getVersionCode.
 */
package koal.urm.client.constant;

/**
 * @Description 协议版本号，枚举
 */
public enum Version {
	VERSION_2_0("2.0");

	private String versionCode;

	private Version(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionCode() {
		return versionCode;
	}
}
