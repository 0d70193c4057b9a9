/*
 * Identified item that also exposes a text description and thumbnail image metadata.
 */
package app.media;

import app.image.ImageMetaData;

public interface DetailedItem extends IdentifiedItem {
    String getDescription();

    ImageMetaData getThumbnail();
}
