/*
 * Binds a rounded card holding a list, several text views, an emoji-capable text view and a
 * divider. bind resolves the nine children in a fixed order, stops at the first one it cannot find
 * and throws with that ID's resource name. Only when all nine are present does it cast the root to
 * RoundedConstraintLayout and build the instance. The constructor takes the views in lookup order,
 * which differs from the order the fields are declared in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerCardBinding {
    private final RoundedConstraintLayout rootView;

    public final EmojiAppCompatTextView emojiText;

    public final TextView captionText;

    public final View divider;

    public final TextView hintText;

    public final RecyclerView recyclerList;

    public final TextView noteText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Seven of the parameters are TextView, so the compiler cannot catch two of them being swapped
     * in the call in bind; the argument order there must match this list exactly, or a text view
     * is wired to the wrong field.
     */
    private RecyclerCardBinding(RoundedConstraintLayout rootView, RecyclerView recyclerList,
            TextView captionText, TextView hintText, TextView noteText, TextView subtitleText,
            TextView titleText, TextView valueText, EmojiAppCompatTextView emojiText,
            View divider) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.captionText = captionText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.emojiText = emojiText;
        this.divider = divider;
    }

    @NonNull
    public static RecyclerCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.cardCaption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.cardHint;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.cardNote;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.cardSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cardValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The emoji text view is found under R.id.label, not under an ID named after the
            // field, so changing that view's ID in the layout means changing this line.
            id = R.id.label;
            EmojiAppCompatTextView emojiText = ViewBindings.findChildViewById(rootView, id);
            if (emojiText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new RecyclerCardBinding((RoundedConstraintLayout) rootView, recyclerList,
                    captionText, hintText, noteText, subtitleText, titleText, valueText, emojiText,
                    divider);
        }
        // Example: if only cardHint is missing, the list and caption lookups succeed, the third
        // lookup breaks with id equal to R.id.cardHint, and getResourceName yields a name ending
        // in id/cardHint for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
