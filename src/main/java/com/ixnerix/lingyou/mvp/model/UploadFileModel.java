package com.ixnerix.lingyou.mvp.model;

/**
 * Answer of upload: the stored file, whose url is what the caller keeps.
 */
public class UploadFileModel {

    private FileBean file;

    public FileBean getFile() {
        return file;
    }

    /**
     * An uploaded file.
     */
    public static class FileBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
