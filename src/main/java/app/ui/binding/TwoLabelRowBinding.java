/*
 * Binds a LinearLayout root to its two required TextView children, which bind looks up by id and
 * exposes as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;

public final class TwoLabelRowBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TwoLabelRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoLabelRowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. If firstText is absent, secondText is never probed
    // and the message names only the first id.
    missingId: {
      id = 2131297559;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297560;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root class throws ClassCastException only after
      // both TextViews were found.
      return new TwoLabelRowBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
