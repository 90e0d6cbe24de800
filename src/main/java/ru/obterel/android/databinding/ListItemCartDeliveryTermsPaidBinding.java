/*
 * Binds the list_item_cart_delivery_terms_paid layout, whose MaterialCardView root carries a
 * single required text view. bind looks for that child among the root's descendants and throws a
 * NullPointerException with its resource name when it is absent. Both inflate overloads go through
 * bind.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ListItemCartDeliveryTermsPaidBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView textView27;

  public ListItemCartDeliveryTermsPaidBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textView27) {
    this.rootView = rootView;
    this.textView27 = textView27;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartDeliveryTermsPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartDeliveryTermsPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the card. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_cart_delivery_terms_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartDeliveryTermsPaidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298197;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      return new ListItemCartDeliveryTermsPaidBinding((MaterialCardView) rootView, textView27);
    }
    // There is only one lookup, so reaching this line always means textView27's id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
