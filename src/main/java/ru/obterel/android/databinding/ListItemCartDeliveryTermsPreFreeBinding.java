/*
 * Gives typed access to the list_item_cart_delivery_terms_pre_free layout, a MaterialCardView
 * holding an image, a progress bar and two text views. The lookups use the same four ids, in the
 * same order, as the last-free card binding, so this layout must contain children with those ids.
 * Callers get a binding only from bind, either directly or through inflate, and only when every
 * child resolves. Otherwise a NullPointerException carries the missing view's resource name.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ListItemCartDeliveryTermsPreFreeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  public ListItemCartDeliveryTermsPreFreeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull TextView textView26,
      @NonNull TextView textView27) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.textView26 = textView26;
    this.textView27 = textView27;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartDeliveryTermsPreFreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a free-standing card for callers that add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartDeliveryTermsPreFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_cart_delivery_terms_pre_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartDeliveryTermsPreFreeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup so that, after a break, id still holds the view that
    // failed; later views are never searched.
    missingId: {
      id = 2131297143;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297576;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131298130;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = 2131298197;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; a layout with any other root type fails here with
      // ClassCastException.
      return new ListItemCartDeliveryTermsPreFreeBinding((MaterialCardView) rootView, image,
          progress, textView26, textView27);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
