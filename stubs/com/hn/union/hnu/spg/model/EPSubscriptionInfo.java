// Stand-in for the channel SDK's subscription record, which cannot be had here.
package com.hn.union.hnu.spg.model;

public class EPSubscriptionInfo {
    private final String payCode;
    private final long purchaseTime;

    public EPSubscriptionInfo(String payCode, long purchaseTime) {
        this.payCode = payCode;
        this.purchaseTime = purchaseTime;
    }

    public String getPayCode() {
        return payCode;
    }

    /** A purchase made here has no end date, so it stays valid. */
    public boolean isSubsValid() {
        return getExpirationDate() == 0;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /** 0: no end date. */
    public long getExpirationDate() {
        return 0;
    }
}
