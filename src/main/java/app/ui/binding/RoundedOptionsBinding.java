/*
 * Binds a rounded list of six options, each with a row layout, a radio button and a text label.
 * bind looks up eighteen children under the given root, grouped by type in a fixed order: the six
 * rows, then the six radios, then the six labels. Each success nests one level deeper, and the
 * first null result jumps to a single throw that names that child's resource, so a binding exists
 * only when all eighteen references are non-null. inflate expands the layout, optionally attaches
 * it to a parent, and passes it through the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import androidx.viewbinding.ViewBindings;

public final class RoundedOptionsBinding {
    /**
     * The rounded root layout, cast from the view passed to bind and returned by getRoot.
     */
    private final RoundedLinearLayout root;
    /**
     * Index n in rows, radios and labels comes only from lookup order within each type; nothing in
     * this class ties radioN to optionRowN or labelN except that shared numbering.
     */
    public final LinearLayout optionRow1;
    public final LinearLayout optionRow2;
    public final LinearLayout optionRow3;
    public final LinearLayout optionRow4;
    public final LinearLayout optionRow5;
    public final LinearLayout optionRow6;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioButton radio4;
    public final RadioButton radio5;
    public final RadioButton radio6;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;

    /**
     * Takes nineteen views positionally, with six arguments of each child type; swapping two
     * arguments of the same type still compiles but mislabels the fields, so this parameter order
     * must match the assignments below.
     */
    private RoundedOptionsBinding(RoundedLinearLayout roundedLinearLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.root = roundedLinearLayout;
        this.optionRow1 = linearLayout;
        this.optionRow2 = linearLayout2;
        this.optionRow3 = linearLayout3;
        this.optionRow4 = linearLayout4;
        this.optionRow5 = linearLayout5;
        this.optionRow6 = linearLayout6;
        this.radio1 = radioButton;
        this.radio2 = radioButton2;
        this.radio3 = radioButton3;
        this.radio4 = radioButton4;
        this.radio5 = radioButton5;
        this.radio6 = radioButton6;
        this.label1 = textView;
        this.label2 = textView2;
        this.label3 = textView3;
        this.label4 = textView4;
        this.label5 = textView5;
        this.label6 = textView6;
    }

    public static RoundedOptionsBinding bind(View view) {
        // i is set just before each search, so a failure leaves it at the ID that returned null;
        // for example, if all six rows and the first radio are found but the second radio is not,
        // i is 2131297233 and the message names that resource.
        int i = 2131296969;
        // findChildViewById is generic, so a child with this ID that is not a LinearLayout raises
        // ClassCastException at the assignment rather than failing the null check.
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131296969);
        if (linearLayout != null) {
            i = 2131296970;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, 2131296970);
            if (linearLayout2 != null) {
                i = 2131297039;
                LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, 2131297039);
                if (linearLayout3 != null) {
                    i = 2131297040;
                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, 2131297040);
                    if (linearLayout4 != null) {
                        i = 2131297063;
                        LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, 2131297063);
                        if (linearLayout5 != null) {
                            i = 2131297064;
                            LinearLayout linearLayout6 = ViewBindings.findChildViewById(view, 2131297064);
                            if (linearLayout6 != null) {
                                i = 2131297232;
                                // Radio lookups begin only after all six rows are found, so when a
                                // row and a radio are both absent the row is the one reported;
                                // only the first gap is ever named.
                                RadioButton radioButton = ViewBindings.findChildViewById(view, 2131297232);
                                if (radioButton != null) {
                                    i = 2131297233;
                                    RadioButton radioButton2 = ViewBindings.findChildViewById(view, 2131297233);
                                    if (radioButton2 != null) {
                                        i = 2131297237;
                                        RadioButton radioButton3 = ViewBindings.findChildViewById(view, 2131297237);
                                        if (radioButton3 != null) {
                                            i = 2131297238;
                                            RadioButton radioButton4 = ViewBindings.findChildViewById(view, 2131297238);
                                            if (radioButton4 != null) {
                                                i = 2131297245;
                                                RadioButton radioButton5 = ViewBindings.findChildViewById(view, 2131297245);
                                                if (radioButton5 != null) {
                                                    i = 2131297246;
                                                    RadioButton radioButton6 = ViewBindings.findChildViewById(view, 2131297246);
                                                    if (radioButton6 != null) {
                                                        i = 2131297484;
                                                        // The labels are searched last; reaching this point
                                                        // means all six rows and all six radios were found.
                                                        TextView textView = ViewBindings.findChildViewById(view, 2131297484);
                                                        if (textView != null) {
                                                            i = 2131297485;
                                                            TextView textView2 = ViewBindings.findChildViewById(view, 2131297485);
                                                            if (textView2 != null) {
                                                                i = 2131297694;
                                                                TextView textView3 = ViewBindings.findChildViewById(view, 2131297694);
                                                                if (textView3 != null) {
                                                                    i = 2131297698;
                                                                    TextView textView4 = ViewBindings.findChildViewById(view, 2131297698);
                                                                    if (textView4 != null) {
                                                                        i = 2131297774;
                                                                        TextView textView5 = ViewBindings.findChildViewById(view, 2131297774);
                                                                        if (textView5 != null) {
                                                                            i = 2131297775;
                                                                            TextView textView6 = ViewBindings.findChildViewById(view, 2131297775);
                                                                            if (textView6 != null) {
                                                                                // The root is cast only after all eighteen children
                                                                                // are confirmed present; a root that is not a
                                                                                // RoundedLinearLayout raises ClassCastException.
                                                                                return new RoundedOptionsBinding((RoundedLinearLayout) view, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, textView, textView2, textView3, textView4, textView5, textView6);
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
                    }
                }
            }
        }
        // getResourceName resolves the tracked ID to its resource name for the message; an ID with
        // no resource makes Resources throw NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RoundedOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so LayoutInflater returns the inflated root itself rather than
        // viewGroup, which the cast in bind depends on; viewGroup still provides layout params.
        View inflate = layoutInflater.inflate(2131493009, viewGroup, false);
        // z as true needs a non-null viewGroup, and the view is added before bind runs, so it
        // stays attached even if bind then throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the rounded root that bind cast from the view it was given.
     */
    public RoundedLinearLayout getRoot() {
        return this.root;
    }
}
