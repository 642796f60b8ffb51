package com.ixnerix.lingyou.mvp.model;

/**
 * App configuration from the back end; CApplication only holds a reference to it.
 */
public class AppConfigModle {
}
