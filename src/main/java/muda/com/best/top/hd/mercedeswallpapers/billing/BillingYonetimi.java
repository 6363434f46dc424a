/*
 * Wraps a Play Billing client for four subscription products. The constructor connects and queries
 * product details, caching each SkuDetails in a field and copying its price into MainActivity's
 * static fields. It then either queries owned subscriptions (main) or launches a purchase for the
 * requested id (not main and satinmi). Purchase results pass through onPurchasesUpdated to
 * handlePurchase, which acknowledges and collects them before the listener is told. Later requests
 * go through executeServiceRequest, which reconnects first when the connection flag is false.
 */
package muda.com.best.top.hd.mercedeswallpapers.billing;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import muda.com.best.top.hd.mercedeswallpapers.MainActivity;
import muda.com.best.top.hd.mercedeswallpapers.ui.home.HomeFragment;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingYonetimi implements PurchasesUpdatedListener {

    /**
     * Sentinel held in mBillingClientResponseCode until a startServiceConnection setup finishes.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;
    private BillingClient billingClient;
    /**
     * Set when the details query returns the matching id and read by initiatePurchaseFlow; a field
     * stays null if its id is not returned.
     */
    SkuDetails bir;
    SkuDetails uc;
    SkuDetails alti;
    SkuDetails oniki;
    /**
     * Overwritten with the result code of each startServiceConnection setup.
     */
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    private MainActivity mActivity;
    /**
     * Filled by handlePurchase and handed whole to the listener; only onQueryPurchasesFinished
     * clears it, so purchases from separate updates accumulate.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();
    /**
     * True after an OK setup and false after a disconnect; executeServiceRequest uses it to choose
     * between running now and reconnecting first.
     */
    private boolean baglantiSaglandiMi = false;



    private final BillingUpdatesListener mBillingUpdatesListener;

    public BillingYonetimi(MainActivity activity,
            BillingUpdatesListener updatesListener,boolean main,boolean satinmi,String satinalinacakolan) {
        mBillingUpdatesListener = updatesListener;
        this.mActivity = activity;
        billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Called before the response code is checked, so the listener also hears about
                // failed setups.
                mBillingUpdatesListener.onBillingClientSetupFinished();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    baglantiSaglandiMi = true;
                    List<String> skuList = new ArrayList<> ();
                    skuList.add("alti_aylik");
                    skuList.add("bir_aylik");
                    skuList.add("uc_aylik");
                    skuList.add("oniki_aylik");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // All four ids are requested together as subscriptions.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {

                                 // Each returned product is cached, and its price string is copied
                                 // into MainActivity.
                                 for(SkuDetails skuDetails : skuDetailsList){
                                    String sku = skuDetails.getSku();
                                    String price = skuDetails.getPrice();
                                   Log.e("fiyat",sku+" "+price);

                                    if("bir_aylik".equals(sku)){
                                        MainActivity.birAylikFiyat=(""+price);
                                        bir=skuDetails;
                                    }else if("alti_aylik".equals(sku)){
                                        alti=skuDetails;
                                        MainActivity.altiAylikFiyat=(""+price);
                                    } else if("uc_aylik".equals(sku)){
                                        uc=skuDetails;
                                        MainActivity.ucAylikFiyat=(""+price);
                                    } else if("oniki_aylik".equals(sku)){
                                        oniki=skuDetails;
                                        MainActivity.yillikFiyat=(""+price);
                                    }


                                    }
                                    // These run after the loop, so initiatePurchaseFlow finds the
                                    // cached details; the flag is already true, so no reconnect
                                    // happens.
                                    if(main) {
                                        queryPurchases();
                                    }
                                    if(!main&&satinmi){

                                        initiatePurchaseFlow(satinalinacakolan);
                                    }


                                 }
                            });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                baglantiSaglandiMi = false;
            }
        });
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed purchase flow ends the connection through destroy, after which
        // billingClient is null.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
            // The listener gets the accumulated mPurchases list, not only this batch.
            mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
        } else if (billingResult.getResponseCode()
                == BillingClient.BillingResponseCode.USER_CANCELED) {
            destroy();
        } else {
            destroy();
        }
    }
    public void destroy() {
        Log.e("TAG", "Destroying the manager.");

        // The client is ended and cleared only when ready; a client that is not ready is kept.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }




    public boolean areSubscriptionsSupported() {
        BillingResult billingResult =
                billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e("TAG", "areSubscriptionsSupported() got an error response: " + billingResult);
        }
        // False for any non-OK code.
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public void queryPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // purchasesResult is the result finally passed to onQueryPurchasesFinished.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                Log.e("TAG", "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                        + "ms");
                // If there are subscriptions supported, we add subscription rows as well
                if (areSubscriptionsSupported()) {
                    Purchase.PurchasesResult  subscriptionResult =
                            billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    Log.e("TAG", "Querying purchases and subscriptions elapsed time: "
                            + (System.currentTimeMillis() - time) + "ms");
                    Log.e("TAG", "Querying subscriptions result code: "
                            + subscriptionResult.getResponseCode()
                            + " res: " + subscriptionResult.getPurchasesList().size());

                    // A non-empty list calls abonelikVar and hides HomeFragment.marketIcon if it
                    // is set; an empty list calls abonelikYok. Errors from the icon are ignored.
                    if (subscriptionResult.getPurchasesList().size() > 0) {
                            mActivity.abonelikVar();
                        try {
                            if (HomeFragment.marketIcon != null) {
                                HomeFragment.marketIcon.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {

                        }

                    } else {
                        mActivity.abonelikYok();
                    }
                    if (subscriptionResult.getResponseCode()
                            == BillingClient.BillingResponseCode.OK) {
                        // On OK the second query's purchases are appended in place to the first
                        // result's list.
                        purchasesResult.getPurchasesList().addAll(
                                subscriptionResult.getPurchasesList());
                    } else {
                        Log.e("TAG", "Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.getResponseCode()
                        == BillingClient.BillingResponseCode.OK) {
                    Log.e("TAG", "Skipped subscription purchases query since they are not supported");
                } else {
                    Log.e("TAG", "queryPurchases() got an error response code: "
                            + purchasesResult.getResponseCode());
                }
                // Set whichever branch ran, including error responses.
                MainActivity.billingTamamMi = true;
                onQueryPurchasesFinished(purchasesResult);

            }
        });
    }

    /**
     * Immediate runs swallow every exception; when not connected, the runnable goes to
     * startServiceConnection and runs only if that setup returns OK, outside this try.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (baglantiSaglandiMi) {
            try {
                runnable.run();
            }catch (Exception e){
            }
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Example: "uc_aylik" maps to 1 and selects uc; an id outside the four cases stays -1 and
     * falls back to bir.
     */
    public void initiatePurchaseFlow(String secilenPlan) {
        int secimid = -1;
        switch (secilenPlan){
            case "bir_aylik":
                secimid = 0;
                break;
            case "uc_aylik":
                secimid = 1;
                break;
            case "alti_aylik":
                secimid =2;
                break;
            case "oniki_aylik":
                secimid = 3;
                break;
        }
        // Assigned exactly once, so it is effectively final and the Runnable can capture it.
        SkuDetails finalSku;
                switch (secimid){

                    case 0:
                        finalSku = bir;
                        break;
                    case 1:
                        finalSku = uc;
                        break;
                    case 2:
                        finalSku = alti;
                        break;
                    case 3:
                        finalSku = oniki;
                        break;
                    default:
                        finalSku = bir;
                        break;
                }
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Launch the billing flow
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(finalSku)
                        .build();
                // The outcome of the flow arrives later in onPurchasesUpdated.
                billingClient.launchBillingFlow(mActivity, purchaseParams);

            }
        });
    }

    /**
     * Opens a new connection; the flag is set before executeOnSuccess runs, so requests made
     * inside it execute directly.
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("TAG", "Setup finished. Response code: " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    baglantiSaglandiMi = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                mBillingClientResponseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                baglantiSaglandiMi = false;
            }
        });
    }

    /**
     * Only PURCHASED purchases that are not yet acknowledged get acknowledged, but every purchase,
     * pending ones included, is added to mPurchases.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);
            }

        }
        mPurchases.add(purchase);
    }


    private boolean verifyValidSignature(String signedData, String signature) {
        throw new RuntimeException("Please update your app's public key at: "
                + "BASE_64_ENCODED_PUBLIC_KEY");
    }
    /**
     * Reports each acknowledgement result through onConsumeFinished with a null token.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            mBillingUpdatesListener.onConsumeFinished(null, billingResult.getResponseCode());
        }
    };
    /**
     * Replays a successful query through onPurchasesUpdated, so queried purchases are acknowledged
     * if needed and rebuild mPurchases from empty.
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("TAG", "Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            return;
        }

        Log.d("TAG", "Query inventory was successful.");

        // Update the UI and purchases inventory with new list of purchases

        mPurchases.clear();
        onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());


    }

    /**
     * Callbacks the owner implements for setup end, the current purchase list and acknowledgement
     * results.
     */
    public interface  BillingUpdatesListener{
        void onBillingClientSetupFinished();
        void onPurchasesUpdated(List<Purchase> purchases);
        void onConsumeFinished(String token, int result);
    }
}
