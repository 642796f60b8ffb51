/*
 * Mirrors the home page answer as nested holders with getters only. Gson fills them by field name,
 * so each field name must match its JSON key exactly. Renaming a field silently leaves it null.
 * The home screen reads three lists: banner for the slider, menu for the icon row, and game for
 * the genre sections. Each genre section nests an advert and its own list of games.
 */
package com.ixnerix.lingyou.mvp.model.home;

import java.util.List;
import java.util.Map;

/**
 * Answer of index: banners, menu icons and the game sections of the home page.
 */
public class HomeModel {

    /**
     * Null, not empty, when the answer has no "banner" key, because Gson leaves absent fields
     * unset. The same holds for menu and game.
     */
    private List<BannerBean> banner;
    private List<MenuBean> menu;
    private List<GameBeanX> game;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public List<GameBeanX> getGame() {
        return game;
    }

    /**
     * A banner: picture, link and the link's arguments.
     */
    public static class BannerBean {

        /**
         * The key is spelled slide_pic here but slidePic in AdvertisingBean. Each spelling matches
         * its own JSON key, so neither can be unified without the server changing too.
         */
        private String slide_pic;
        private String url;
        /**
         * The key is "arguments" (plural) here and in AdvertisingBean, but "argument" (singular)
         * in MenuBean. Code that opens links must call the matching getter.
         */
        private Map<String, Object> arguments;

        public String getSlide_pic() {
            return slide_pic;
        }

        public String getUrl() {
            return url;
        }

        public Map<String, Object> getArguments() {
            return arguments;
        }
    }

    /**
     * A menu icon: text, optional tag badge, link and the link's arguments.
     */
    public static class MenuBean {

        private String name;
        private String description;
        private String tag;
        private String icon;
        private String url;
        /**
         * The key is "argument" (singular), unlike the banner and advert maps. The values are
         * untyped Objects, so a JSON number in this map comes back as whatever type the converter
         * chose.
         */
        private Map<String, Object> argument;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getTag() {
            return tag;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public Map<String, Object> getArgument() {
            return argument;
        }
    }

    /**
     * A game section (genre): its advert (always present, slidePic may be empty) and games.
     */
    public static class GameBeanX {

        /**
         * genre and genreEn are two labels for the same section. Nothing here links them to the
         * games beyond their being in the same object.
         */
        private String genre;
        private String genreEn;
        private AdvertisingBean advertising;
        /**
         * The games shown under this section, in server order.
         */
        private List<GameBean> game;

        public String getGenre() {
            return genre;
        }

        public String getGenreEn() {
            return genreEn;
        }

        public AdvertisingBean getAdvertising() {
            return advertising;
        }

        public List<GameBean> getGame() {
            return game;
        }

        /**
         * A section's advert picture and link.
         */
        public static class AdvertisingBean {

            private String slidePic;
            private String url;
            private Map<String, Object> arguments;

            public String getSlidePic() {
                return slidePic;
            }

            public String getUrl() {
                return url;
            }

            public Map<String, Object> getArguments() {
                return arguments;
            }
        }

        /**
         * A game of a section.
         */
        public static class GameBean {

            private int id;
            private String gamename;
            private String content;
            private String logo;
            /**
             * Both are plain string lists shown as given. They are null when the key is absent.
             */
            private List<String> types;
            private List<String> labels;

            public int getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getContent() {
                return content;
            }

            public String getLogo() {
                return logo;
            }

            public List<String> getTypes() {
                return types;
            }

            public List<String> getLabels() {
                return labels;
            }
        }
    }
}
