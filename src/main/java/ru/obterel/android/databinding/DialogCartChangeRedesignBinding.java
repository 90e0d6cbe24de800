/*
 * Inflates dialog_cart_change_redesign, a LinearLayout holding a TextView for the amount, a
 * LinearLayout for the tabs and a TextView for the no-change choice, and binds them. inflate
 * creates the root detached, adds it to parent on request and calls bind. bind finds amount, tabs
 * and withoutChange in that order and throws, naming the first one missing.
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

/**
 * Binding of dialog_cart_change_redesign: the order sum, the banknote tabs and the no-change button.
 */
public final class DialogCartChangeRedesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * A LinearLayout found by id, so the tab views inside it are reached through its own children.
   */
  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final TextView withoutChange;

  private DialogCartChangeRedesignBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull LinearLayout tabs, @NonNull TextView withoutChange) {
    this.rootView = rootView;
    this.amount = amount;
    this.tabs = tabs;
    this.withoutChange = withoutChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartChangeRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartChangeRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the view is added to parent below only if asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_cart_change_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartChangeRedesignBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search; with amount found but tabs missing, the loop of checks
    // stops there and the message names tabs, and withoutChange is never looked up.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tabs;
      // findChildViewById searches below the root, so a nested LinearLayout with this id is found,
      // but the root itself is not.
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.withoutChange;
      TextView withoutChange = ViewBindings.findChildViewById(rootView, id);
      if (withoutChange == null) {
        break missingId;
      }

      // The root is cast only once all three children exist, so a missing child is reported before
      // a wrong root type.
      return new DialogCartChangeRedesignBinding((LinearLayout) rootView, amount, tabs, withoutChange);
    }
    // Only reached by a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
