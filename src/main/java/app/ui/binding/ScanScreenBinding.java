/*
 * Inflates or binds the scan_screen layout and keeps typed references to its close and flash
 * buttons, a scan overlay, a CameraX PreviewView, a toolbar, six text views, a divider and a
 * segmented control. Both inflate overloads end in bind. bind first casts the root, then looks up
 * thirteen children in a fixed order and builds the binding only when all are found; the first
 * missing id is reported by resource name in a NullPointerException. The root is exposed three
 * times, through getRoot(), layout and clRoot, all the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.R;
import com.evtevan.cities.features.bonus_world._features.scan.ui.views.ScanOverlay;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ScanScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout layout;
  /** The screens' name for layout. */
  public final ConstraintLayout clRoot;

  @NonNull
  public final IconView closeButton;

  @NonNull
  public final IconView flashButton;

  @NonNull
  public final ScanOverlay scanOverlay;

  /**
   * Only the view is bound here; this class attaches no camera use case to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView faceText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final TextView hintText;

  /**
   * Typed as a plain View, so a view of any class with the id divider passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SegmentedControlView segmentedControl;

  private ScanScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull IconView closeButton, @NonNull IconView flashButton,
      @NonNull ScanOverlay scanOverlay, @NonNull PreviewView previewView,
      @NonNull Toolbar toolbar, @NonNull TextView counterText, @NonNull TextView descriptionText,
      @NonNull TextView faceText, @NonNull TextView messageText, @NonNull TextView scanText,
      @NonNull TextView hintText, @NonNull View divider,
      @NonNull SegmentedControlView segmentedControl) {
    this.rootView = rootView;
    this.layout = layout;
    // clRoot has no @NonNull annotation, but it always holds the non-null layout argument.
    this.clRoot = layout;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.scanOverlay = scanOverlay;
    this.previewView = previewView;
    this.toolbar = toolbar;
    this.counterText = counterText;
    this.descriptionText = descriptionText;
    this.faceText = faceText;
    this.messageText = messageText;
    this.scanText = scanText;
    this.hintText = hintText;
    this.divider = divider;
    this.segmentedControl = segmentedControl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached; the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanScreenBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
    // before any missing child could be reported.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Order matters for reporting: if closeButton and toolbar are both missing, only closeButton
      // is named.
      id = R.id.closeButton;
      IconView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      IconView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.scanOverlay;
      ScanOverlay scanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.faceText;
      TextView faceText = ViewBindings.findChildViewById(rootView, id);
      if (faceText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.scanText;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.segmentedControl;
      // As with every lookup here, a view with this id but of an unrelated class fails with
      // ClassCastException on assignment rather than with the missing-view error.
      SegmentedControlView segmentedControl =
          (SegmentedControlView) ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      return new ScanScreenBinding((ConstraintLayout) rootView, layout, closeButton, flashButton,
          scanOverlay, previewView, toolbar, counterText, descriptionText, faceText, messageText,
          scanText, hintText, divider, segmentedControl);
    }
    // A layout without the hint text, for example, gives a message ending in id/hintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
