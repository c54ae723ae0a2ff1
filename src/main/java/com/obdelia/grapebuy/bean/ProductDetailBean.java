/*
 * Holds a product as Gson parses it from those answers; favStatus is the only field with a setter,
 * so it is the one field that code can change after parsing.
 */
package com.obdelia.grapebuy.bean;

import java.util.List;

/**
 * A product as api/sale/detail, api/sale/clipboard and api/sale/checkTpwd answer it: the product screen, the share
 * screen and the clipboard dialog read it. Amounts are int cents; hasCoupon and favStatus are 1 for yes.
 */
public class ProductDetailBean {

    private long id;
    private String title;
    private String pictUrl;
    /**
     * Extra images beyond pictUrl; null when the answer omits them.
     */
    private List<String> smallImages;
    /**
     * Both prices are in cents, e.g. 12900 reads as 129.00.
     */
    private int reservePrice;
    private int zkFinalPrice;
    private String nick;
    private String itemUrl;
    private String couponUrl;
    private int couponAmount;
    private int hasCoupon;
    private int commission;
    private String platform;
    private int favStatus;
    /**
     * Free text from the server; null when the answer omits it.
     */
    private String note;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    public int getReservePrice() {
        return reservePrice;
    }

    public int getZkFinalPrice() {
        return zkFinalPrice;
    }

    public String getNick() {
        return nick;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public int getCommission() {
        return commission;
    }

    public String getPlatform() {
        return platform;
    }

    public int getFavStatus() {
        return favStatus;
    }

    public void setFavStatus(int favStatus) {
        this.favStatus = favStatus;
    }

    public String getNote() {
        return note;
    }
}
