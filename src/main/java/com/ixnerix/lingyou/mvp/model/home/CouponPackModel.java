/*
 * Holds one coupon pack entry as a plain bean: two image strings, a jump URL, the pack id and two
 * integer prices, each stored by its setter and returned unchanged.
 */
package com.ixnerix.lingyou.mvp.model.home;

public class CouponPackModel {

    private String jumpUrl;
    private String successImg;
    private String showImg;
    private int packId;
    /**
     * Prices are ints with no unit or range check, and nothing keeps retailPrice at or below
     * originalCost, so a caller computing originalCost minus retailPrice, say 10 minus 12, gets
     * -2.
     */
    private int originalCost;
    private int retailPrice;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getSuccessImg() {
        return successImg;
    }

    public void setSuccessImg(String successImg) {
        this.successImg = successImg;
    }

    public String getShowImg() {
        return showImg;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(int originalCost) {
        this.originalCost = originalCost;
    }

    public int getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(int retailPrice) {
        this.retailPrice = retailPrice;
    }
}
