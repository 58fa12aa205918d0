/*
 * Enumerates the operation kinds the client can name, each carrying a display description. Many
 * actions come as an apply, review and final-action group, such as FREEZEAPPLY, FREEZEREVIEW and
 * FREEZE.
 */
package koal.urm.client.constant;

/**
 * @Description 操作类型，枚举
 */
public enum OpType {
    REGISTER("注册"),
    /**
     * Shares its description with REGISTER, as RESIGNAPPLY does with RESIGN and DELETE2 does with
     * DELETE, so a description cannot be mapped back to one constant.
     */
    REGISTERLIST("注册"),
    REGREVIEW("注册审核"),
    SIGN("签发证书"),
    UPDATEAPPLY("更新申请"),
    UPDATEREVIEW("更新审核"),
    UPDATE("修改"),
    POSTPONEAPPLY("延期申请"),
    POSTPONEREVIEW("延期审核"),
    POSTPONE("延期"),
    FREEZEAPPLY("冻结申请"),
    FREEZEREVIEW("冻结审核"),
    FREEZE("冻结"),
    UNFREEZEAPPLY("解冻申请"),
    UNFREEZEREVIEW("解冻审核"),
    UNFREEZE("解冻"),
    RECOVERAPPLY("恢复申请"),
    RECOVERREVIEW("恢复审核"),
    RECOVER("恢复"),
    REVOKEAPPLY("废除申请"),
    REVOKEREVIEW("废除审核"),
    REVOKE("废除"),
    RENEW("更新"),
    RESIGNAPPLY("重发"),
    RESIGN("重发"),
    DELETEAPPLY("删除申请"),
    DELETEREVIEW("删除审核"),
    DELETE("删除"),
    DELETE2("删除"),
    PUSH("推送"),
    CANCELPUSH("取消推送"),
    SHARE("共享"),
    CANCELSHARE("取消共享"),
    PULLONE("单记录查询"),
    PULLUSERROLE("查询用户已有权限"),
    PULL("条件查询"),
    PULLCOUNT("记录数查询"),
    PULLAREA("条件查询地区"),
    REGISTER_PARTTIME("申请兼职"),
    HAS_LOGIN_AUTHORITY("登陆认证"),
    CERT_BUFFET_DOWN_LOGIN("自助发证系统登录"),
    GET_LIST_MAP_AUTHORITYS("通过用户ID获取权限"),
    HAS_AUTHORITY_UR("通过用户编码和资源编码鉴权"),
    HAS_AUTHORITY_UA("通过用户编码和应用编码鉴权"),
    HAS_AUTHORITY_UAR("通过用户编码、应用编码和资源编码鉴权"),
    PORTAL_USER_PASSWORD_UPDATE("用户密码修改"),
    PORTAL_USER_INFO_UPDATE("用户信息修改"),
    PORTAL_USER_ORG_UPDATE("用户部门修改"),
    PORTAL_USER_COMPANY_UPDATE("用户单位修改"),
    REGISTER_AUTH("申请权限"),
    CANCLE_AUTH("取消权限"),
    AUDIT_REGISTER_AUTH("审核人员审核权限"),
    AUDIT_CANCLE_AUTH("审核人员拒绝权限"),
    USER_LOGIN("登录"),
    USER_LOGIN_OUT("登出"),
    ASMP_TIMING_SYNC("ASMP定时同步");

    OpType(String desc) {
        this.desc = desc;
    }
    private String desc;

    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are single shared instances, so calling this changes the description that
     * every user of that constant sees for the rest of the run.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
