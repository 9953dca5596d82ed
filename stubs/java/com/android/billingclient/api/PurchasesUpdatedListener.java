// Stand-in for Play Billing 1.x (com.android.billingclient.api.PurchasesUpdatedListener): result of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
