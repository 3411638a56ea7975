package com.joyfort.google;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: the store's product details, one per product
 * id, loaded by init().
 */
public class GooglePay {

    private static final GooglePay instance = new GooglePay();
    private List<String> productIds;
    private Map<String, SkuDetails> skuLists;

    public static GooglePay getInstance() {
        return instance;
    }

    public void initProduct(List<String> productIds, String store) {
        this.productIds = productIds;
    }

    /** No store screen opens in this stand-in, so it needs no activity. */
    public void setActivity(Activity activity) {
    }

    public void init(Activity activity) {
        Map<String, SkuDetails> details = new LinkedHashMap<>();
        for (String id : productIds) {
            details.put(id, new SkuDetails("{\"productId\":" + JSONObject.quote(id) + "}"));
        }
        skuLists = details;
    }

    /** Null until init() has loaded the details. */
    public Map<String, SkuDetails> getSkuLists() {
        return skuLists;
    }

    /** Purchases answer at once here, so no store screen waits for a result. */
    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GooglePay", "no purchase waits for result " + requestCode);
    }
}
