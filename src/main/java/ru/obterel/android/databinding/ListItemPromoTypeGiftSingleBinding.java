/*
 * Binds a gift row of list_item_promo_type_gift_single, which has a CheckBox beside the photo and
 * name. inflate creates the LinearLayout tree and passes it to bind. bind resolves checkbox,
 * ivPhoto and tvName in that order and stores them with the root, throwing with the resource name
 * of the first missing one.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Binding of list_item_promo_type_gift_single: one promo product row.
 */
public final class ListItemPromoTypeGiftSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The holder only exposes this CheckBox and sets neither its state nor its listeners; callers do
   * that through this field.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  private ListItemPromoTypeGiftSingleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull ImageView ivPhoto, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPromoTypeGiftSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPromoTypeGiftSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the row is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_promo_type_gift_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPromoTypeGiftSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the message: if checkbox and tvName are both absent, the break
      // happens here and the exception names checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ListItemPromoTypeGiftSingleBinding((LinearLayout) rootView, checkbox, ivPhoto, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
