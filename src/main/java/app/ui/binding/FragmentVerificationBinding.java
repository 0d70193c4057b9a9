/*
 * Wraps one inflated verification screen so callers reach its views through final fields instead
 * of repeated ID lookups. inflate turns the layout into a view tree, optionally adds it to a
 * parent, and passes the root to bind. bind casts the root to ScrollView and fetches eight
 * required children through require, so a binding is built only when every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for fragment_verification.xml: where the code was sent (label1, label2, label4, label5,
 * photoView), the field the code is typed into, the resend link (label3) and the change-method
 * icon.
 */
public final class FragmentVerificationBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextInputEditText etVerificationCode;

    @NonNull
    public final IconView icon;

    /**
     * Private, so instances come only from bind, which supplies non-null views; each field is
     * assigned once here and never changes.
     */
    private FragmentVerificationBinding(@NonNull ScrollView rootView, @NonNull PhotoView photoView,
            @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
            @NonNull TextView label4, @NonNull TextView label5,
            @NonNull TextInputEditText etVerificationCode, @NonNull IconView icon) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.etVerificationCode = etVerificationCode;
        this.icon = icon;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params and returns the new
        // root rather than the parent, and attaching is done by hand below. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerificationBinding bind(@NonNull View rootView) {
        // Java evaluates these arguments left to right, so the ScrollView cast runs before any
        // lookup, and a root of another class throws ClassCastException even if all children
        // exist.
        return new FragmentVerificationBinding((ScrollView) rootView,
                require(rootView, R.id.photoView), require(rootView, R.id.label1),
                require(rootView, R.id.label2), require(rootView, R.id.label3),
                require(rootView, R.id.label4), require(rootView, R.id.label5),
                require(rootView, R.id.etVerificationCode), require(rootView, R.id.icon));
    }

    /**
     * T is inferred from the parameter it is passed to, so a view of the wrong class throws
     * ClassCastException at its call in bind.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
