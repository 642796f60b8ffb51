/*
 * Holds three strings for one home content entry, guanggao, type and picitem, each with a getter
 * and setter and no logic; all start null until set.
 */
package com.ixnerix.lingyou.mvp.model.home;

public class HomeContent {
    private String guanggao;
    private String type;
    private String picitem;

    public String getGuanggao() {
        return guanggao;
    }

    public void setGuanggao(String guanggao) {
        this.guanggao = guanggao;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicitem() {
        return picitem;
    }

    public void setPicitem(String picitem) {
        this.picitem = picitem;
    }
}
