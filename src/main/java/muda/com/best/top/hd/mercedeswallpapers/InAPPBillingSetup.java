/*
 * Holds the billing callbacks for MainActivity. BillingYonetimi reports to the UpdateListener that
 * getUpdateListener() returns, and a successful consume is passed on to the activity's
 * onPurchasesUpdated().
 */
package muda.com.best.top.hd.mercedeswallpapers;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import muda.com.best.top.hd.mercedeswallpapers.billing.BillingYonetimi;

class InAPPBillingSetup {

    private static final String TAG = "InAPPBillingSetup";

    /**
     * One listener is created per instance, and the same object is returned on every call.
     */
    private final UpdateListener mUpdateListener = new UpdateListener();
    private MainActivity mActivity;
    private String SKU_ID="";
    InAPPBillingSetup(MainActivity mainActivity,String sku_id){
        mActivity = mainActivity;
        SKU_ID=sku_id;
    }


    UpdateListener getUpdateListener() {
        return mUpdateListener;
    }


    class UpdateListener implements BillingYonetimi.BillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
        }

        @Override
        public void onConsumeFinished(String token, @BillingClient.BillingResponse int result) {
            // Any other response code leaves the activity without a notice.
            if (result == BillingClient.BillingResponse.OK) {
                mActivity.onPurchasesUpdated();
            }
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {
            for (Purchase purchase : purchaseList) {
                if(purchase.getSku().equals(SKU_ID)){
                    break;
                }
            }

        }
    }

}
