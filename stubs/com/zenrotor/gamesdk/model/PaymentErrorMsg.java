// Stand-in for the game SDK's payment error.
package com.zenrotor.gamesdk.model;

public class PaymentErrorMsg {
    public int code;
    public String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
