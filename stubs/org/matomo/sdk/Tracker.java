// Stand-in for the Matomo Android SDK (org.matomo.sdk:Tracker). Analytics are not rebuilt: tracked
// requests are queued in memory and dispatch drops them; nothing is sent. Opted out, nothing is queued.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private final Matomo matomo;
    private final TrackerBuilder config;
    private final TrackMe defaultTrackMe = new TrackMe();
    private final List<TrackMe> queue = new ArrayList<>();
    private boolean optOut;
    private long dispatchInterval = 120000L;

    Tracker(Matomo matomo, TrackerBuilder config) {
        this.matomo = matomo;
        this.config = config;
    }

    public Matomo getMatomo() {
        return matomo;
    }

    public String getApiUrl() {
        return config.getApiUrl();
    }

    public Tracker setDispatchInterval(long dispatchInterval) {
        this.dispatchInterval = dispatchInterval;
        return this;
    }

    public long getDispatchInterval() {
        return dispatchInterval;
    }

    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
        if (optOut) dispatch();
    }

    public boolean isOptOut() {
        return optOut;
    }

    public TrackMe getDefaultTrackMe() {
        return defaultTrackMe;
    }

    public synchronized Tracker track(TrackMe trackMe) {
        if (!optOut) queue.add(trackMe);
        return this;
    }

    public synchronized int getQueuedCount() {
        return queue.size();
    }

    public synchronized void dispatch() {
        queue.clear();
    }
}
