// Stand-in for the Google Play Billing Library (com.android.billingclient), which no registry here
// serves and no single real version of which compiles with this code: called members only.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
