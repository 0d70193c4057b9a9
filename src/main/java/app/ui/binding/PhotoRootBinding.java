/*
 * Wraps a layout whose root is itself a PhotoView and has no children; bind throws for null and
 * then casts, so a root of another type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.image.PhotoView;

public final class PhotoRootBinding {
    private final PhotoView root;

    private PhotoRootBinding(PhotoView photoView) {
        this.root = photoView;
    }

    public static PhotoRootBinding bind(View view) {
        if (view != null) {
            return new PhotoRootBinding((PhotoView) view);
        }
        throw new NullPointerException("rootView");
    }

    public PhotoView getRoot() {
        return this.root;
    }
}
