// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
package com.quicksdk.entity;

public class OrderInfo {

    private String cpOrderId;
    private String goodsName;
    private int count;
    private double amount;
    private String goodsId;
    private String goodsDesc;
    private double price;
    private String extrasParams;

    public void setCpOrderID(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderID() {
        return cpOrderId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setGoodsID(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getExtrasParams() {
        return extrasParams;
    }
}
