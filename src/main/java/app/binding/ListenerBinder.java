/*
 * Injects an image loader by assigning it straight to the fragment's imageLoader field.
 */
package app.binding;

import app.image3.ImageLoader;

public abstract class ListenerBinder {

    public static void bindListener(GlobalBonusPointsFragment fragment, ImageLoader imageLoader) {
        fragment.imageLoader = imageLoader;
    }

}
