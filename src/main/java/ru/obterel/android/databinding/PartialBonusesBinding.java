/*
 * Binds the partial_bonuses merge layout, whose views have no root of their own and become
 * children of the parent. inflate adds them straight into the parent and binds against that
 * parent, so getRoot returns the parent. bind looks up nine ids from one table, fails on the first
 * missing one, and casts the found views by table position into the typed fields.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the partial_bonuses layout, a merge layout inflated into its parent: the
 * bonuses switch with its texts, and the "not enough bonuses" variant.
 */
public final class PartialBonusesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBonuses;

  @NonNull
  public final ImageView icInfoWithBonuses;

  @NonNull
  public final SwitchCompat switchUseBonuses;

  @NonNull
  public final TextView tvBonusesDescription;

  @NonNull
  public final TextView partialPayment;

  @NonNull
  public final TextView tvShowMoreTitle;

  @NonNull
  public final TextView tvShowMoreInfo;

  /**
   * A ConstraintLayout Group, so changing its visibility affects all the views it references at
   * once; layoutWithoutBonuses below works the same way.
   */
  @NonNull
  public final Group layoutWithBonuses;

  @NonNull
  public final Group layoutWithoutBonuses;

  private PartialBonusesBinding(@NonNull View rootView, @NonNull TextView tvBonuses,
      @NonNull ImageView icInfoWithBonuses, @NonNull SwitchCompat switchUseBonuses,
      @NonNull TextView tvBonusesDescription, @NonNull TextView partialPayment,
      @NonNull TextView tvShowMoreTitle, @NonNull TextView tvShowMoreInfo,
      @NonNull Group layoutWithBonuses, @NonNull Group layoutWithoutBonuses) {
    this.rootView = rootView;
    this.tvBonuses = tvBonuses;
    this.icInfoWithBonuses = icInfoWithBonuses;
    this.switchUseBonuses = switchUseBonuses;
    this.tvBonusesDescription = tvBonusesDescription;
    this.partialPayment = partialPayment;
    this.tvShowMoreTitle = tvShowMoreTitle;
    this.tvShowMoreInfo = tvShowMoreInfo;
    this.layoutWithBonuses = layoutWithBonuses;
    this.layoutWithoutBonuses = layoutWithoutBonuses;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into parent, which becomes the root. */
  @NonNull
  public static PartialBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout requires, so parent must
    // be non-null.
    inflater.inflate(R.layout.partial_bonuses, parent);
    // Binds against parent itself, because the merged views have no separate root view.
    return bind(parent);
  }

  @NonNull
  public static PartialBonusesBinding bind(@NonNull View rootView) {
    // Array positions must match the casts in the constructor call below, from index 0 as TextView
    // tvBonuses through index 8 as Group layoutWithoutBonuses; reordering one without the other
    // causes a ClassCastException or swapped fields.
    int[] ids = {R.id.tvBonuses, R.id.icInfoWithBonuses, R.id.switchUseBonuses,
        R.id.tvBonusesDescription, R.id.partialPayment, R.id.tvShowMoreTitle, R.id.tvShowMoreInfo,
        R.id.layoutWithBonuses, R.id.layoutWithoutBonuses};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Stops at the first missing id. For example, if only switchUseBonuses is absent, the loop
      // throws at i = 2 and names that id.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new PartialBonusesBinding(rootView, (TextView) views[0], (ImageView) views[1],
        (SwitchCompat) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
        (TextView) views[6], (Group) views[7], (Group) views[8]);
  }
}
