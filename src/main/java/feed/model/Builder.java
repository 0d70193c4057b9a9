package feed.model;

import app.content.ContentItem;

import recycler.RecyclerViewItem;

import java.util.Set;

/**
 * Chainable setters for an item's state.
 */
public interface Builder {
    Builder withStatus(ContentItem status);
    /**
     * Only the plain time setter takes a flag; start and end times do not.
     */
    Builder withTime(RecyclerViewItem time, boolean hasTime);
    Builder withActive(boolean active);
    Builder withTags(Set tags);
    Builder withStartTime(RecyclerViewItem startTime);
    Builder withEndTime(RecyclerViewItem endTime);

}
