package com.vp.speedalert;

/**
 * version, licensed, installTime and license are fixed at construction; maskLow, createdAt,
 * maskHigh, maskExtra and validity stay mutable.
 */
class TrackRecord {

    protected final byte version;
    protected final boolean licensed;
    protected final long installTime;
    protected final String license;

    protected long maskLow;
    protected long createdAt;
    protected long maskHigh;
    protected long maskExtra;
    protected long validity;

    public TrackRecord(byte version, boolean licensed, long createdAt, long installTime, String license, long validity) {
        // The five-argument constructor leaves validity at 0.
        this(version, licensed, createdAt, installTime, license);
        this.validity = validity;
    }

    public TrackRecord(byte version, boolean licensed, long createdAt, long installTime, String license) {
        this.version = version;
        this.licensed = licensed;
        this.createdAt = createdAt;
        this.installTime = installTime;
        this.license = license;
    }
}
