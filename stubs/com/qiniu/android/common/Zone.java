// Stand-in for the Qiniu upload SDK: where uploads go.
package com.qiniu.android.common;

public abstract class Zone {
    /** The upload host, with or without a scheme. */
    public abstract String upHost();
}
