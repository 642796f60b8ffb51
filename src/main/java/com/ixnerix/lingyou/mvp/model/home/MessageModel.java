/*
 * Holds one system message: its id, title, body text, send time and read flag. Only getters exist,
 * so the object stays as Gson parsed it.
 */
package com.ixnerix.lingyou.mvp.model.home;

import java.io.Serializable;

/**
 * A system message. Serializable: it travels inside AppParam. formatTime is "yyyy-MM-dd HH:mm:ss".
 */
public class MessageModel implements Serializable {

    private int userMessageID;
    private String title;
    private String describes;
    private String formatTime;
    /**
     * Kept as the server's integer read flag; no mapping to a boolean happens here.
     */
    private int isRead;

    public int getUserMessageID() {
        return userMessageID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribes() {
        return describes;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public int getIsRead() {
        return isRead;
    }
}
