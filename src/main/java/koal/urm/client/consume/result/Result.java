/*
 * Carries an operation outcome as a nullable Integer status and a failure reason, set and read
 * through plain accessors.
 */
package koal.urm.client.consume.result;

/**
 * <b>类描述：</b><br>
 * <b>操作结果，含成功或失败状态和失败原因</b>
 */
public class Result {

	/**
	 * 状态
	 * 0成功;-1失败
	 */
	private Integer status;

	/**
	 * 失败原因。
	 */
	private String failReason;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
}
