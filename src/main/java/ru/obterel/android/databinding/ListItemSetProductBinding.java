/*
 * Binds a set product row of list_item_set_product, keeping its LinearLayout root, product image
 * and product name. Both inflate overloads create the tree and delegate to bind, which looks up
 * both children and builds the holder or throws.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

/**
 * Binding of list_item_set_product: a product of a set, its photo and its name.
 */
public final class ListItemSetProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  private ListItemSetProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSetProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the row is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_set_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSetProductBinding bind(@NonNull View rootView) {
    ImageView productImage = rootView.findViewById(R.id.productImage);
    TextView productName = rootView.findViewById(R.id.productName);
    // Either lookup failing yields one message that names the layout, not the id.
    if (productImage == null || productName == null) {
      throw new NullPointerException("Missing required view in list_item_set_product");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout, so the layout's top
    // element must be one.
    return new ListItemSetProductBinding((LinearLayout) rootView, productImage, productName);
  }
}
