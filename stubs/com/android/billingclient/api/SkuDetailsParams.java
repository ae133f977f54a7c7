// Stand-in for the Play Billing product-details query: Builder.a = type, b = product ids, a() = build.
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    public final String skuType;
    public final List<String> skusList;

    private SkuDetailsParams(Builder builder) {
        this.skuType = builder.a;
        this.skusList = builder.b;
    }

    public static final class Builder {
        public String a;
        public List<String> b;

        public Builder(int unused) {
        }

        /**
         * This builds without checks, while Play Billing throws when the type or the ids are
         * unset.
         */
        public final SkuDetailsParams a() {
            return new SkuDetailsParams(this);
        }
    }
}
