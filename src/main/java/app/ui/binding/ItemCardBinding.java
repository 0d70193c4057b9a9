/*
 * Binds an item card on a RoundedLinearLayout root with an icon, a photo, a details container and
 * three texts for title, price and rating. bind looks up the six children by ID one after another.
 * It stops at the first missing one and throws a NullPointerException carrying that ID's resource
 * name. Only a complete set reaches the private constructor, so every public field of a returned
 * binding is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class ItemCardBinding {
    private final RoundedLinearLayout rootView;

    public final AppCompatImageView icon;
    public final CitiesImageView photo;
    public final LinearLayoutCompat details;
    /**
     * title is the platform TextView, while price and rating are the project's TextView subclass.
     * The declared type decides which class each lookup result is checked against.
     */
    public final TextView title;
    public final com.evtevan.v2.core.ui.views.TextView price;
    public final com.evtevan.v2.core.ui.views.TextView rating;

    private ItemCardBinding(RoundedLinearLayout rootView, AppCompatImageView icon, CitiesImageView photo, LinearLayoutCompat details,
            TextView title, com.evtevan.v2.core.ui.views.TextView price, com.evtevan.v2.core.ui.views.TextView rating) {
        this.rootView = rootView;
        this.icon = icon;
        this.photo = photo;
        this.details = details;
        this.title = title;
        this.price = price;
        this.rating = rating;
    }

    /**
     * For example, with icon, photo and details found but the title ID absent, the block is left
     * with id set to the title's ID, and price and rating are not searched. The root must be a
     * RoundedLinearLayout for the final cast.
     */
    public static ItemCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296787;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = 2131296832;
                CitiesImageView photo = ViewBindings.findChildViewById(rootView, id);
                if (photo != null) {
                    id = 2131296977;
                    LinearLayoutCompat details = ViewBindings.findChildViewById(rootView, id);
                    if (details != null) {
                        id = 2131297506;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = 2131297679;
                            com.evtevan.v2.core.ui.views.TextView price = ViewBindings.findChildViewById(rootView, id);
                            if (price != null) {
                                id = 2131297761;
                                com.evtevan.v2.core.ui.views.TextView rating = ViewBindings.findChildViewById(rootView, id);
                                if (rating != null) {
                                    return new ItemCardBinding((RoundedLinearLayout) rootView, icon, photo, details, title, price, rating);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
