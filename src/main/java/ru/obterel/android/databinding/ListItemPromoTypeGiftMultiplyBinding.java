/*
 * Binds a gift row of list_item_promo_type_gift_multiply, whose extra child is a
 * DalterelItemCounterView named counter next to the photo and name. inflate builds the tree
 * detached, adds it to a parent if asked, and passes it to bind. bind checks ivPhoto, tvName and
 * counter in that order and throws on the first one absent, so a holder exists only when all three
 * were found.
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

/** View binding of layout/list_item_promo_type_gift_multiply.xml. */
public final class ListItemPromoTypeGiftMultiplyBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The child with id counter must be this view type; a child of a different type fails in bind
   * with a ClassCastException.
   */
  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelItemCounterView counter;

  private ListItemPromoTypeGiftMultiplyBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivPhoto, @NonNull android.widget.TextView tvName, @NonNull ru.obterel.android.view.component.design_system.DalterelItemCounterView counter) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.counter = counter;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPromoTypeGiftMultiplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPromoTypeGiftMultiplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_promo_type_gift_multiply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPromoTypeGiftMultiplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPhoto;
      android.widget.ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvName;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both tvName and counter reports tvName.
      id = R.id.counter;
      ru.obterel.android.view.component.design_system.DalterelItemCounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      return new ListItemPromoTypeGiftMultiplyBinding((android.widget.LinearLayout) rootView, ivPhoto, tvName, counter);
    }
    // The id left by the failed step becomes a resource name such as package:id/counter in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
