// Stand-in for Play Billing 1.x (com.android.billingclient.api.BillingClientStateListener): connection callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
