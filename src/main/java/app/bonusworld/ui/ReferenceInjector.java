/*
 * Writes the given ImageLoader into a FilteringExplanationFragment's package-visible imageLoader
 * field.
 */
package app.bonusworld.ui;

import app.image3.ImageLoader;

public abstract class ReferenceInjector {
    public static void setImageLoader(FilteringExplanationFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

}
