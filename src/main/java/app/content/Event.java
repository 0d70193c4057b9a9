/*
 * Read-only event record: name, a PageV2 from getPrice, visibility, raw session and speaker lists,
 * summary, primary tag and six timestamps.
 */
package app.content;

import app.category.PageV2;
import j$.time.ZonedDateTime;

import java.util.List;

public interface Event {
    String getName();

    PageV2 getPrice();

    Visibility getVisibility();

    List getSessions();

    ZonedDateTime getCreatedAt();

    ZonedDateTime getStartedAt();

    ZonedDateTime getEndedAt();

    List getSpeakers();

    ZonedDateTime getDeadline();

    String getSummary();

    ZonedDateTime getUpdatedAt();

    ZonedDateTime getFallbackStart();

    PostCategory getPrimaryTag();
}
