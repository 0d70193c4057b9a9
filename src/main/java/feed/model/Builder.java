/*
 * Declares fluent setters for an item's status, active flag, tags and time values, each returning
 * a Builder so calls can be chained.
 */
package feed.model;

import app.content.ContentItem;

import app.media.ReactionType;

import java.util.Set;

/**
 * Chainable setters for an item's state.
 */
public interface Builder {
    Builder withStatus(ContentItem status);
    Builder withTime(ReactionType time, boolean hasTime);
    Builder withActive(boolean active);
    Builder withTags(Set<String> tags);
    Builder withStartTime(ReactionType startTime);
    Builder withEndTime(ReactionType endTime);

}
