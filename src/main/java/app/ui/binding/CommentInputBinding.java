/*
 * Binds three required children of an input layout that is inflated straight into a caller's
 * parent, so the binding's root is that parent rather than a view of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.emoji.widget.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CommentInputBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind; it is never cast, so
   * any View type is accepted.
   */
  private final View rootView;

  public final View attachment;

  public final EditText input;

  public final EmojiTextView text;

  private CommentInputBinding(View rootView, EditText input,
      EmojiTextView text, View attachment) {
    this.rootView = rootView;
    this.input = input;
    this.text = text;
    this.attachment = attachment;
  }

  public static CommentInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent directly; bind then searches
    // parent, which is why parent has to be non-null and was checked above.
    inflater.inflate(2131493352, parent);
    return bind(parent);
  }

  public static CommentInputBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131296639;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296642;
      EmojiTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131298000;
      View attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      return new CommentInputBinding(rootView, input, text, attachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
