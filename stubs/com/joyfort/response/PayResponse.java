package com.joyfort.response;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: a purchase's answer; status "0" is paid. */
public class PayResponse {

    private final String status;

    public PayResponse(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "PayResponse{status=" + status + "}";
    }
}
