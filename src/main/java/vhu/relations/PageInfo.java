/*
 * Page description with a name, an image, a URL and an untyped item list, on top of
 * ComponentProvider.
 */
package vhu.relations;

import acronym.ComponentProvider;
import app.image.ImageV2;

import java.util.List;

public interface PageInfo extends ComponentProvider {
    String getName();

    ImageV2 getImage();

    String getUrl();

    List getItems();
}
