/*
 * Binds the fragment_separate_bonuses_and_promocodes layout: a LinearLayout root with a title
 * TextView, an info ImageView, a DalterelPartialBonusesView and a DalterelPromocodesView. inflate
 * creates the view tree and passes its root to bind. bind resolves the four children in a fixed
 * order and wraps them, with the root, in a holder of final fields. Callers then reach the widgets
 * through those public fields.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding of layout/fragment_separate_bonuses_and_promocodes.xml. */
public final class FragmentSeparateBonusesAndPromocodesBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivInfo;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelPartialBonusesView bonusesView;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelPromocodesView promocodesView;

  /**
   * Takes views that are already resolved and does no lookups itself, which is why it stays
   * private behind bind.
   */
  private FragmentSeparateBonusesAndPromocodesBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.ImageView ivInfo, @NonNull ru.obterel.android.view.component.design_system.DalterelPartialBonusesView bonusesView, @NonNull ru.obterel.android.view.component.design_system.DalterelPromocodesView promocodesView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivInfo = ivInfo;
    this.bonusesView = bonusesView;
    this.promocodesView = promocodesView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeparateBonusesAndPromocodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent, so no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeparateBonusesAndPromocodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the parent's layout params while
    // the inflater returns the layout's own root rather than the parent; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_separate_bonuses_and_promocodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeparateBonusesAndPromocodesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvTitle, ivInfo, bonusesView, promocodesView, and id always holds
    // the one being tried, so if both ivInfo and promocodesView are absent the exception names
    // ivInfo.
    missingId: {
      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      android.widget.ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.bonusesView;
      ru.obterel.android.view.component.design_system.DalterelPartialBonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      id = R.id.promocodesView;
      ru.obterel.android.view.component.design_system.DalterelPromocodesView promocodesView = ViewBindings.findChildViewById(rootView, id);
      if (promocodesView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; bind called on another root type
      // throws ClassCastException after all four lookups pass.
      return new FragmentSeparateBonusesAndPromocodesBinding((android.widget.LinearLayout) rootView, tvTitle, ivInfo, bonusesView, promocodesView);
    }
    // Reached only through a break; getResourceName gives the package-qualified entry name, such
    // as one ending in id/bonusesView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
