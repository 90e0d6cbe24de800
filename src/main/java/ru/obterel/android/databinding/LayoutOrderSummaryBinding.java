/*
 * Binds layout_order_summary: six text views under a LinearLayout root for history, the total, the
 * gained-bonuses title and value, and the discount title and value. inflate builds the tree, and
 * bind resolves the views one after another, stopping at the first absent one.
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

/** Binding of layout_order_summary. */
public final class LayoutOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView coTotal;

  @NonNull
  public final TextView bonusesGainedTitle;

  @NonNull
  public final TextView bonusesGainedValue;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView discountValue;

  private LayoutOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView history, @NonNull TextView coTotal, @NonNull TextView bonusesGainedTitle, @NonNull TextView bonusesGainedValue, @NonNull TextView discountTitle, @NonNull TextView discountValue) {
    this.rootView = rootView;
    this.history = history;
    this.coTotal = coTotal;
    this.bonusesGainedTitle = bonusesGainedTitle;
    this.bonusesGainedValue = bonusesGainedValue;
    this.discountTitle = discountTitle;
    this.discountValue = discountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout parameters. addView attaches the root
    // afterwards when requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so after a break id holds exactly the view that was not
    // found. If history, coTotal and bonusesGainedTitle are present but bonusesGainedValue is
    // absent, the exception names bonusesGainedValue and the discount lookups are skipped.
    missingId: {
      id = R.id.history;
      View historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }
      // Lookups return View and are cast explicitly, so a view with this id that is not a TextView
      // throws ClassCastException.
      TextView history = (TextView) historyView;

      id = R.id.coTotal;
      View coTotalView = ViewBindings.findChildViewById(rootView, id);
      if (coTotalView == null) {
        break missingId;
      }
      TextView coTotal = (TextView) coTotalView;

      id = R.id.bonusesGainedTitle;
      View bonusesGainedTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGainedTitleView == null) {
        break missingId;
      }
      TextView bonusesGainedTitle = (TextView) bonusesGainedTitleView;

      id = R.id.bonusesGainedValue;
      View bonusesGainedValueView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGainedValueView == null) {
        break missingId;
      }
      TextView bonusesGainedValue = (TextView) bonusesGainedValueView;

      id = R.id.discountTitle;
      View discountTitleView = ViewBindings.findChildViewById(rootView, id);
      if (discountTitleView == null) {
        break missingId;
      }
      TextView discountTitle = (TextView) discountTitleView;

      id = R.id.discountValue;
      View discountValueView = ViewBindings.findChildViewById(rootView, id);
      if (discountValueView == null) {
        break missingId;
      }
      TextView discountValue = (TextView) discountValueView;

      // Reached only after all six lookups succeed, so the constructor never receives null; the
      // root cast requires a LinearLayout.
      return new LayoutOrderSummaryBinding((LinearLayout) rootView, history, coTotal, bonusesGainedTitle, bonusesGainedValue, discountTitle, discountValue);
    }
    // Using the resource name rather than the raw integer id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
