// Stand-in for the Qiniu upload SDK: a zone with the upload hosts given; the first one is used.
package com.qiniu.android.common;

public final class FixedZone extends Zone {
    private final String[] upDomains;

    public FixedZone(String[] upDomains) {
        this.upDomains = upDomains;
    }

    @Override
    public String upHost() {
        return upDomains[0];
    }
}
