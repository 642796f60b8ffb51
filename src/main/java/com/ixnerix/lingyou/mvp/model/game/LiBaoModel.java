/*
 * Holds one gift pack record. It carries a card string, the pack id and owning game id, the pack
 * name, logo, link and abstract, total and used counts, start and end time strings, method and
 * notice text, int platform flags, a claimed flag, the game's logo, score, name, types and labels,
 * and a pack type. Each field has plain accessors with no checks, so unset strings and lists are
 * null and unset numbers are 0. The claimed flag has two accessor pairs that share one field.
 */
package com.ixnerix.lingyou.mvp.model.game;

import java.util.List;

public class LiBaoModel {
    private String card;
    /**
     * packId and gameId are ints, so an unset id reads as 0.
     */
    private int packId;
    private int gameId;
    private String packName;
    private String packLogo;
    private String packUrl;
    private String packAbstract;
    private double packFl;
    /**
     * Both counts are strings. A remaining count needs parsing by the caller; for example, "100"
     * and "40" give 60 only after both are converted to numbers.
     */
    private String packCounts;
    private String packUsedCounts;
    /**
     * The platform flags are ints, not booleans. The Android field is spelled IsAndroid, but its
     * accessors are getIsAndroid and setIsAndroid.
     */
    private int isIos;
    private int IsAndroid;
    /**
     * Start and end times are kept as raw strings, and nothing here parses or orders them.
     */
    private String startTimes;
    private String endTimes;
    private String packMethod;
    private String packNotice;
    /**
     * isGet/setGet and isIsGet/setIsGet all read or write this one field. For example,
     * setGet(true) followed by isIsGet() returns true.
     */
    private boolean isGet;
    private String logo;
    /**
     * gameScore is an int here, while GameDetailsModel stores its gameScore as a double.
     */
    private int gameScore;
    private String gamename;
    private String finetopstr;
    private List<String> types;
    private List<String> labels;
    /**
     * packType is a plain int; this class defines no set of allowed values for it.
     */
    private int packType;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    /**
     * Returns the same field as isIsGet further down.
     */
    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public String getPackAbstract() {
        return packAbstract;
    }

    public void setPackAbstract(String packAbstract) {
        this.packAbstract = packAbstract;
    }

    public String getPackLogo() {
        return packLogo;
    }

    public void setPackLogo(String packLogo) {
        this.packLogo = packLogo;
    }

    public double getPackFl() {
        return packFl;
    }

    public void setPackFl(double packFl) {
        this.packFl = packFl;
    }

    public String getPackCounts() {
        return packCounts;
    }

    public void setPackCounts(String packCounts) {
        this.packCounts = packCounts;
    }

    public String getPackUsedCounts() {
        return packUsedCounts;
    }

    public void setPackUsedCounts(String packUsedCounts) {
        this.packUsedCounts = packUsedCounts;
    }

    public int getIsIos() {
        return isIos;
    }

    public void setIsIos(int isIos) {
        this.isIos = isIos;
    }

    public int getIsAndroid() {
        return IsAndroid;
    }

    /**
     * Writes the capitalised IsAndroid field; the parameter name differs in case only.
     */
    public void setIsAndroid(int isAndroid) {
        IsAndroid = isAndroid;
    }

    public String getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(String startTimes) {
        this.startTimes = startTimes;
    }

    public String getEndTimes() {
        return endTimes;
    }

    public void setEndTimes(String endTimes) {
        this.endTimes = endTimes;
    }

    public String getPackMethod() {
        return packMethod;
    }

    public void setPackMethod(String packMethod) {
        this.packMethod = packMethod;
    }

    public String getPackNotice() {
        return packNotice;
    }

    public void setPackNotice(String packNotice) {
        this.packNotice = packNotice;
    }

    public boolean isIsGet() {
        return isGet;
    }

    public void setIsGet(boolean isGet) {
        this.isGet = isGet;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getGameScore() {
        return gameScore;
    }

    public void setGameScore(int gameScore) {
        this.gameScore = gameScore;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getFinetopstr() {
        return finetopstr;
    }

    public void setFinetopstr(String finetopstr) {
        this.finetopstr = finetopstr;
    }
}
