/*
 * A view binding for the album layout. It looks up eight required child views under a
 * ConstraintLayout root and holds them as fields. inflate creates the view tree and hands it to
 * bind. bind stops at the first missing id and throws with that id's resource name. A binding
 * object therefore exists only when every view was found.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.core.ui.views.CornersImageView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class AlbumLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final CornersImageView cornersImage;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private AlbumLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout container, @NonNull final AppCompatImageView photo,
      @NonNull final AppCompatImageView thumbnail, @NonNull final CornersImageView cornersImage,
      @NonNull final Toolbar toolbar, @NonNull final TextView title,
      @NonNull final TextView subtitle, @NonNull final TextView footer) {
    this.rootView = rootView;
    this.container = container;
    this.photo = photo;
    this.thumbnail = thumbnail;
    this.cornersImage = cornersImage;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so the returned root is always the layout's own root, then adds
    // it by hand. A null parent with attachToParent true would fail on addView.
    final View root = inflater.inflate(R.layout.album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumLayoutBinding bind(@NonNull final View rootView) {
    // Holds the id most recently looked up, so after a break it names the first view that was not
    // found.
    int id;
    // Labeled block: any break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.container;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.photo;
      final AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      final AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.cornersImage;
      final CornersImageView cornersImage = ViewBindings.findChildViewById(rootView, id);
      if (cornersImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footer;
      final TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AlbumLayoutBinding((ConstraintLayout) rootView, container, photo, thumbnail,
          cornersImage, toolbar, title, subtitle, footer);
    }
    // Converts the numeric id into its resource name for the error message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
