/*
 * Starts an Alipay payment on a new background thread and passes the SDK's result string to the
 * caller's callback.
 */
package com.alrarel.common.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class AlipayRequest {
    public static void StartAlipay(final Activity activity, final String payInfo, final PayCallback payCallback) {
        Thread mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // pay blocks until payment finishes, so payResult is invoked on this worker
                // thread, not the UI thread.
                payCallback.payResult(alipay.pay(payInfo, true));
            }
        });

        mThread.start();
    }
}
