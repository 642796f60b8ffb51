/*
 * Serializable carrier holding a verification code, a mobile number, a game's name and id, a
 * comment, a message, a user record, genre and English genre strings, a title, a url, a uri and a
 * pack id. Each field has a plain getter and setter with no checks, so an unset object field stays
 * null and an unset int stays 0. Java serialization writes the referenced model objects too, so
 * they must be serializable or null when an instance is serialized.
 */
package com.ixnerix.lingyou.mvp.model;

import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be passed anywhere a Serializable value is expected,
 * such as an Intent extra.
 */
public class AppParam implements Serializable {
    private String code;
    private String mobile;
    private CommentModel commentBean;
    private String gameName;
    /**
     * gameId and packId are ints, so an unset id reads as 0 rather than null.
     */
    private int gameId;
    private MessageModel messageModel;
    private UserCenterModel userInfo;

    /**
     * genreEn and genre are independent strings; setting one leaves the other unchanged.
     */
    private String genreEn;
    private String title;
    /**
     * url and uri are separate fields with separate accessors, and neither is derived from the
     * other.
     */
    private String url;
    private String uri;
    private String genre;
    private int packId;


    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public CommentModel getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentModel commentBean) {
        this.commentBean = commentBean;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public UserCenterModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserCenterModel userInfo) {
        this.userInfo = userInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGenreEn() {
        return genreEn;
    }

    public void setGenreEn(String genreEn) {
        this.genreEn = genreEn;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
}
