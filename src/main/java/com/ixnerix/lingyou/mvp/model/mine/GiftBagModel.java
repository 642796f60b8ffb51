/*
 * Holds one pack entry with its game name as a plain bean: setters store values and getters return
 * them unchanged, with no validation or derived values. Times appear twice, as int
 * startTime/endTime and as string startTimes/endTimes. These pairs are independent fields, so
 * setting one never updates the other, and a caller that reads both must fill both. Unlike the
 * pack details bean, it has no isGet flag, no platform values and no type or label lists.
 */
package com.ixnerix.lingyou.mvp.model.mine;

public class GiftBagModel {
    private String card;
    /**
     * The int endTime and the string endTimes are separate fields; no conversion between them
     * happens here, so they can disagree.
     */
    private int endTime;
    private String endTimes;
    private int gameId;
    private String gamename;
    private String packAbstract;
    /**
     * Nothing keeps packUsedCounts within packCounts; both accept any int, including negatives.
     */
    private int packCounts;
    private int packFl;
    private int packId;
    private String packLogo;
    private String packMethod;
    private String packName;
    private String packNotice;
    private int packType;
    private String packUrl;
    private int packUsedCounts;
    /**
     * The start time has the same split as the end time: startTime and startTimes are set and read
     * independently.
     */
    private int startTime;
    private String startTimes;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * Stores only the int form; endTimes keeps whatever it was last set to.
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getEndTimes() {
        return endTimes;
    }

    public void setEndTimes(String endTimes) {
        this.endTimes = endTimes;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getPackAbstract() {
        return packAbstract;
    }

    public void setPackAbstract(String packAbstract) {
        this.packAbstract = packAbstract;
    }

    public int getPackCounts() {
        return packCounts;
    }

    public void setPackCounts(int packCounts) {
        this.packCounts = packCounts;
    }

    public int getPackFl() {
        return packFl;
    }

    public void setPackFl(int packFl) {
        this.packFl = packFl;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public String getPackLogo() {
        return packLogo;
    }

    public void setPackLogo(String packLogo) {
        this.packLogo = packLogo;
    }

    public String getPackMethod() {
        return packMethod;
    }

    public void setPackMethod(String packMethod) {
        this.packMethod = packMethod;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackNotice() {
        return packNotice;
    }

    public void setPackNotice(String packNotice) {
        this.packNotice = packNotice;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public int getPackUsedCounts() {
        return packUsedCounts;
    }

    public void setPackUsedCounts(int packUsedCounts) {
        this.packUsedCounts = packUsedCounts;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(String startTimes) {
        this.startTimes = startTimes;
    }
}
