/*
 * Models the game-category answer: a list of categories whose checked flag the list screen toggles
 * locally, and a page of game rows. GamesBean also serves search results and the saved download
 * list, so its equality ignores the two transient download-speed fields. equals covers every field
 * the server sends, and hashCode uses the same nine fields.
 */
package com.ixnerix.lingyou.mvp.model.game;

import java.util.Arrays;
import java.util.List;

/**
 * Answer of game: the categories and one page of the selected category's games.
 */
public class GameClassModel {

    private List<ClassifyBean> classify;
    private List<GamesBean> games;

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    public List<GamesBean> getGames() {
        return games;
    }

    /**
     * A game category; checked is the list's selection state (not sent by the server).
     */
    public static class ClassifyBean {

        private int id;
        private String name;
        /**
         * Defaults to false, so nothing appears selected until setChecked is called.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * A game row. Also kept as JSON in the saved download list.
     * processSize and surplusTime are the download screen's speed estimate (transient: not saved).
     */
    public static class GamesBean {

        private int id;
        private String gamename;
        private String logo;
        private String content;
        private String score;
        private String androidPack;
        private String androidUrl;
        private List<String> types;
        private List<String> labels;
        private transient long processSize;
        /**
         * Starts at Integer.MAX_VALUE on a constructed bean and changes only through
         * setSurplusTime.
         */
        private transient int surplusTime = Integer.MAX_VALUE;

        public int getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        /**
         * This and the other setters of compared fields change equals and hashCode, so a bean must
         * not be changed while it sits in a HashSet or serves as a HashMap key.
         */
        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getScore() {
            return score;
        }

        public String getAndroidPack() {
            return androidPack;
        }

        public void setAndroidPack(String androidPack) {
            this.androidPack = androidPack;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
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

        public long getProcessSize() {
            return processSize;
        }

        public void setProcessSize(long processSize) {
            this.processSize = processSize;
        }

        public int getSurplusTime() {
            return surplusTime;
        }

        public void setSurplusTime(int surplusTime) {
            this.surplusTime = surplusTime;
        }

        /**
         * Compares the game's own fields, not the download progress (processSize, surplusTime):
         * CApplication.clearDownloadInfo matches entries read back from the saved JSON.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass() is used rather than instanceof, so a subclass instance never equals a
            // plain GamesBean.
            if (o == null || getClass() != o.getClass()) return false;
            GamesBean that = (GamesBean) o;
            // Example: two beans with the same id and text fields but processSize 500 and 0 are
            // equal; beans whose types are ["RPG", "卡牌"] and ["卡牌", "RPG"] are not, because
            // List.equals compares in order.
            return id == that.id
                    && eq(gamename, that.gamename) && eq(logo, that.logo) && eq(content, that.content)
                    && eq(score, that.score) && eq(androidPack, that.androidPack) && eq(androidUrl, that.androidUrl)
                    && eq(types, that.types) && eq(labels, that.labels);
        }

        @Override
        public int hashCode() {
            // Hashes the same nine fields equals compares, in a fixed order, so equal beans always
            // share a hash; id is boxed to Integer and null fields add 0.
            return Arrays.hashCode(new Object[]{id, gamename, logo, content, score, androidPack, androidUrl, types, labels});
        }

        private static boolean eq(Object a, Object b) {
            // Null-safe comparison: two nulls are equal, but a null and a value never are.
            return a == null ? b == null : a.equals(b);
        }
    }
}
