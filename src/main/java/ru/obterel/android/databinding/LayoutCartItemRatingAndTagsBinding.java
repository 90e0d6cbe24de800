/*
 * Exposes the rating row and the tag container of layout_cart_item_rating_and_tags. These are a
 * new-product label, a rating layout with value and count texts, and a tags layout, all under a
 * LinearLayout root. bind resolves all five views before checking any of them, then either builds
 * the binding or throws.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.obterel.android.R;

/**
 * Binding of layout_cart_item_rating_and_tags: the rating (or the new-product mark) and the tag icons of the product card.
 */
public final class LayoutCartItemRatingAndTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newProduct;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final LinearLayout tagsLayout;

  private LayoutCartItemRatingAndTagsBinding(@NonNull LinearLayout rootView, @NonNull TextView newProduct, @NonNull LinearLayout ratingLayout, @NonNull TextView ratingValue, @NonNull TextView ratingCount, @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.newProduct = newProduct;
    this.ratingLayout = ratingLayout;
    this.ratingValue = ratingValue;
    this.ratingCount = ratingCount;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartItemRatingAndTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartItemRatingAndTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cart_item_rating_and_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartItemRatingAndTagsBinding bind(@NonNull View rootView) {
    // Uses View.findViewById, which also matches the root itself. The other bindings use
    // ViewBindings.findChildViewById, which searches only below the root.
    TextView newProduct = rootView.findViewById(R.id.newProduct);
    LinearLayout ratingLayout = rootView.findViewById(R.id.ratingLayout);
    TextView ratingValue = rootView.findViewById(R.id.ratingValue);
    TextView ratingCount = rootView.findViewById(R.id.ratingCount);
    LinearLayout tagsLayout = rootView.findViewById(R.id.tagsLayout);
    // All lookups run before this single check, so one missing view is enough to fail. The message
    // names the layout but not which of the five ids was absent.
    if (newProduct == null || ratingLayout == null || ratingValue == null || ratingCount == null || tagsLayout == null) {
      throw new NullPointerException("Missing required view in layout_cart_item_rating_and_tags");
    }
    // The root cast to LinearLayout throws ClassCastException if this binding is given the root of
    // a different layout.
    return new LayoutCartItemRatingAndTagsBinding((LinearLayout) rootView, newProduct, ratingLayout, ratingValue, ratingCount, tagsLayout);
  }
}
