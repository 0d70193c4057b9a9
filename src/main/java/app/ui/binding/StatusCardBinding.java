/*
 * Binds a row with an icon, a photo, three text views and a dot, each found by ID under a root
 * kept as a plain View. bind fetches them in constructor order and throws a NullPointerException
 * naming the first missing ID. The constructor also stores every child except the icon under a
 * second field.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class StatusCardBinding {
    public final TextView captionText;
    public final DotView dot;
    public final IconView icon;
    public final PhotoView photo;
    private final View root;
    public final TextView subtitleText;
    public final TextView titleText;
    /** The search result row's names for the views: title, type, subtitle, image and the dot. */
    public final TextView tvTitle;
    public final TextView tvType;
    public final TextView tvSubTitle;
    public final PhotoView ivImage;
    public final DotView vDotFirst;

    /**
     * The aliases cross over: the second text view is both subtitleText and tvSubTitle, while the
     * third is both captionText and tvType, so setting tvType changes the same view as
     * captionText.
     */
    private StatusCardBinding(View view, IconView iconView, PhotoView photoView, TextView textView, TextView textView2, TextView textView3, DotView dotView) {
        this.root = view;
        this.icon = iconView;
        this.photo = photoView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.dot = dotView;
        this.tvTitle = textView;
        this.tvType = textView3;
        this.tvSubTitle = textView2;
        this.ivImage = photoView;
        this.vDotFirst = dotView;
    }

    /**
     * Because the root is never cast, any View type works as root; the chain stops at the first
     * null lookup, with i holding that view's ID for the message.
     */
    public static StatusCardBinding bind(View view) {
        int i = 2131296830;
        IconView iconView = ViewBindings.findChildViewById(view, i);
        if (iconView != null) {
            i = 2131296832;
            PhotoView photoView = ViewBindings.findChildViewById(view, i);
            if (photoView != null) {
                i = 2131297749;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = 2131297761;
                    TextView textView2 = ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = 2131297773;
                        TextView textView3 = ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = 2131297958;
                            DotView dotView = ViewBindings.findChildViewById(view, i);
                            if (dotView != null) {
                                return new StatusCardBinding(view, iconView, photoView, textView, textView2, textView3, dotView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
