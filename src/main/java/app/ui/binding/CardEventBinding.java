/*
 * Binds the event detail cover layout to typed fields. inflate inflates the layout unattached,
 * adds it to parent if asked, and hands it to bind. bind looks up each required child by id, in
 * field order, and either builds the binding or throws with the name of the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.R;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;

/**
 * Holds the views of the item_event_detail_cover layout: the event header, the interest row with
 * its icon and caption, and the share button.
 */
public final class CardEventBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventHeaderView header;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View btnShare;

  private CardEventBinding(@NonNull LinearLayout rootView, @NonNull EventHeaderView header,
      @NonNull LinearLayout row1, @NonNull ImageView icon, @NonNull TextView caption,
      @NonNull View btnShare) {
    this.rootView = rootView;
    this.header = header;
    this.row1 = row1;
    this.icon = icon;
    this.caption = caption;
    this.btnShare = btnShare;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, while false returns the layout's
    // own root, which bind needs.
    View root = inflater.inflate(R.layout.item_event_detail_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break it names the missing view.
    int id;
    // A null lookup breaks out of this block, which skips the constructor and goes to the error
    // below.
    missingId: {
      id = R.id.header;
      EventHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.btn_share;
      View btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      // The root must be a LinearLayout. A root of another class fails this cast with
      // ClassCastException, not the missing-view error.
      return new CardEventBinding((LinearLayout) rootView, header, row1, icon, caption, btnShare);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
