/*
 * Binds the promo event dialog layout to typed view fields. Both inflate methods end in bind, and
 * a caller can also pass an already inflated root to bind directly. bind looks up the title, the
 * description, the reward list and the two buttons among the root's children in a fixed order. It
 * stops at the first view it cannot find and throws with that view's resource name. The returned
 * instance holds the root and all five views, each non-null, for the caller to fill and wire up.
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

/** View binding of layout/dialog_promo_event.xml. */
public final class DialogPromoEventBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView promoTitle;

  @NonNull
  public final android.widget.TextView promoDescription;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rewardList;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton confirmButton;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton selectPromoButton;

  private DialogPromoEventBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView promoTitle, @NonNull android.widget.TextView promoDescription, @NonNull androidx.recyclerview.widget.RecyclerView rewardList, @NonNull ru.obterel.android.view.component.design_system.DalterelButton confirmButton, @NonNull ru.obterel.android.view.component.design_system.DalterelButton selectPromoButton) {
    this.rootView = rootView;
    this.promoTitle = promoTitle;
    this.promoDescription = promoDescription;
    this.rewardList = rewardList;
    this.confirmButton = confirmButton;
    this.selectPromoButton = selectPromoButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Attaching is always
    // left false here and done by hand below, so the root is added to the parent only when asked.
    View root = inflater.inflate(R.layout.dialog_promo_event, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoEventBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup jump to one shared error path. id always holds the last
    // id tried, so the message names the first view that was absent. For example, if promoTitle is
    // found but promoDescription is not, id equals R.id.promoDescription when the block is left.
    missingId: {
      id = R.id.promoTitle;
      android.widget.TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.promoDescription;
      android.widget.TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.rewardList;
      androidx.recyclerview.widget.RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ru.obterel.android.view.component.design_system.DalterelButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.selectPromoButton;
      ru.obterel.android.view.component.design_system.DalterelButton selectPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPromoButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast needs the layout's root to be a
      // LinearLayout.
      return new DialogPromoEventBinding((android.widget.LinearLayout) rootView, promoTitle, promoDescription, rewardList, confirmButton, selectPromoButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
