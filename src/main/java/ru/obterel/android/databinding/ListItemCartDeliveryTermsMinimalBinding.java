/*
 * Gives typed access to the list_item_cart_delivery_terms_minimal layout, a MaterialCardView root
 * with an image, a progress bar and one text view. inflate and bind return a binding only after
 * all three children are resolved. A missing child ends in a NullPointerException that names it.
 * The binding keeps only the references passed to its constructor.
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

public final class ListItemCartDeliveryTermsMinimalBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView27;

  public ListItemCartDeliveryTermsMinimalBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull TextView textView27) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.textView27 = textView27;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartDeliveryTermsMinimalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartDeliveryTermsMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, because inflating with true
    // would return the parent instead of the card that bind needs.
    View root = inflater.inflate(R.layout.list_item_cart_delivery_terms_minimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartDeliveryTermsMinimalBinding bind(@NonNull View rootView) {
    int id;
    // The checks run image, then progress, then the text view. With image present but progress
    // absent, the block breaks with id at the second value, and the message names that view.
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

      id = 2131298197;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ListItemCartDeliveryTermsMinimalBinding((MaterialCardView) rootView, image,
          progress, textView27);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
