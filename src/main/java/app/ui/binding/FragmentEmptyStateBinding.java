/*
 * Binds the fragment_empty_state layout to typed fields. inflate inflates the layout unattached,
 * adds it to parent if asked, and passes the root to bind. bind checks the image and the four
 * TextViews in order and throws, naming the first missing id, if one is absent. Any of the four
 * TextView fields can be set freely once bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.ui.images.BaseImageView;
import com.evtevan.cities.R;

/**
 * Holds typed references for R.layout.fragment_empty_state, the empty state screen: an
 * illustration, three texts and the button that retries.
 */
public final class FragmentEmptyStateBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's BaseImageView, so the view at this id must be that class or a subclass.
   */
  @NonNull
  public final BaseImageView ivImage;

  /**
   * The TextView fields are android.widget.TextView here.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView titleView;

  private FragmentEmptyStateBinding(@NonNull final LinearLayout rootView,
      @NonNull final BaseImageView ivImage, @NonNull final TextView tvTitle,
      @NonNull final TextView tvSubtitle, @NonNull final TextView tvText,
      @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvText = tvText;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyStateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent gives the root its layout params; attachment happens below, only when asked.
    final View root = inflater.inflate(R.layout.fragment_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyStateBinding bind(@NonNull final View rootView) {
    // Holds the last id tried, so after a break it names the missing view.
    int id;
    // A null lookup breaks out here, skipping the constructor and reaching the throw below.
    missingId: {
      id = R.id.iv_image;
      final BaseImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      final TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_text;
      final TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      id = R.id.title_view;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Reached only when all five views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new FragmentEmptyStateBinding((LinearLayout) rootView, ivImage, tvTitle, tvSubtitle,
          tvText, titleView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
