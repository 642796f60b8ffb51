/*
 * Read-only holder for one comment: its author data, text, images, and its like and reply
 * counters.
 */
package com.ixnerix.lingyou.mvp.model.game;

import java.io.Serializable;
import java.util.List;

/**
 * A game comment or a reply. Serializable: it travels inside AppParam.
 * score is a String holding a number (0-10), parsed by the callers.
 */
public class CommentModel implements Serializable {

    private int commentId;
    private int dynamicsId;
    private String logo;
    private String nickName;
    private String commentTime;
    private String content;
    private String score;
    private int likes;
    private int commentNum;
    /**
     * isLike is an int, not a boolean, so callers compare it with a number.
     */
    private int isLike;
    /**
     * For Java serialization the list instance must itself be serializable, as ArrayList is; a
     * non-serializable List implementation would make writing the whole comment fail.
     */
    private List<String> commentImg;

    public int getCommentId() {
        return commentId;
    }

    public int getDynamicsId() {
        return dynamicsId;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public int getLikes() {
        return likes;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public List<String> getCommentImg() {
        return commentImg;
    }
}
