/*
 * Binds the order rating sheet layout to typed fields: a CoordinatorLayout root holding a
 * ConstraintLayout sheet with the order date, the order number, the dish photos view and a
 * RatingBar. Inflation goes through inflate, which always ends in bind; bind can also be called on
 * a root inflated elsewhere. bind resolves the five children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The returned object therefore always
 * has every field set.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.feature.catalog.screens.home.OrderPhotosView;

/**
 * Binding of dialog_rating_order: the sheet that asks to rate the last order.
 */
public final class DialogRatingOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the view a caller places on
   * screen.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumber;

  /**
   * A custom view; the lookup below is typed by the local variable's declared type.
   */
  @NonNull
  public final OrderPhotosView ivPhotoDishes;

  @NonNull
  public final RatingBar ratingOrderBar;

  private DialogRatingOrderBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout bottomSheet, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNumber, @NonNull OrderPhotosView ivPhotoDishes, @NonNull RatingBar ratingOrderBar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.ivPhotoDishes = ivPhotoDishes;
    this.ratingOrderBar = ratingOrderBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating_order, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so when the block is broken out of, id is the id
    // of the view that was not found. For instance, a layout lacking tvOrderNumber gives a message
    // naming tvOrderNumber, even though bottomSheet and tvOrderDate were found.
    missingId: {
      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }
      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }
      id = R.id.ivPhotoDishes;
      OrderPhotosView ivPhotoDishes = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoDishes == null) {
        break missingId;
      }
      id = R.id.ratingOrderBar;
      RatingBar ratingOrderBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrderBar == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout, so bind requires the layout's root element to be of
      // that type.
      return new DialogRatingOrderBinding((CoordinatorLayout) rootView, bottomSheet, tvOrderDate, tvOrderNumber, ivPhotoDishes, ratingOrderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
