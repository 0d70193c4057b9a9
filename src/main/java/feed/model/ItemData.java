/*
 * Merges the builder, model, payload and identity contracts into one item interface with read
 * accessors for flags, sort screen and naming. getPayload is narrowed to PostInteractionData.
 */
package feed.model;

import app.content.ContentItem;
import app.content.PayloadHolder;
import app.content.PostInteractionData;
import app.insights.StatEvent;

import models.ItemModel;

import reactions.Identifiable;

public interface ItemData extends Builder,ItemModel,PayloadHolder, Identifiable {
    String getId();
    String getName();
    boolean isVerified();
    boolean isSelected();
    @Override
    PostInteractionData getPayload();
    boolean isActive();
    ContentItem getStatus();
    boolean isOpen();
    boolean isFavorite();
    StatEvent.Screen getSort();
    String getSlug();
    boolean isVisible();
}
