package com.ixnerix.lingyou.mvp.domain;

/**
 * A download record kept by DBController: the game's URL as id, its name, icon and URL.
 */
public class MyBusinessInfLocal {

    private String id;
    private String name;
    private String icon;
    private String url;

    public MyBusinessInfLocal(String id, String name, String icon, String url) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
