// Stand-in for Google Play Billing's BillingFlowParams (+ProductDetailsParams): what a purchase flow
// is started with, built as the app's reflection calls build it.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    private List<ProductDetailsParams> list;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return list;
    }

    public static class Builder {
        private final BillingFlowParams p = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            p.list = list;
            return this;
        }

        /**
         * Returns the builder's single instance without checks, so later setter calls change it;
         * Play Billing's build makes a new object and throws IllegalArgumentException when no
         * product details are given.
         */
        public BillingFlowParams build() {
            return p;
        }
    }

    public static class ProductDetailsParams {
        private ProductDetails details;
        private String offerToken;

        public static Builder newBuilder() {
            return new Builder();
        }

        public ProductDetails getProductDetails() {
            return details;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public static class Builder {
            private final ProductDetailsParams p = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails d) {
                p.details = d;
                return this;
            }

            public Builder setOfferToken(String token) {
                p.offerToken = token;
                return this;
            }

            public ProductDetailsParams build() {
                return p;
            }
        }
    }
}
