/*
 * Static member injection for PhotoEditorActivity, in which injectPresenter stores the given
 * ImageLoader in the activity's imageView field.
 */
package app.feature.emptystate;

import app.imaging.ImageLoader;

import com.evtevan.v2.core.ui.screens.PhotoEditorActivity;

/**
 * Member injection for PhotoEditorActivity.
 */
public abstract class PhotoEditorInjector {

    /**
     * The activity is in another package, so imageView must stay public for this assignment to
     * compile.
     */
    public static void injectPresenter(PhotoEditorActivity activity, ImageLoader imageLoader) {
        activity.imageView = imageLoader;
    }
}
