/*
 * Gives typed access to the four child views of the item_dish_score layout: an image, two text
 * views and a rating bar under a LinearLayout root. Both inflate overloads build the view tree and
 * hand it to bind, which looks up each child once. The fields are final, so callers read them
 * directly instead of searching the tree again.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** Binding of item_dish_score. */
public final class ItemDishScoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower LinearLayout type instead
   * of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final RatingBar productRating;

  private ItemDishScoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull RatingBar productRating) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productRating = productRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDishScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the next step, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_dish_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the view that was not found. For example, if productImage and productName resolve but
    // productPrice does not, the message names productPrice.
    missingId: {
      id = R.id.productImage;
      View productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if a view with this id exists but is not an ImageView.
      ImageView productImage = (ImageView) productImageView;

      id = R.id.productName;
      View productNameView = ViewBindings.findChildViewById(rootView, id);
      if (productNameView == null) {
        break missingId;
      }
      TextView productName = (TextView) productNameView;

      id = R.id.productPrice;
      View productPriceView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceView == null) {
        break missingId;
      }
      TextView productPrice = (TextView) productPriceView;

      id = R.id.productRating;
      View productRatingView = ViewBindings.findChildViewById(rootView, id);
      if (productRatingView == null) {
        break missingId;
      }
      RatingBar productRating = (RatingBar) productRatingView;

      return new ItemDishScoreBinding((LinearLayout) rootView, productImage, productName, productPrice, productRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
