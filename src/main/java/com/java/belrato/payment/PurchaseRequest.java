/*
 * Holds a product id and a purchase token; each setter returns this so the calls can be chained.
 */
package com.java.belrato.payment;

public class PurchaseRequest {

    /***
     * 商品Code
     */
    public String productId;

    /***
     * token令牌
     */
    public String token;

    public PurchaseRequest setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PurchaseRequest setToken(String token) {
        this.token = token;
        return this;
    }
}
