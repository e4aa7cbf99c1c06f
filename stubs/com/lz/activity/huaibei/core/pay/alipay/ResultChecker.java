/*
 * Stand-in for the Alipay client SDK's result checker (the payment service cannot be had here).
 * Without the payment service's public key no signature can be checked, so every result is
 * reported as a failed check and as unpaid.
 */
package com.lz.activity.huaibei.core.pay.alipay;

public class ResultChecker {
	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public int checkSign() {
		return content == null ? RESULT_INVALID_PARAM : RESULT_CHECK_SIGN_FAILED;
	}

	public boolean isPayOk() {
		return false;
	}
}
