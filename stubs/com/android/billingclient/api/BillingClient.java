// Stand-in for Google Play Billing's BillingClient (the wrapper's "client" field): launching a
// purchase flow only records it; the store's answer comes when a test hands one in.
package com.android.billingclient.api;

import android.content.Context;

public class BillingClient {
    /** The last purchase flow started, for a test to inspect. */
    public static BillingFlowParams lastFlow;

    /**
     * Only records the flow and answers code 0 at once, unlike Play Billing, which shows the
     * store's purchase screen.
     */
    public BillingResult launchBillingFlow(Context activity, BillingFlowParams params) {
        lastFlow = params;
        return new BillingResult(0, "");
    }
}
