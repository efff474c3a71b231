// Stand-in for the union SDK's order: the union's own id of a payment.
package com.zenrotor.huounion.sdk.domain.pojo;

public class OrderInfo {
    private final String orderId;

    public OrderInfo(String orderId) { this.orderId = orderId; }
    public String getOrderId() { return orderId; }
}
