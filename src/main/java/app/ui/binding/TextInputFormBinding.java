/*
 * Binds a text input form in a rounded constraint layout: a barrier, an edit text inside a text
 * input layout, a clear icon, and label, hint and error texts. inflate creates the layout and
 * defers to bind, which requires seven children and throws naming the first missing one. The
 * constructor then runs one more lookup of its own, for closeIcon, which is not required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.features.onboarding.ui.screens.InterceptTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class TextInputFormBinding {
	private final RoundedConstraintLayout root;

	public final Barrier barrier;

	public final TextInputEditText inputText;

	/**
	 * Holds the view found for the clear_icon id, passed in through the constructor parameter
	 * clearIcon.
	 */
	public final IconView ivClearBirthDate;

	public final InterceptTextInputLayout inputLayout;

	public final TextView labelText;

	public final TextView hintText;

	/**
	 * Bound from the subtitle id.
	 */
	public final TextView errorText;

	/**
	 * Unlike the other fields this can be null: the constructor finds it with root.findViewById
	 * and does no check, so a layout without that id leaves it null.
	 */
	public final IconView closeIcon;

	private TextInputFormBinding(RoundedConstraintLayout root, Barrier barrier,
			TextInputEditText inputText, IconView clearIcon,
			InterceptTextInputLayout inputLayout, TextView labelText, TextView hintText,
			TextView errorText) {
		this.root = root;
		this.barrier = barrier;
		this.inputText = inputText;
		this.ivClearBirthDate = clearIcon;
		this.inputLayout = inputLayout;
		this.labelText = labelText;
		this.hintText = hintText;
		this.errorText = errorText;
		// Runs only after bind has found all seven required children and cast the root, because
		// the constructor is called solely from bind's success path.
		this.closeIcon = root.findViewById(R.id.closeIcon);
	}

	public RoundedConstraintLayout getRoot() {
		return root;
	}

	/**
	 * attachToParent requires a non-null parent, since addView is called on it, and bind runs only
	 * after the root is attached.
	 */
	public static TextInputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.text_input_form, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * For example, if barrier and input_text are found but clear_icon is not, id holds clear_icon
	 * and the message names it. The root cast happens only after all seven lookups succeed.
	 */
	public static TextInputFormBinding bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.barrier;
			Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
			if (barrier == null) {
				break missingId;
			}

			id = R.id.input_text;
			TextInputEditText inputText = ViewBindings.findChildViewById(rootView, R.id.input_text);
			if (inputText == null) {
				break missingId;
			}

			id = R.id.clear_icon;
			IconView clearIcon = ViewBindings.findChildViewById(rootView, R.id.clear_icon);
			if (clearIcon == null) {
				break missingId;
			}

			id = R.id.input_layout;
			InterceptTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, R.id.input_layout);
			if (inputLayout == null) {
				break missingId;
			}

			id = R.id.label_text;
			TextView labelText = ViewBindings.findChildViewById(rootView, R.id.label_text);
			if (labelText == null) {
				break missingId;
			}

			id = R.id.hint_text;
			TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
			if (hintText == null) {
				break missingId;
			}

			id = R.id.subtitle;
			TextView errorText = ViewBindings.findChildViewById(rootView, R.id.subtitle);
			if (errorText == null) {
				break missingId;
			}

			return new TextInputFormBinding((RoundedConstraintLayout) rootView, barrier
			, inputText, clearIcon, inputLayout, labelText, hintText
			, errorText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
