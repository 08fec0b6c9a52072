// Stand-in for the Alipay client SDK's PayTask (not served by Maven Central; the payment service
// can't be had here). No payment is ever made: pay() answers at once that the user cancelled, so
// every order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Alipay's result status for an order the user did not pay (cancelled). */
    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers at once, in the "resultStatus={..};memo={..};result={..}" form of a pay result. */
    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + CANCELLED + "};memo={用户取消};result={}";
    }
}
