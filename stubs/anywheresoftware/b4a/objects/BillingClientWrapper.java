// Stand-in for the B4A billing library (BillingClientWrapper): a store that answers unpaid. Each call
// returns a sender and later raises "<prefix>_<event>" on the caller's BA; products and purchases
// exist only when a test registers them (addProduct, addPurchase, deliverPurchases).
package anywheresoftware.b4a.objects;

import android.util.Base64;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.LinkedHashMap;

public class BillingClientWrapper {
    static final LinkedHashMap<String, ProductDetails> products = new LinkedHashMap<String, ProductDetails>();
    static final LinkedHashMap<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    static final LinkedHashMap<String, String> ownedType = new LinkedHashMap<String, String>();
    static BillingClientWrapper current;
    private BillingClient client;
    private BA ba;
    private String prefix;

    public void Initialize(BA ba, String eventPrefix) {
        this.ba = ba;
        this.prefix = eventPrefix.toLowerCase();
        this.client = new BillingClient();
        current = this;
    }

    // ---- test hooks ----

    /** Registers a product the store then knows ("subs" or "inapp"). */
    public static ProductDetails addProduct(String type, String productId, String name, String formattedPrice) {
        ProductDetails d = new ProductDetails(productId, type, name, name, formattedPrice);
        products.put(productId, d);
        return d;
    }

    /** Makes the store own this purchase: QueryPurchases of that type returns it. */
    public static void addPurchase(String type, Purchase p) {
        owned.put(p.getPurchaseToken(), p);
        ownedType.put(p.getPurchaseToken(), type);
    }

    /** The store's answer to a purchase flow: raises "<prefix>_purchasesupdated(result, purchases)". */
    public static void deliverPurchases(int responseCode, Purchase... purchases) {
        List l = new List();
        l.Initialize();
        for (Purchase p : purchases) {
            ProductDetails d = products.get(p.getProducts().get(0));
            if (responseCode == 0)
                addPurchase(d == null ? "inapp" : d.getProductType(), p);
            l.Add(p);
        }
        current.raise(current.ba, new Object(), "purchasesupdated", result(responseCode), l);
    }

    // ---- the library's members ----

    static BillingResultWrapper result(int code) {
        return (BillingResultWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingResultWrapper(), new BillingResult(code, ""));
    }

    private Object raise(final BA target, final Object sender, final String event, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                target.raiseEvent(sender, prefix + "_" + event, args);
            }
        });
        return sender;
    }

    public Object ConnectIfNeeded(BA ba) {
        // Answers OK on every call and never binds to Google Play, unlike the real library, which
        // can report a failed connection.
        return raise(ba, new Object(), "connected", result(0));
    }

    public Object QuerySkuDetails(BA ba, String type, List ids) {
        List l = new List();
        l.Initialize();
        for (int i = 0; i < ids.getSize(); i++) {
            ProductDetails d = products.get(String.valueOf(ids.Get(i)));
            if (d != null && d.getProductType().equals(type))
                l.Add(d);
        }
        return raise(ba, new Object(), "skuquerycompleted", result(0), l);
    }

    public Object QueryPurchases(BA ba, String type) {
        List l = new List();
        l.Initialize();
        for (String token : owned.keySet())
            if (type.equals(ownedType.get(token)))
                l.Add(owned.get(token));
        return raise(ba, new Object(), "purchasesquerycompleted", result(0), l);
    }

    public Object Consume(BA ba, String token, String developerPayload) {
        // Consuming only drops the token from the local store; a token the store never held
        // answers 8, ITEM_NOT_OWNED.
        return raise(ba, new Object(), "consumecompleted", result(owned.remove(token) != null ? 0 : 8));
    }

    public Object AcknowledgePurchase(BA ba, String token, String developerPayload) {
        Purchase p = owned.get(token);
        // Acknowledging only flags the local purchase; an unknown token answers 8, as in Consume.
        if (p != null)
            p.setAcknowledged();
        return raise(ba, new Object(), "acknowledgecompleted", result(p != null ? 0 : 8));
    }

    /** True only when the signature is the RSA/SHA1 signature of the purchase's JSON under the key. */
    public boolean VerifyPurchase(PurchaseWrapper p, String base64PublicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            s.update(p.getOriginalJson().getBytes("UTF-8"));
            return s.verify(Base64.decode(p.getObject().getSignature(), Base64.DEFAULT));
        } catch (Exception e) {
            BA.LogInfo("VerifyPurchase: " + e);
            return false;
        }
    }

    public static class BillingResultWrapper extends AbsObjectWrapper<BillingResult> {
        static final String[] names = {"SERVICE_DISCONNECTED", "OK", "USER_CANCELED", "SERVICE_UNAVAILABLE",
                "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE", "DEVELOPER_ERROR", "ERROR", "ITEM_ALREADY_OWNED",
                "ITEM_NOT_OWNED"};

        public boolean getIsSuccess() {
            return getResponseCode() == 0;
        }

        public int getResponseCode() {
            return getObject().getResponseCode();
        }

        public String getResponseCodeString() {
            int c = getResponseCode();
            // Codes -2 and -3, which the Play library names FEATURE_NOT_SUPPORTED and
            // SERVICE_TIMEOUT, come out as UNKNOWN here.
            return c >= -1 && c <= 8 ? names[c + 1] : c == 12 ? "NETWORK_ERROR" : "UNKNOWN (" + c + ")";
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<ProductDetails> {
        public String getSku() {
            return getObject().getProductId();
        }

        public String getTitle() {
            return getObject().getTitle();
        }

        public String getDescription() {
            return getObject().getDescription();
        }

        public String getPrice() {
            return getObject().getOneTimePrice();
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public static final int STATE_UNSPECIFIED = Purchase.PurchaseState.UNSPECIFIED_STATE;
        public static final int STATE_PURCHASED = Purchase.PurchaseState.PURCHASED;
        public static final int STATE_PENDING = Purchase.PurchaseState.PENDING;

        public String getSku() {
            return getObject().getProducts().get(0);
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }

        public boolean getIsAutoRenewing() {
            return getObject().isAutoRenewing();
        }

        public String getOrderId() {
            return getObject().getOrderId();
        }

        public long getPurchaseTime() {
            return getObject().getPurchaseTime();
        }

        public String getOriginalJson() {
            return getObject().getOriginalJson();
        }
    }
}
