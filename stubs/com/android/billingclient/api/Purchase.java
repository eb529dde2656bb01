// Stand-in for Google Play Billing's Purchase: read from its JSON (productId, purchaseToken, orderId,
// purchaseTime, purchaseState as PurchaseState's value, acknowledged, autoRenewing) plus a signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String json, signature;
    private final JSONObject o;
    boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = jsonPurchaseInfo;
        this.signature = signature;
        this.o = new JSONObject(jsonPurchaseInfo);
        this.acknowledged = o.optBoolean("acknowledged", false);
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
    }

    public String getOriginalJson() {
        return json;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getProducts() {
        return Collections.singletonList(o.optString("productId"));
    }

    public String getPurchaseToken() {
        return o.optString("purchaseToken");
    }

    public String getOrderId() {
        return o.optString("orderId");
    }

    public long getPurchaseTime() {
        return o.optLong("purchaseTime");
    }

    /**
     * Gives the JSON's value as it stands (PURCHASED when absent), unlike Play Billing, which maps
     * the JSON's own state code onto PurchaseState.
     */
    public int getPurchaseState() {
        return o.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** What the store records when the app acknowledges the purchase. */
    public void setAcknowledged() {
        acknowledged = true;
    }

    public boolean isAutoRenewing() {
        return o.optBoolean("autoRenewing", false);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }
}
