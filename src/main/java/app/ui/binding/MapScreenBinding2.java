/*
 * Gives typed access to the eighteen required child views of one screen built on a LinearLayout
 * root. Both inflate forms end in bind, which resolves the children one by one in a fixed order
 * and builds the binding only when all are present. The first child not found stops the lookups
 * and is reported by its resource name in a NullPointerException, so a binding object never holds
 * a null view. The fields are final and set once, so a binding stays tied to the view tree it was
 * built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.mapbox.maps.MapView;

/**
 * Holds the views of R.layout.map_screen_2, the new-report form: title and description inputs, the category and location rows with their map, the photo row and the submit button.
 */
public final class MapScreenBinding2 {
  /**
   * Typed as LinearLayout because bind casts the root to that class; getRoot hands back this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar topAppBar2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button bottomButton;

  private MapScreenBinding2(@NonNull LinearLayout rootView, @NonNull Toolbar topAppBar2, @NonNull ScrollView scrollView, @NonNull EditText etTitle, @NonNull ImageView fifthIcon, @NonNull EditText etDescription, @NonNull ImageView thirdIcon, @NonNull LinearLayout firstLinearLayout, @NonNull ImageView firstIcon, @NonNull TextView firstText, @NonNull ImageView secondIcon, @NonNull LinearLayout secondLinearLayout, @NonNull ImageView sixthIcon, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull ImageView fourthIcon, @NonNull MapView mapView, @NonNull RecyclerView recyclerView, @NonNull Button bottomButton) {
    this.rootView = rootView;
    this.topAppBar2 = topAppBar2;
    this.scrollView = scrollView;
    this.etTitle = etTitle;
    this.fifthIcon = fifthIcon;
    this.etDescription = etDescription;
    this.thirdIcon = thirdIcon;
    this.firstLinearLayout = firstLinearLayout;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondLinearLayout = secondLinearLayout;
    this.sixthIcon = sixthIcon;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fourthIcon = fourthIcon;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.bottomButton = bottomButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the new root itself, which bind needs;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.map_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding2 bind(@NonNull View rootView) {
    // Set just before each lookup, so on exit from the block it names the lookup that failed; for
    // example, if etTitle is absent, id equals R.id.etTitle and topAppBar2 and scrollView were
    // already found.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the throw
    // below, and lookups after the failed one never run.
    missingId: {
      // The order here decides which ID is reported when several views are missing: only the
      // earliest one in this sequence appears in the message.
      id = R.id.topAppBar2;
      Toolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) break missingId;
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) break missingId;
      id = R.id.fifthIcon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) break missingId;
      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) break missingId;
      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) break missingId;
      id = R.id.firstLinearLayout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) break missingId;
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) break missingId;
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) break missingId;
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) break missingId;
      id = R.id.secondLinearLayout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) break missingId;
      id = R.id.sixthIcon;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) break missingId;
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) break missingId;
      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) break missingId;
      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) break missingId;
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) break missingId;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.bottomButton;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) break missingId;
      // The LinearLayout cast runs only after all eighteen children were found, so a root of
      // another class with a missing child reports the NullPointerException, and with none missing
      // throws ClassCastException here.
      return new MapScreenBinding2((LinearLayout) rootView, topAppBar2, scrollView, etTitle, fifthIcon, etDescription, thirdIcon, firstLinearLayout, firstIcon, firstText, secondIcon, secondLinearLayout, sixthIcon, thirdText, fourthText, fourthIcon, mapView, recyclerView, bottomButton);
    }
    // getResourceName returns the package-qualified name, so in the example above the message is
    // 'Missing required view with ID: ' followed by a name ending in id/etTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
