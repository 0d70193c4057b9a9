/*
 * Binds a gallery layout's four children, an info container, a PhotoCollectionView, a count
 * TextView and a divider, while keeping the root as a plain View. bind resolves them in order and
 * throws on the first missing one. The constructor also exposes llFiles and vScrim as second names
 * for the container and the divider.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoCollectionView;

import androidx.viewbinding.ViewBindings;

public final class PhotoGalleryBinding {
    /**
     * Typed only as View and never cast, so bind accepts a root of any class.
     */
    private final View root;

    public final LinearLayout infoContainer;
    public final PhotoCollectionView photos;
    public final TextView countText;
    public final View divider;
    /** The post rows' names: the file list under the photos and the scrim over them. */
    public final LinearLayout llFiles;
    public final View vScrim;

    private PhotoGalleryBinding(
            View root,
            LinearLayout infoContainer,
            PhotoCollectionView photos,
            TextView countText,
            View divider) {
        this.root = root;
        this.infoContainer = infoContainer;
        this.photos = photos;
        this.countText = countText;
        this.divider = divider;
        // llFiles and vScrim are the same objects as infoContainer and divider, not separate
        // views.
        this.llFiles = infoContainer;
        this.vScrim = divider;
    }

    public static PhotoGalleryBinding bind(View rootView) {
        int id;
        LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, 2131297007);
        id = 2131297007;

        if (infoContainer != null) {
            PhotoCollectionView photos = ViewBindings.findChildViewById(rootView, 2131297216);
            id = 2131297216;

            if (photos != null) {
                // This is the same ID LabelBinding3 looks up for its label.
                TextView countText = ViewBindings.findChildViewById(rootView, 2131297754);
                id = 2131297754;

                if (countText != null) {
                    View divider = ViewBindings.findChildViewById(rootView, 2131297971);
                    id = 2131297971;

                    if (divider != null) {
                        return new PhotoGalleryBinding(
                                rootView,
                                infoContainer,
                                photos,
                                countText,
                                divider);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
