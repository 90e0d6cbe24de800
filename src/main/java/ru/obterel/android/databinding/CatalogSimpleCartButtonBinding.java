/*
 * Inflates the catalog_simple_cart_button layout straight into a caller's container and exposes
 * its count text, cart image and progress bar as fields. inflate adds the layout's children to
 * parent and then passes parent to bind, so the container itself becomes the root. bind looks the
 * three children up in order and fails fast, naming the first id it cannot find.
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

import ru.obterel.android.R;

/**
 * Binding for the merge-style catalog_simple_cart_button layout: the root is the parent the layout was inflated
 * into.
 */
public final class CatalogSimpleCartButtonBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view was passed to bind; it is not a view created
   * by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView imgToCart;

  @NonNull
  public final ProgressBar paymentProgress;

  /**
   * The constructor is public, so a caller holding the four views can build the binding without
   * any lookup; nothing here checks that the views belong together.
   */
  public CatalogSimpleCartButtonBinding(@NonNull View rootView, @NonNull TextView tvCount, @NonNull ImageView imgToCart, @NonNull ProgressBar paymentProgress) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.imgToCart = imgToCart;
    this.paymentProgress = paymentProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSimpleCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A merge layout has no root of its own, so it needs a container to add its children to; a
    // null parent is turned into a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which is what lets bind then find
    // the ids under parent.
    inflater.inflate(R.layout.catalog_simple_cart_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CatalogSimpleCartButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break still leaves the failing id in it; for example,
    // with tvCount and imgToCart found but paymentProgress absent, the message names
    // paymentProgress.
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.imgToCart;
      ImageView imgToCart = ViewBindings.findChildViewById(rootView, id);
      if (imgToCart == null) {
        break missingId;
      }

      id = R.id.paymentProgress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      return new CatalogSimpleCartButtonBinding(rootView, tvCount, imgToCart, paymentProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
