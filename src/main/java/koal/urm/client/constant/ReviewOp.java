/*
 * Lists the two outcomes of a review: pass or deny.
 */
package koal.urm.client.constant;

/**
 * @Description 审核操作，枚举
 */
public enum ReviewOp {
    REVIEW_PASS,
    REVIEW_DENY
}
