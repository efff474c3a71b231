// Stand-in for the game SDK's payment result; the channel reads nothing from it.
package com.zenrotor.gamesdk.model;

public class PaymentCallbackInfo {
}
