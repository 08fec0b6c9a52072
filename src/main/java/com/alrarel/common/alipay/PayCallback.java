package com.alrarel.common.alipay;

/**
 * Receives the result string of an Alipay payment (AlipayRequest calls it on its worker thread).
 */
public interface PayCallback {
    void payResult(String result);
}
