// Stand-in for Play Billing 1.x (com.android.billingclient.api.BillingClient): answers unpaid; SKU details come from billing/skus.json on the class path.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    protected final PurchasesUpdatedListener listener;
    private boolean ready;

    protected BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike Play Billing, which binds to the Play Store service and answers later, this marks the
     * client ready and reports OK at once on the calling thread, and onBillingServiceDisconnected
     * is never called.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers at once from the bundled JSON file instead of asking the Play Store.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> all;
        try (InputStream in = BillingClient.class.getResourceAsStream("/billing/skus.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            all = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) all.add(new SkuDetails(array.getJSONObject(i).toString()));
        } catch (Exception e) {
            Log.e("BillingClient", "billing/skus.json unreadable", e);
            responseListener.onSkuDetailsResponse(BillingResponse.ERROR, null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skusList) {
            for (SkuDetails details : all) {
                if (details.getSku().equals(sku) && details.getType().equals(params.skuType)) found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(BillingResponse.OK, found);
    }

    /** The flow ends as if the user closed it: USER_CANCELED with no purchases, so nothing is bought. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        return BillingResponse.OK;
    }

    /**
     * Always OK with an empty list, where Play Billing returns the user's owned items of that
     * type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, Collections.<Purchase>emptyList());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(BillingResponse.OK, Collections.<Purchase>emptyList());
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
