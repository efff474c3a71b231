// Stand-in for the union SDK's order request: what the game asks to pay.
package com.zenrotor.huounion.sdk.pay;

public class Order {
    // Not kept: the channel reads no standard flag, currency or count.
    String cpOrderId;
    float productPrice;
    String productId;
    String productName;
    String productDesc;
    String ext;

    public void setIsStandard(int isStandard) { }
    public void setCurrency(String currency) { }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setProductPrice(float productPrice) { this.productPrice = productPrice; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductCnt(int productCnt) { }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setExt(String ext) { this.ext = ext; }
}
