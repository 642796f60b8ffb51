/*
 * Holds the result of a version check: a boolean upgrade flag and the record of an app version.
 * AppVersionBean keeps its timestamps and version text as strings and its numeric fields as
 * doubles. Nothing is validated, so appVersion is null unless set.
 */
package com.ixnerix.lingyou.mvp.model;

public class VersionModel {

    private boolean isUpgrade;
    private AppVersionBean appVersion;

    public AppVersionBean getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersionBean appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Under JavaBeans naming, the pair isIsUpgrade and setIsUpgrade gives a property named
     * isUpgrade.
     */
    public boolean isIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public static class AppVersionBean {

        /**
         * ID, system and whetherMust are doubles, so a whole number such as 3 is held as 3.0. Cast
         * or compare numerically before using one as an int or a flag.
         */
        private double ID;
        private String CreatedAt;
        private String UpdatedAt;
        private double system;
        /**
         * version is free text and is never parsed or compared here.
         */
        private String version;
        private String downloadAddress;
        /**
         * whetherMust is numeric, not boolean, so any check must test its value, for example
         * whetherMust == 1.
         */
        private double whetherMust;

        public double getID() {
            return ID;
        }

        public void setID(double ID) {
            this.ID = ID;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        public double getSystem() {
            return system;
        }

        public void setSystem(double system) {
            this.system = system;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadAddress() {
            return downloadAddress;
        }

        public void setDownloadAddress(String downloadAddress) {
            this.downloadAddress = downloadAddress;
        }

        public double getWhetherMust() {
            return whetherMust;
        }

        public void setWhetherMust(double whetherMust) {
            this.whetherMust = whetherMust;
        }
    }
}
