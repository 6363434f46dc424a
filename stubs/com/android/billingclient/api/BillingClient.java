// Stand-in for the Google Play Billing Library (com.android.billingclient), which no registry here
// serves and no single real version of which compiles with this code: called members only.
// It answers unpaid: setup OK, no products and no purchases unless a test's own call adds them
// (urunler, abonelikler), and a purchase flow ends USER_CANCELED unless a test sets
// satinAlmaOnaylansin. Its listeners are called at once, on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** The older library's name for the response codes. */
    public @interface BillingResponse {
        int OK = BillingResponseCode.OK;
        int USER_CANCELED = BillingResponseCode.USER_CANCELED;
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    /** Products the store offers and subscriptions the user holds; only tests fill them. */
    public static final List<SkuDetails> urunler = new ArrayList<>();
    public static final List<Purchase> abonelikler = new ArrayList<>();
    public static boolean satinAlmaOnaylansin;
    /** The SKU of the last purchase flow started. */
    public static String sonSatinAlinmakIstenen;

    private final PurchasesUpdatedListener listener;
    private boolean hazir;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        hazir = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return hazir;
    }

    public void endConnection() {
        hazir = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> bulunan = new ArrayList<>();
        for (SkuDetails urun : urunler) {
            if (params.getSkusList().contains(urun.getSku())) {
                bulunan.add(urun);
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), bulunan);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>(abonelikler));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        sonSatinAlinmakIstenen = params.getSkuDetails() == null ? null : params.getSkuDetails().getSku();
        if (satinAlmaOnaylansin && sonSatinAlinmakIstenen != null) {
            Purchase satinAlinan = new Purchase(sonSatinAlinmakIstenen, "token-" + System.nanoTime(), false);
            abonelikler.add(satinAlinan);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(satinAlinan));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase abonelik : abonelikler) {
            if (abonelik.getPurchaseToken().equals(params.getPurchaseToken())) {
                abonelik.onaylandi = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
