/*
 * Binds a recommended product card of list_item_recommended_products: image, background view,
 * adult tag, quantity and title texts, plus a nested cart block. bind finds all six children with
 * findViewById and fails as a whole if any is absent. It then binds the cart block subtree through
 * LayoutRecommendedCartBlockBinding.bind and only after that builds this holder, so every returned
 * instance carries a bound nested binding.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.obterel.android.R;

/**
 * Binding of list_item_recommended_products: a recommended product card of the cart.
 */
public final class ListItemRecommendedProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  /**
   * Held as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View backgroundImage;

  @NonNull
  public final TextView tagIsAdult;

  @NonNull
  public final TextView tvItemQuantity;

  @NonNull
  public final TextView productTitle;

  /**
   * A nested binding rather than a view, so the cart block's own children are reached through it.
   */
  @NonNull
  public final LayoutRecommendedCartBlockBinding cartBlock;

  private ListItemRecommendedProductsBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull View backgroundImage, @NonNull TextView tagIsAdult, @NonNull TextView tvItemQuantity, @NonNull TextView productTitle, @NonNull LayoutRecommendedCartBlockBinding cartBlock) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.backgroundImage = backgroundImage;
    this.tagIsAdult = tagIsAdult;
    this.tvItemQuantity = tvItemQuantity;
    this.productTitle = productTitle;
    this.cartBlock = cartBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecommendedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecommendedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the parent for layout params only; attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_recommended_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecommendedProductsBinding bind(@NonNull View rootView) {
    ImageView productImage = rootView.findViewById(R.id.productImage);
    View backgroundImage = rootView.findViewById(R.id.backgroundImage);
    TextView tagIsAdult = rootView.findViewById(R.id.tagIsAdult);
    TextView tvItemQuantity = rootView.findViewById(R.id.tvItemQuantity);
    TextView productTitle = rootView.findViewById(R.id.productTitle);
    View cartBlockView = rootView.findViewById(R.id.cartBlock);
    // One combined check, so the message names the layout, not the missing id.
    if (productImage == null || backgroundImage == null || tagIsAdult == null || tvItemQuantity == null || productTitle == null || cartBlockView == null) {
      throw new NullPointerException("Missing required view in list_item_recommended_products");
    }
    // Runs after the null check, so the nested bind never gets a null view; any failure inside it
    // propagates from this call.
    LayoutRecommendedCartBlockBinding cartBlock = LayoutRecommendedCartBlockBinding.bind(cartBlockView);
    return new ListItemRecommendedProductsBinding((LinearLayout) rootView, productImage, backgroundImage, tagIsAdult, tvItemQuantity, productTitle, cartBlock);
  }
}
