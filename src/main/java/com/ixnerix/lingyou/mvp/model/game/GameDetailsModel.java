/*
 * Serializable holder for one game's detail record. It carries names, images, per-platform
 * package, version, size and link fields, server and open-time strings, label and type lists,
 * rating figures with per-star counts, pack and comment counts, and a collect flag. Every member
 * is a field with a plain getter and setter. Nothing is computed or validated, so unset object
 * fields stay null and numeric ones stay 0. Numbers come in mixed types: sizes, plays, gameScore
 * and isMark are doubles, score is a float, star counts and serverId are ints, and packNum and
 * commentNum are strings.
 */
package com.ixnerix.lingyou.mvp.model.game;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes the three List fields too, so when an instance is serialized they must hold
 * serializable lists, such as ArrayList, or be null.
 */
public class GameDetailsModel implements Serializable {

    private String gamename;
    private String banner;
    private String iosPack;
    /**
     * Android and iOS values sit in separate fields: the unprefixed version and size beside
     * iosVersion and iosSize, and androidPack and androidUrl beside iosPack and iosUrl. Nothing
     * here keeps a pair consistent.
     */
    private String androidPack;
    private String finetopstr;
    private String version;
    private String iosVersion;
    /**
     * Both sizes are doubles, and this class states no unit for them.
     */
    private double size;
    private double iosSize;
    /**
     * imgs, labels and types are null until set, so callers that iterate them must check for null
     * first.
     */
    private List<String> imgs;
    private String download;
    /**
     * plays is a double read through getPlays. It is separate from the boolean isPlays declared
     * further down. Both setters are named setPlays and Java picks one by argument type:
     * setPlays(true) writes isPlays, while setPlays(3.0) writes plays.
     */
    private double plays;
    private String openTime;
    private String serverName;
    private String feature;
    private String vip;
    private String androidUrl;
    private String iosUrl;
    private String qqGroup;
    private String logo;
    private String gif;
    private String tgPic;
    private String spreadPic;
    private String gameWeb;
    private String gameBbs;
    private List<String> labels;
    private List<String> types;
    /**
     * gameScore is a double and score is a float. They are independent values, and neither is
     * derived from the other here.
     */
    private double gameScore;
    private double isMark;
    private String abstracts;
    private float score;
    /**
     * The five per-star counts are stored exactly as given. No total, share or average is computed
     * from them in this class.
     */
    private int fiveStar;
    private int fourStar;
    private int threeStar;
    private int twoStar;
    private int oneStar;
    /**
     * packNum and commentNum are strings, so callers must parse them before using them as numbers.
     */
    private String packNum;
    private String commentNum;
    /**
     * collect is a boolean read through isCollect, unlike isMark, which is a double.
     */
    private boolean collect;

    private String rebate;

    /**
     * Returns the boolean field declared just below. Under JavaBeans naming, both this method and
     * getPlays map to a property called plays, although they read different fields.
     */
    public boolean isPlays() {
        return isPlays;
    }

    public void setPlays(boolean plays) {
        isPlays = plays;
    }

    private boolean isPlays;
    /**
     * serverId is an int, while serverName and openTime are plain strings that are never parsed
     * here.
     */
    private int serverId;
    private String content;

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public int getFourStar() {
        return fourStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public int getTwoStar() {
        return twoStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public int getOneStar() {
        return oneStar;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIosPack() {
        return iosPack;
    }

    public void setIosPack(String iosPack) {
        this.iosPack = iosPack;
    }

    public String getAndroidPack() {
        return androidPack;
    }

    public void setAndroidPack(String androidPack) {
        this.androidPack = androidPack;
    }

    public String getFinetopstr() {
        return finetopstr;
    }

    public void setFinetopstr(String finetopstr) {
        this.finetopstr = finetopstr;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getIosSize() {
        return iosSize;
    }

    public void setIosSize(double iosSize) {
        this.iosSize = iosSize;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public double getPlays() {
        return plays;
    }

    public void setPlays(double plays) {
        this.plays = plays;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getTgPic() {
        return tgPic;
    }

    public void setTgPic(String tgPic) {
        this.tgPic = tgPic;
    }

    public String getSpreadPic() {
        return spreadPic;
    }

    public void setSpreadPic(String spreadPic) {
        this.spreadPic = spreadPic;
    }

    public String getGameWeb() {
        return gameWeb;
    }

    public void setGameWeb(String gameWeb) {
        this.gameWeb = gameWeb;
    }

    public String getGameBbs() {
        return gameBbs;
    }

    public void setGameBbs(String gameBbs) {
        this.gameBbs = gameBbs;
    }

    public double getGameScore() {
        return gameScore;
    }

    public void setGameScore(double gameScore) {
        this.gameScore = gameScore;
    }

    /**
     * isMark holds a number, not a boolean, so a flag test must compare its value.
     */
    public double getIsMark() {
        return isMark;
    }

    public void setIsMark(double isMark) {
        this.isMark = isMark;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getPackNum() {
        return packNum;
    }

    public void setPackNum(String packNum) {
        this.packNum = packNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
