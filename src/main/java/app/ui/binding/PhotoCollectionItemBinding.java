/*
 * Gives typed access to an item view holding a photo collection view, a title text view and a post
 * text view. bind checks them in that order and throws an exception naming the first missing ID.
 * Otherwise it keeps the root as a plain View.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.PostTextView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoCollectionView;

public final class PhotoCollectionItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PhotoCollectionView photoCollection;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final PostTextView postTextView;

  private PhotoCollectionItemBinding(@NonNull View rootView,
      @NonNull PhotoCollectionView photoCollection, @NonNull TextView titleView,
      @NonNull PostTextView postTextView) {
    this.rootView = rootView;
    this.photoCollection = photoCollection;
    this.titleView = titleView;
    this.postTextView = postTextView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297216;
      PhotoCollectionView photoCollection = ViewBindings.findChildViewById(rootView, id);
      if (photoCollection == null) {
        break missingId;
      }

      id = 2131297740;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // IconTextBinding4 binds this same ID as a TextView. In this layout the view under it must
      // be a PostTextView, or the assignment throws a ClassCastException.
      id = 2131297754;
      PostTextView postTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTextView == null) {
        break missingId;
      }

      // The root is not cast, so any View type works as the root as long as the three children are
      // found beneath it.
      return new PhotoCollectionItemBinding(rootView, photoCollection, titleView, postTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
