package com.ixnerix.lingyou.mvp.model;

/**
 * Every answer of the back end: code 0 = success, msg a readable message, data the payload.
 */
public class BaseModel<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
