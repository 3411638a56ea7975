package com.joyfort.iab.response;

import com.joyfort.response.PayResponse;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: receives a purchase's answer. */
public interface PurchaseResultListener {
    void result(PayResponse response);
}
