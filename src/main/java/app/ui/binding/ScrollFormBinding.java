/*
 * Binds the view_scroll_form layout, whose root is a ScrollView, to seven children: an EditText,
 * two image views, a content LinearLayout, a button and two text views. bind looks them up in the
 * constructor's parameter order and throws, naming the first missing id. inflate creates the
 * layout, attaches it on request and then binds it. Three views are also exposed under a second
 * field name, so etStampCount, ivStamp and ivStampCount are the same objects as editText, leftIcon
 * and rightIcon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link android.widget.ScrollView}.
 */
@SuppressWarnings("unused")
public final class ScrollFormBinding {
    private final ScrollView rootView;

    @NonNull
    public final Button actionButton;

    /**
     * This is the framework android.widget.LinearLayout, so the cast in bind needs that class or a
     * subclass.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText editText;
    /** The screens' name for editText. */
    public final EditText etStampCount;

    @NonNull
    public final AppCompatImageView leftIcon;
  public final AppCompatImageView ivStamp;

    @NonNull
    public final AppCompatImageView rightIcon;
  /**
   * Alias of rightIcon, assigned the same way.
   */
  public final AppCompatImageView ivStampCount;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    private ScrollFormBinding(
            @NonNull ScrollView rootView,
            @NonNull EditText editText,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull LinearLayout contentLayout,
            @NonNull Button actionButton,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView
    ) {
        this.rootView = rootView;
        this.editText = editText;
        // Assigned from the parameter, while the two image aliases below are assigned from the
        // fields; both forms yield the same object.
        this.etStampCount = editText;
        this.leftIcon = leftIcon;
    this.ivStamp = this.leftIcon;
        this.rightIcon = rightIcon;
    this.ivStampCount = this.rightIcon;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // The edit text is looked up first, so a layout missing both it and the button reports
            // edit_text.
            id = R.id.edit_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.left_icon;
                AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (leftIcon != null) {
                    id = R.id.right_icon;
                    AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (rightIcon != null) {
                        id = R.id.content_layout;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                            id = R.id.action_button;
                            // Button here is the app's own Button class, so a framework button
                            // under action_button fails this cast.
                            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
                            if (actionButton != null) {
                                id = R.id.title_view;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleView != null) {
                                    id = R.id.subtitle_view;
                                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitleView != null) {
                                        // Arguments follow the lookup order above, which is also
                                        // the constructor's parameter order.
                                        return new ScrollFormBinding((ScrollView) view, editText, leftIcon, rightIcon, contentLayout, actionButton, titleView, subtitleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollFormBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so that bind receives the ScrollView root rather than parent.
        View root = inflater.inflate(R.layout.view_scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
