/*
 * Binds a rounded layout from rounded_list that holds a RecyclerView and a platform TextView.
 * inflate builds the view and calls bind. bind finds the RecyclerView first, then the text view,
 * and throws a NullPointerException naming the first ID it could not find. The root is cast to
 * RoundedConstraintLayout only after both lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedListBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * messageText and tvTitle are set from the same constructor argument, so both refer to one view.
   */
  @NonNull
  public final TextView messageText;
  /** The screens' name for messageText. */
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private RoundedListBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.tvTitle = messageText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; it is then added to parent by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rounded_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.messageText);
      if (text == null) {
        break missingId;
      }

      return new RoundedListBinding((RoundedConstraintLayout) rootView, recyclerView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
