package com.vp.speedalert;

/**
 * kind, flag, duration and label are fixed at construction; last, time, peak, total and extra stay
 * mutable.
 */
class TrackRecord {

    protected final byte kind;
    protected final boolean flag;
    protected final long duration;
    protected final String label;

    protected long last;
    protected long time;
    protected long peak;
    protected long total;
    protected long extra;

    public TrackRecord(byte kind, boolean flag, long time, long duration, String label, long extra) {
        // The five-argument constructor leaves extra at 0.
        this(kind, flag, time, duration, label);
        this.extra = extra;
    }

    public TrackRecord(byte kind, boolean flag, long time, long duration, String label) {
        this.kind = kind;
        this.flag = flag;
        this.time = time;
        this.duration = duration;
        this.label = label;
    }
}
