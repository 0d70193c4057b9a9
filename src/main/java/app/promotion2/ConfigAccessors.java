/*
 * Static setters that put an image loader and a link click handler into fields of a
 * PromotionDetailFragment from outside the fragment.
 */
package app.promotion2;

import app.ui.LinkClickHandler;

import app.image3.ImageLoader;

public abstract class ConfigAccessors {

    public static void setDelegate(PromotionDetailFragment target, ImageLoader delegate) {
        target.imageLoader = delegate;
    }

    public static void setStyle(PromotionDetailFragment target, LinkClickHandler style) {
        target.urlMovementMethod = style;
    }
}
