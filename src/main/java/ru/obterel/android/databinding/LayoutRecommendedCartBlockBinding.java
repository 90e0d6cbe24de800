/*
 * Wraps the recommended cart block layout, keeping its LinearLayout root and six child views as
 * final fields filled once in bind. Both inflate overloads inflate the layout without attaching
 * it, add it to the parent only when asked, then pass the root to bind. bind looks up every child
 * before checking any of them.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.obterel.android.R;

/**
 * Binding of layout_recommended_cart_block: the price and the add button, or the counter when the product is in the cart.
 */
public final class LayoutRecommendedCartBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogOldPrice;

  @NonNull
  public final Button catalogCartAddBtn;

  @NonNull
  public final LinearLayout catalogCartControls;

  @NonNull
  public final TextView catalogCartMinusBtn;

  @NonNull
  public final TextView catalogPrice;

  @NonNull
  public final TextView catalogCartPlusBtn;

  private LayoutRecommendedCartBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView catalogOldPrice, @NonNull Button catalogCartAddBtn, @NonNull LinearLayout catalogCartControls, @NonNull TextView catalogCartMinusBtn, @NonNull TextView catalogPrice, @NonNull TextView catalogCartPlusBtn) {
    this.rootView = rootView;
    this.catalogOldPrice = catalogOldPrice;
    this.catalogCartAddBtn = catalogCartAddBtn;
    this.catalogCartControls = catalogCartControls;
    this.catalogCartMinusBtn = catalogCartMinusBtn;
    this.catalogPrice = catalogPrice;
    this.catalogCartPlusBtn = catalogCartPlusBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendedCartBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendedCartBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create parent-typed layout params. The add
    // is left to the explicit addView below, which throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.layout_recommended_cart_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendedCartBlockBinding bind(@NonNull View rootView) {
    // rootView.findViewById can also match the root itself. If an id occurs twice, it returns the
    // first view found in depth-first order.
    TextView catalogOldPrice = rootView.findViewById(R.id.catalogOldPrice);
    Button catalogCartAddBtn = rootView.findViewById(R.id.catalogCartAddBtn);
    LinearLayout catalogCartControls = rootView.findViewById(R.id.catalogCartControls);
    TextView catalogCartMinusBtn = rootView.findViewById(R.id.catalogCartMinusBtn);
    TextView catalogPrice = rootView.findViewById(R.id.catalogPrice);
    TextView catalogCartPlusBtn = rootView.findViewById(R.id.catalogCartPlusBtn);
    // The six lookups are checked together, so the message names only the layout, not which id was
    // missing. A view of the wrong type fails earlier, at its assignment, with ClassCastException.
    if (catalogOldPrice == null || catalogCartAddBtn == null || catalogCartControls == null || catalogCartMinusBtn == null || catalogPrice == null || catalogCartPlusBtn == null) {
      throw new NullPointerException("Missing required view in layout_recommended_cart_block");
    }
    // The root is cast to LinearLayout, so a root of another type throws ClassCastException here,
    // after the children were found.
    return new LayoutRecommendedCartBlockBinding((LinearLayout) rootView, catalogOldPrice, catalogCartAddBtn, catalogCartControls, catalogCartMinusBtn, catalogPrice, catalogCartPlusBtn);
  }
}
