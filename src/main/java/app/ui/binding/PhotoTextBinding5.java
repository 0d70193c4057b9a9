/*
 * Binds a layout with two photo views and two text views to typed fields. bind looks up photo1,
 * photo2, photo_text1 and photo_text2 in that order and throws a NullPointerException naming the
 * first missing id. The root is kept as a plain View, so any view class is accepted as root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoTextBinding5 {
    private final android.view.View rootView;

    public final PhotoView photo1;
    public final PhotoView photo2;
    public final TextView text1;
    public final TextView text2;

    private PhotoTextBinding5(
            android.view.View rootView,
            PhotoView photo1,
            PhotoView photo2,
            TextView text1,
            TextView text2) {
        this.rootView = rootView;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoTextBinding5 bind(@NonNull View rootView) {
        int id;
        rootView: {
            id = R.id.photo1;
            PhotoView photo1 = ViewBindings.findChildViewById(rootView, id);
            if (photo1 != null) {
                id = R.id.photo2;
                PhotoView photo2 = ViewBindings.findChildViewById(rootView, id);
                if (photo2 != null) {
                    // text1 and text2 come from the ids photo_text1 and photo_text2, not from ids
                    // named text1 and text2.
                    id = R.id.photo_text1;
                    TextView text1 = ViewBindings.findChildViewById(rootView, id);
                    if (text1 != null) {
                        id = R.id.photo_text2;
                        TextView text2 = ViewBindings.findChildViewById(rootView, id);
                        if (text2 != null) {
                            // rootView is passed on uncast, so unlike bindings with a typed root,
                            // this one cannot fail with ClassCastException on the root.
                            return new PhotoTextBinding5(rootView, photo1, photo2, text1, text2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
