package org.onepf.oms.appstore.googleUtils;

/** Stand-in for OpenIAB's SkuDetails, part of the billing service that is not rebuilt here: a product's details as JSON. */
public class SkuDetails {

    private final String json;

    public SkuDetails(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
