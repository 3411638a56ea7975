package org.onepf.oms.appstore.googleUtils;

/** Stand-in for OpenIAB's SkuDetails, part of the billing service that is not rebuilt here: a product's details as JSON. */
public class SkuDetails {

    private final String itemType;
    private final String json;

    public SkuDetails(String itemType, String json) {
        this.itemType = itemType;
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
