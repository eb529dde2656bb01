// Stand-in for Google Play Billing's ProductDetails: a product a test registered with the billing
// stand-in, with one subscription offer of one pricing phase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId, productType, name, description;
    private final List<SubscriptionOfferDetails> offers = new ArrayList<SubscriptionOfferDetails>();

    public ProductDetails(String productId, String productType, String name, String description, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.description = description;
        offers.add(new SubscriptionOfferDetails("offer-" + productId, new PricingPhase(formattedPrice)));
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives the same text as getName, unlike Play Billing, whose title adds the app's name in
     * parentheses.
     */
    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return "subs".equals(productType) ? offers : null;
    }

    /** The price of a one-time product (the stand-in keeps it in the single phase). */
    public String getOneTimePrice() {
        return "subs".equals(productType) ? "" : offers.get(0).phases.list.get(0).getFormattedPrice();
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + productType + "', name='" + name + "'}";
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            // Always empty here, whereas Play Billing gives the tags set on the offer in the
            // store.
            return new ArrayList<String>();
        }

        public PricingPhases getPricingPhases() {
            return phases;
        }
    }

    public static class PricingPhases {
        final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
