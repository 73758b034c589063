// Stand-in for the Qiniu upload SDK: upload settings (zone, https, timeouts; the concurrency and recorder settings are accepted and unused).
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    public final Zone zone;
    public final boolean useHttps;
    public final int connectTimeout;
    public final int responseTimeout;

    private Configuration(Builder builder) {
        zone = builder.zone;
        useHttps = builder.useHttps;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static final class Builder {
        private Zone zone;
        private boolean useHttps = true;
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            this.responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        /**
         * The concurrency and recorder settings are dropped, so uploads here never run in parallel
         * chunks or resume from a record, as the Qiniu SDK's can.
         */
        public Builder useConcurrentResumeUpload(boolean concurrent) {
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Builder recorder(Object recorder) {
            return this;
        }

        public Builder recorder(Object recorder, Object keyGenerator) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
