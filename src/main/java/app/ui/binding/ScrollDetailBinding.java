/*
 * Binds a ScrollView detail layout with an image and four texts, and can also inflate that layout
 * itself. inflate creates the view from a fixed layout resource and optionally adds it to the
 * parent. It then calls bind, which finds the five children by ID in order and throws a
 * NullPointerException naming the first missing one. The image and ivImage fields hold one
 * reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;

public final class ScrollDetailBinding {
    private final ScrollView rootView;

    public final AppCompatImageView image;
    /** The screens' name for image. */
    public final AppCompatImageView ivImage;
    public final TextView name;
    public final TextView address;
    public final TextView phone;
    public final TextView description;

    private ScrollDetailBinding(ScrollView rootView, AppCompatImageView image, TextView name, TextView address, TextView phone,
            TextView description) {
        this.rootView = rootView;
        this.image = image;
        this.ivImage = image;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.description = description;
    }

    /**
     * The image is checked first, so its ID is reported when every child is absent. The root must
     * be a ScrollView for the final cast.
     */
    public static ScrollDetailBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296921;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = 2131297838;
                TextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    id = 2131297878;
                    TextView address = ViewBindings.findChildViewById(rootView, id);
                    if (address != null) {
                        id = 2131297882;
                        TextView phone = ViewBindings.findChildViewById(rootView, id);
                        if (phone != null) {
                            id = 2131297888;
                            TextView description = ViewBindings.findChildViewById(rootView, id);
                            if (description != null) {
                                return new ScrollDetailBinding((ScrollView) rootView, image, name, address, phone, description);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view itself when asked. parent must be non-null when attachToParent is true. Binding
     * runs after the add, so if a child is missing the exception is thrown with the view already
     * in the parent.
     */
    public static ScrollDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493038, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
