// Stand-in for the Mobile Ads offline signal record: its status (getStatus) and request time (getRequestTime).
package com.google.android.gms.internal.ads;

public final class OfflineSignalRecord {
    private final int status;
    private final long time;

    public OfflineSignalRecord(int status, long time) {
        this.status = status;
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public long getRequestTime() {
        return time;
    }
}
