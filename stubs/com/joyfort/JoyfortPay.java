package com.joyfort;

import android.app.Activity;
import android.content.Intent;

import com.joyfort.google.GooglePay;
import com.joyfort.iab.response.PurchaseResultListener;
import com.joyfort.response.PayResponse;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: the payment layer. As a billing stand-in it
 * keeps each purchase request and answers unpaid (status "1"), unless a test sets {@link #pays}.
 */
public class JoyfortPay {

    private static final JoyfortPay instance = new JoyfortPay();
    private GooglePay payInterface;
    public boolean pays;
    /** code, productId, roleName, serverId, uid, orderId and price of the last purchase. */
    public List<String> request;

    public static JoyfortPay getInstance() {
        return instance;
    }

    public void setPayInterface(GooglePay payInterface) {
        this.payInterface = payInterface;
    }

    public void init(Activity activity) {
        payInterface.init(activity);
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        if (payInterface != null) payInterface.ActivityResult(requestCode, resultCode, data);
    }

    public void purchase(String code, String productId, String roleName, String serverId, String uid,
                         String orderId, String price, PurchaseResultListener listener) {
        request = Arrays.asList(code, productId, roleName, serverId, uid, orderId, price);
        listener.result(new PayResponse(pays ? "0" : "1"));
    }
}
