package com.alrarel.changan.bean;

/**
 * EventBus event: the member followed or unfollowed the tenant mTenantID.
 */
public class PrussianRefreshEvent {
    public String mTenantID;

    public PrussianRefreshEvent(String tenantID) {
        this.mTenantID = tenantID;
    }
}
