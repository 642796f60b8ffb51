/*
 * Holds the fields shown for one pack together with its game, as a plain bean with no logic of its
 * own: each value is stored by a setter and returned unchanged by the matching getter. The isGet
 * flag has two accessor pairs, isGet/setGet and isIsGet/setIsGet, which read and write the same
 * field, so a write through either is seen by both. Nothing checks ranges or links between fields,
 * and every reference field stays null until set.
 */
package com.ixnerix.lingyou.mvp.model.game;

import java.util.List;

public class PackDetailsModel {

    private String logo;
    private int packId;
    private int packType;
    private int gameId;
    private String packName;
    private String packUrl;
    private String packAbstract;
    private String packLogo;
    private int packFl;
    /**
     * No relation to packUsedCounts is enforced, so a caller subtracting the two, say 5 minus 7,
     * gets -2 because nothing keeps the used count at or below the total.
     */
    private int packCounts;
    private int packUsedCounts;
    /**
     * The platform values are plain ints rather than booleans, and any int is accepted; the field
     * IsAndroid starts with a capital letter but is still exposed as getIsAndroid/setIsAndroid.
     */
    private int isIos;
    private int IsAndroid;
    /**
     * Start and end are kept as strings with no parsing or ordering check, so an end earlier than
     * the start is stored as given.
     */
    private String startTimes;
    private String endTimes;
    private String packMethod;
    private String packNotice;
    /**
     * Defaults to false until set, and is shared by both accessor pairs below.
     */
    private boolean isGet;
    private String card;
    private int gameScore;
    private String gamename;
    private String finetopstr;
    /**
     * Both lists are held by reference: the setters keep the caller's list and the getters hand
     * back that same list, so changes made outside also change this model, and the getters return
     * null if never set.
     */
    private List<String> types;
    private List<String> labels;


    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    /**
     * Boolean getter and setter over isGet; isIsGet and setIsGet further down touch the same
     * field, so either pair can be used interchangeably.
     */
    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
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

    public int getPackFl() {
        return packFl;
    }

    public void setPackFl(int packFl) {
        this.packFl = packFl;
    }

    public int getPackCounts() {
        return packCounts;
    }

    public void setPackCounts(int packCounts) {
        this.packCounts = packCounts;
    }

    public int getPackUsedCounts() {
        return packUsedCounts;
    }

    public void setPackUsedCounts(int packUsedCounts) {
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
     * Writes the capitalized field IsAndroid; because the parameter's case differs, it does not
     * shadow the field and no this. prefix is needed.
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

    /**
     * Second accessor pair for isGet, equivalent to isGet and setGet above.
     */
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

    public List<String> getTypes() {
        return types;
    }

    /**
     * Keeps the passed list itself, not a copy.
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
