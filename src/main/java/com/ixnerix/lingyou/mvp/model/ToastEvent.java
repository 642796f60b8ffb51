package com.ixnerix.lingyou.mvp.model;

/**
 * EventBus event carrying a message to show as a toast.
 */
public class ToastEvent {

    private String msg;

    public ToastEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
