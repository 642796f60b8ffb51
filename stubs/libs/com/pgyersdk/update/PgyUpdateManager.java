/**
 * Stand-in for the Pgyer SDK 3.x update manager (com.pgyersdk; not served by Maven Central). The
 * update service can't be had from here, so Builder.register only remembers the settings of the
 * last registered builder: no update is checked or downloaded.
 */
package com.pgyersdk.update;

public class PgyUpdateManager {
    private static Builder registered;

    public static class Builder {
        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistoryApk;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean delete) {
            this.deleteHistoryApk = delete;
            return this;
        }

        public void register() {
            registered = this;
        }
    }
}
