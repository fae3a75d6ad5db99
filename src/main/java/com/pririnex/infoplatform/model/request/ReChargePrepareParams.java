/*
 * Holds a top-up request: an amount and a payment channel, with the same body serving both
 * channels.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.getWxPayData and getAliPayData. payType: 1 WeChat, 2 Alipay.
 */
public class ReChargePrepareParams {

    /**
     * A double, so an amount such as 0.1 is held in binary floating point and may not be exact.
     */
    private double payPrice;
    private int payType;

    public ReChargePrepareParams(double payPrice, int payType) {
        this.payPrice = payPrice;
        this.payType = payType;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
