package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesCartButton;

import ru.obterel.android.R;

/**
 * Binding of dialog_top_dishes: the top dishes grid, the close button and the cart button.
 */
public final class DialogTopDishesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopDishesCartButton btnToCart;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final RecyclerView rvProducts;

  private DialogTopDishesBinding(@NonNull FrameLayout rootView, @NonNull TopDishesCartButton btnToCart, @NonNull ImageView buttonClose, @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.btnToCart = btnToCart;
    this.buttonClose = buttonClose;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopDishesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopDishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top_dishes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopDishesBinding bind(@NonNull View rootView) {
    TopDishesCartButton btnToCart = rootView.findViewById(R.id.btnToCart);
    ImageView buttonClose = rootView.findViewById(R.id.buttonClose);
    RecyclerView rvProducts = rootView.findViewById(R.id.rvProducts);
    if (btnToCart == null || buttonClose == null || rvProducts == null) {
      throw new NullPointerException("Missing required view in dialog_top_dishes");
    }
    return new DialogTopDishesBinding((FrameLayout) rootView, btnToCart, buttonClose, rvProducts);
  }
}
