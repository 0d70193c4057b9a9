// Stand-in for the Matomo Android SDK (org.matomo.sdk.extra:TrackHelper): builds events, screens,
// content interactions and searches, with custom dimensions, and hands them to a Tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

public class TrackHelper {
    /**
     * Every builder from one helper writes into this same TrackMe, whereas the Matomo SDK's
     * builders each build a new TrackMe from the base. So here a second event or screen from the
     * same helper carries the first one's keys.
     */
    private final TrackMe base = new TrackMe();

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public TrackHelper dimension(int id, String value) {
        base.set("dimension" + id, value);
        return this;
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(base.set("e_c", category).set("e_a", action));
    }

    public ContentInteraction interaction(String contentName, String interaction) {
        return new ContentInteraction(base.set("c_n", contentName).set("c_i", interaction));
    }

    public Screen screen(String path) {
        return new Screen(base.set("url", path));
    }

    public Search search(String keyword) {
        return new Search(base.set("search", keyword));
    }

    public abstract static class Request {
        final TrackMe trackMe;

        Request(TrackMe trackMe) {
            this.trackMe = trackMe;
        }

        public void with(Tracker tracker) {
            tracker.track(trackMe);
        }
    }

    public static class EventBuilder extends Request {
        EventBuilder(TrackMe trackMe) {
            super(trackMe);
        }

        public EventBuilder name(String name) {
            trackMe.set("e_n", name);
            return this;
        }
    }

    public static class ContentInteraction extends Request {
        ContentInteraction(TrackMe trackMe) {
            super(trackMe);
        }

        public ContentInteraction piece(String piece) {
            trackMe.set("c_p", piece);
            return this;
        }

        public ContentInteraction target(String target) {
            trackMe.set("c_t", target);
            return this;
        }
    }

    public static class Screen extends Request {
        Screen(TrackMe trackMe) {
            super(trackMe);
        }

        public Screen title(String title) {
            trackMe.set("action_name", title);
            return this;
        }
    }

    public static class Search extends Request {
        Search(TrackMe trackMe) {
            super(trackMe);
        }

        public Search category(String category) {
            trackMe.set("search_cat", category);
            return this;
        }

        public Search count(Integer count) {
            trackMe.set("search_count", count == null ? null : String.valueOf(count));
            return this;
        }
    }
}
