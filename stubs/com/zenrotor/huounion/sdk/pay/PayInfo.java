// Stand-in for the union SDK's pay info: the order's fields as the channel reads them.
package com.zenrotor.huounion.sdk.pay;

public class PayInfo {
    private final Order order;

    public PayInfo(Order order) { this.order = order; }
    public float getProductPrice() { return order.productPrice; }
    public String getCpOrderId() { return order.cpOrderId; }
    public String getProductId() { return order.productId; }
    public String getProductName() { return order.productName; }
    public String getProductDesc() { return order.productDesc; }
    public String getExt() { return order.ext; }
}
