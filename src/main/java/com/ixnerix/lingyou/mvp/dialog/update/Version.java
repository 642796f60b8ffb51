package com.ixnerix.lingyou.mvp.dialog.update;

/**
 * 版本信息 (UpdateManager only creates one).
 */
public class Version {
}
