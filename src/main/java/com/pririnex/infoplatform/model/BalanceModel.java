/*
 * Holds a balance for display, with money and virtual coin as strings plus the virtual coin again
 * as a double. The constructor stores the three values as given, and no setter updates the string
 * and double coin fields together, so callers keep them in step.
 */
package com.pririnex.infoplatform.model;

public class BalanceModel extends BaseModel {
    private String strMoney;     //人民币
    private String strVirtualCoin; //虚拟币
    private double virtualCoin;  //虚拟币

    public BalanceModel(String strMoney, String strVirtualCoin, double virtualCoin) {
        this.strMoney = strMoney;
        this.strVirtualCoin = strVirtualCoin;
        this.virtualCoin = virtualCoin;
    }

    public String getStrMoney() {
        return strMoney;
    }

    public void setStrMoney(String strMoney) {
        this.strMoney = strMoney;
    }

    public String getStrVirtualCoin() {
        return strVirtualCoin;
    }

    public void setStrVirtualCoin(String strVirtualCoin) {
        this.strVirtualCoin = strVirtualCoin;
    }

    public double getVirtualCoin() {
        return virtualCoin;
    }

    public void setVirtualCoin(double virtualCoin) {
        this.virtualCoin = virtualCoin;
    }
}
