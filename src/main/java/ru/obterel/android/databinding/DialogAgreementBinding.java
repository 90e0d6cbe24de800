/*
 * Inflates dialog_agreement, a LinearLayout with a title, a text and a DalterelButton for
 * confirming, and binds them. inflate creates the root detached, adds it to parent on request and
 * calls bind. bind looks up each child as a plain View, so a missing id and a view of the wrong
 * type fail in different ways.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/** Binding of dialog_agreement. */
public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  /**
   * Found under the confirmButton id and cast to the DalterelButton type.
   */
  @NonNull
  public final DalterelButton confirmButton;

  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView text, @NonNull DalterelButton confirmButton) {
    this.rootView = rootView;
    this.title = title;
    this.text = text;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached dialog view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; parent only supplies layout params unless attachToParent asks
    // for addView below.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Children are found in the order title, text, confirmButton; the first one absent ends the
    // search, and its id names it in the NullPointerException.
    missingId: {
      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The cast comes after the null check, so a view that exists but is not a TextView throws
      // ClassCastException rather than the missing-view message.
      TextView title = (TextView) titleView;

      id = R.id.text;
      View textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      TextView text = (TextView) textView;

      id = R.id.confirmButton;
      View confirmButtonView = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonView == null) {
        break missingId;
      }
      // Requires the confirmButton id to be on a DalterelButton or a subclass of it.
      DalterelButton confirmButton = (DalterelButton) confirmButtonView;

      // The root is cast only after all three children have been found.
      return new DialogAgreementBinding((LinearLayout) rootView, title, text, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
