/*
 * Binds a ConstraintLayout row holding an image, an animation view, a switch, six text views and
 * two plain views. bind looks them up by ID in constructor order and builds the binding only when
 * all eleven are present. A missing child throws a NullPointerException whose message holds the
 * resource name of that child's ID. The root is kept privately, and each child is exposed through
 * a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding2 {
    private final ConstraintLayout root;
    public final AppCompatImageView avatar;
    public final LottieAnimationView animation;
    public final SwitchCompat toggle;
    public final TextView title;
    public final TextView subtitle;
    public final TextView value;
    public final TextView caption;
    public final TextView label;
    public final TextView badge;
    public final View divider;
    public final View separator;

    /**
     * Arguments map to fields by position: the fifth text view becomes label, the sixth becomes
     * badge, and the two trailing Views become divider and separator.
     */
    private SwitchRowBinding2(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LottieAnimationView lottieAnimationView, SwitchCompat switchCompat, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view, View view2) {
        this.root = constraintLayout;
        this.avatar = appCompatImageView;
        this.animation = lottieAnimationView;
        this.toggle = switchCompat;
        this.title = textView;
        this.subtitle = textView2;
        this.value = textView3;
        this.caption = textView4;
        this.label = textView5;
        this.badge = textView6;
        this.divider = view;
        this.separator = view2;
    }

    public static SwitchRowBinding2 bind(View view) {
        // Declared ahead because they are assigned inside the condition below, which can set them
        // only once every earlier lookup has succeeded.
        View dividerView;
        View separatorView;
        int i = 2131296909;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = 2131296935;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, i);
            if (lottieAnimationView != null) {
                i = 2131297390;
                SwitchCompat switchCompat = ViewBindings.findChildViewById(view, i);
                if (switchCompat != null) {
                    i = 2131297824;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = 2131297837;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = 2131297849;
                            TextView textView3 = ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = 2131297850;
                                TextView textView4 = ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // Lookup order, not ID value, decides which missing view is
                                    // reported: if both this text view and the title are absent,
                                    // the title is checked first, so the message names the title.
                                    i = 2131297749;
                                    TextView textView5 = ViewBindings.findChildViewById(view, i);
                                    if (textView5 != null) {
                                        i = 2131297888;
                                        TextView textView6 = ViewBindings.findChildViewById(view, i);
                                        // Three checks are chained with &&, and i is reassigned
                                        // inside each call; if the divider is missing, evaluation
                                        // stops there and the message names the divider's ID,
                                        // never the separator's.
                                        if (textView6 != null && (dividerView = ViewBindings.findChildViewById(view, (i = 2131297987))) != null && (separatorView = ViewBindings.findChildViewById(view, (i = 2131297994))) != null) {
                                            // The root cast comes last, so a wrongly typed root
                                            // raises ClassCastException only after all eleven
                                            // children have been found.
                                            return new SwitchRowBinding2((ConstraintLayout) view, appCompatImageView, lottieAnimationView, switchCompat, textView, textView2, textView3, textView4, textView5, textView6, dividerView, separatorView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
