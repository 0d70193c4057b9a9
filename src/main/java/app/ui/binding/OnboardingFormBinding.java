/*
 * Binds an onboarding form held in a ScrollView: a continue button, a rounded form container,
 * three text input fields, three icons, three input layouts, two message texts and a divider.
 * inflate expands the form layout, optionally attaches it to a parent, and hands the result to
 * bind. bind looks up the fourteen children by resource ID in a fixed order and throws on the
 * first one that is absent, naming its resource. The root is stored privately and reached only
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.features.onboarding.ui.screens.InterceptTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class OnboardingFormBinding {
    /**
     * The root scroll view; bind casts the passed view to it, and getRoot is the only way out.
     */
    private final ScrollView scrollRoot;
    public final BottomButton btnContinue;
    public final RoundedConstraintLayout formContainer;
    /**
     * The three edit fields are assigned from the lookups in the order they run, first to
     * etBirthDate, second to etFirstName, third to etLastName; since all three share one type,
     * reordering the lookups or constructor arguments would compile and silently swap them.
     */
    public final TextInputEditText etBirthDate;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    /**
     * Likewise the three icons take the fourth, fifth and sixth lookups by position, so changing
     * their order changes which field holds which view.
     */
    public final IconView ivClearBirthDate;
    public final IconView icon2;
    public final IconView icon3;
    public final InterceptTextInputLayout interceptInputLayout;
    public final TextInputLayout inputLayout1;
    public final TextInputLayout inputLayout2;
    public final TextView messageText1;
    public final TextView messageText2;
    public final View divider;

    /**
     * Fifteen positional arguments, several of the same type; the argument order here must match
     * the field assignments below exactly.
     */
    private OnboardingFormBinding(ScrollView scrollView, BottomButton bottomButton, RoundedConstraintLayout roundedConstraintLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, IconView iconView, IconView iconView2, IconView iconView3, InterceptTextInputLayout interceptTextInputLayout, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextView textView, TextView textView2, View view) {
        this.scrollRoot = scrollView;
        this.btnContinue = bottomButton;
        this.formContainer = roundedConstraintLayout;
        this.etBirthDate = textInputEditText;
        this.etFirstName = textInputEditText2;
        this.etLastName = textInputEditText3;
        this.ivClearBirthDate = iconView;
        this.icon2 = iconView2;
        this.icon3 = iconView3;
        this.interceptInputLayout = interceptTextInputLayout;
        this.inputLayout1 = textInputLayout;
        this.inputLayout2 = textInputLayout2;
        this.messageText1 = textView;
        this.messageText2 = textView2;
        this.divider = view;
    }

    public static OnboardingFormBinding bind(View view) {
        // i is reassigned before each search, so after a failure it holds the ID that came back
        // null; for example, if the first five lookups succeed and the sixth fails, i is
        // 2131296793 and the message names that resource.
        int i = 2131296408;
        BottomButton bottomButton = ViewBindings.findChildViewById(view, 2131296408);
        if (bottomButton != null) {
            i = 2131296486;
            RoundedConstraintLayout roundedConstraintLayout = ViewBindings.findChildViewById(view, 2131296486);
            if (roundedConstraintLayout != null) {
                i = 2131296621;
                TextInputEditText textInputEditText = ViewBindings.findChildViewById(view, 2131296621);
                if (textInputEditText != null) {
                    i = 2131296623;
                    TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(view, 2131296623);
                    if (textInputEditText2 != null) {
                        i = 2131296624;
                        TextInputEditText textInputEditText3 = ViewBindings.findChildViewById(view, 2131296624);
                        if (textInputEditText3 != null) {
                            i = 2131296793;
                            IconView iconView = ViewBindings.findChildViewById(view, 2131296793);
                            if (iconView != null) {
                                i = 2131296832;
                                // The same ID is searched for in FloatingOverlayBinding; each
                                // search here is limited to the root passed to bind, so only a
                                // view inside this form is returned.
                                IconView iconView2 = ViewBindings.findChildViewById(view, 2131296832);
                                if (iconView2 != null) {
                                    i = 2131296896;
                                    IconView iconView3 = ViewBindings.findChildViewById(view, 2131296896);
                                    if (iconView3 != null) {
                                        i = 2131297430;
                                        // findChildViewById is generic, so a child with this ID
                                        // that is not an InterceptTextInputLayout raises
                                        // ClassCastException at this assignment rather than
                                        // reaching the null check.
                                        InterceptTextInputLayout interceptTextInputLayout = ViewBindings.findChildViewById(view, 2131297430);
                                        if (interceptTextInputLayout != null) {
                                            i = 2131297432;
                                            TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, 2131297432);
                                            if (textInputLayout != null) {
                                                i = 2131297433;
                                                TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(view, 2131297433);
                                                if (textInputLayout2 != null) {
                                                    i = 2131297750;
                                                    TextView textView = ViewBindings.findChildViewById(view, 2131297750);
                                                    if (textView != null) {
                                                        i = 2131297761;
                                                        TextView textView2 = ViewBindings.findChildViewById(view, 2131297761);
                                                        if (textView2 != null) {
                                                            i = 2131297971;
                                                            // Typed as plain View, so any view class carrying
                                                            // this ID passes; only its presence matters.
                                                            View dividerView = ViewBindings.findChildViewById(view, 2131297971);
                                                            if (dividerView != null) {
                                                                // The ScrollView cast is applied only after all
                                                                // fourteen children are found; a root of another
                                                                // type raises ClassCastException.
                                                                return new OnboardingFormBinding((ScrollView) view, bottomButton, roundedConstraintLayout, textInputEditText, textInputEditText2, textInputEditText3, iconView, iconView2, iconView3, interceptTextInputLayout, textInputLayout, textInputLayout2, textView, textView2, dividerView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/name form; if no resource
        // matches, Resources throws NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static OnboardingFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than viewGroup, which bind needs for its ScrollView cast, while viewGroup still
        // supplies layout params.
        View inflate = layoutInflater.inflate(2131493065, viewGroup, false);
        // Passing z as true needs a non-null viewGroup; the view is attached before bind runs, so
        // attachment happens even if bind then throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ScrollView bind was given, the same view inflate produced.
     */
    public ScrollView getRoot() {
        return this.scrollRoot;
    }
}
