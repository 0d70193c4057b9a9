/*
 * Binds the profile_profile layout: a ScrollView root with an edit text, an icon, a photo view and
 * six labels. inflate creates the layout and hands it to bind. bind searches nine children by id
 * in a fixed order and either returns a fully filled binding or throws, naming the first id not
 * found. No getRoot is offered; scrollContent is the way to reach the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding3 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final IconView icon;

  @NonNull
  public final PhotoView photoView;

  /**
   * Same object as rootView, taken from the root itself instead of from a lookup.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  private ScrollFormBinding3(@NonNull ScrollView rootView, @NonNull EditText editText,
      @NonNull IconView icon, @NonNull PhotoView photoView, @NonNull ScrollView scrollContent,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6) {
    this.rootView = rootView;
    this.editText = editText;
    this.icon = icon;
    this.photoView = photoView;
    this.scrollContent = scrollContent;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }

  @NonNull
  public static ScrollFormBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if et_new and tv_label_4 are both missing, the break happens
      // at et_new and only that id reaches the message.
      id = R.id.et_new;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast runs after three lookups succeed, so a root of another class passes et_new, icon
      // and photo_view and then throws ClassCastException before any label is searched.
      ScrollView scrollContent = (ScrollView) rootView;

      id = R.id.tv_label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.tv_label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.tv_label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      return new ScrollFormBinding3((ScrollView) rootView, editText, icon, photoView,
          scrollContent, label1, label2, label3, label4, label5, label6);
    }
    // id is still the lookup that returned null; getResourceName turns it into its resource name
    // for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only gives layout params; attachToParent true adds the
    // view afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
