/*
 * Read-only feed item contract that adds naming, status, page type and an active flag to the
 * payload and model types.
 */
package feed.model;

import app.category.PageV2;
import app.content.ContentItem;
import app.content.PayloadHolder;

import models.ItemModel;

public interface Item extends PayloadHolder, ItemModel {

    String getName();

    ContentItem getStatus();

    PageV2 getType();

    String getSlug();

    String getDescription();

    boolean isActive();
}
