/*
 * Binds a LinearLayout root holding an image and two text views, looked up by the ids imageView,
 * titleView and subtitle_view. Each found view is stored under two field names, so ivImage, title
 * and message are the same objects as imageView, titleView and subtitleView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class ImageTwoTextBinding {
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;
    public final AppCompatImageView ivImage;

    @NonNull
    public final TextView subtitleView;
    public final TextView message;

    @NonNull
    public final TextView titleView;
    public final TextView title;

    private ImageTwoTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        // Each alias is assigned from the field set just before it, so every alias pair refers to
        // one view.
        this.ivImage = this.imageView;
        this.titleView = titleView;
        this.title = this.titleView;
        this.subtitleView = subtitleView;
        this.message = this.subtitleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTwoTextBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Two ids here are camel case and the third is subtitle_view. The text views are
            // android.widget.TextView, so the casts need that class or a subclass.
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.titleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = R.id.subtitle_view;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        return new ImageTwoTextBinding((LinearLayout) view, imageView, titleView, subtitleView);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
