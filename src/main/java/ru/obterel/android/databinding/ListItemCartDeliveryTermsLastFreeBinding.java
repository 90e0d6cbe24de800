/*
 * Gives typed access to the views of the list_item_cart_delivery_terms_last_free layout: a
 * MaterialCardView root holding an image, a progress bar and two text views. Both inflate
 * overloads end in bind, so callers only get a view tree after every required child has been
 * found. bind checks the children in a fixed order and stops at the first missing one, throwing
 * with that view's resource name. An instance holds only the five references set in its
 * constructor, so one binding belongs to one inflated card.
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

public final class ListItemCartDeliveryTermsLastFreeBinding implements ViewBinding {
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

  public ListItemCartDeliveryTermsLastFreeBinding(@NonNull MaterialCardView rootView,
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

  /**
   * Inflates without a parent, so the layout params on the XML root are not applied until some
   * container adds the view.
   */
  @NonNull
  public static ListItemCartDeliveryTermsLastFreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartDeliveryTermsLastFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself rather than the parent; when asked,
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.list_item_cart_delivery_terms_last_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartDeliveryTermsLastFreeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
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

      return new ListItemCartDeliveryTermsLastFreeBinding((MaterialCardView) rootView, image,
          progress, textView26, textView27);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
