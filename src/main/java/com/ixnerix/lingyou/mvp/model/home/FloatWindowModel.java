package com.ixnerix.lingyou.mvp.model.home;

import java.util.Map;

/**
 * The home page's floating icon and where it leads (url + its arguments).
 */
public class FloatWindowModel {

    private String icon;
    private String url;
    private Map<String, Object> argumentsMap;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getArgumentsMap() {
        return argumentsMap;
    }
}
