// Stand-in for the channel SDK's pay result, which cannot be had here.
package com.hn.union.hnu.spg.model;

public class PaymentResultInfo {
    private final String cpOrderId;
    private final String payCode;

    public PaymentResultInfo(PayInfo payInfo) {
        this.cpOrderId = payInfo.getCpOrderId();
        this.payCode = payInfo.getPayCode();
    }

    @Override
    public String toString() {
        return "PaymentResultInfo{cpOrderId=" + cpOrderId + ", payCode=" + payCode + "}";
    }
}
