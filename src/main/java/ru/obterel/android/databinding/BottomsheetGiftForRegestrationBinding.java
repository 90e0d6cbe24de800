/*
 * A view binding for bottomsheet_gift_for_regestration. inflate loads the layout, and bind finds
 * the Lottie view and two text views by id. It returns a binding only when all three exist;
 * otherwise it throws, naming the first missing id.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

public final class BottomsheetGiftForRegestrationBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottie;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvBonusesQuantity;

  private BottomsheetGiftForRegestrationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.airbnb.lottie.LottieAnimationView lottie, @NonNull android.widget.TextView tvPrice, @NonNull android.widget.TextView tvBonusesQuantity) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.tvPrice = tvPrice;
    this.tvBonusesQuantity = tvBonusesQuantity;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetGiftForRegestrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetGiftForRegestrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.bottomsheet_gift_for_regestration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetGiftForRegestrationBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the failure path can report which view was missing.
    int id;
    // Each missing view breaks out of the labelled block, so falling past it means a lookup
    // failed. For example, if tvPrice is absent, id is R.id.tvPrice, tvBonusesQuantity is never
    // searched, and the message names tvPrice.
    missingId: {
      id = R.id.lottie;
      com.airbnb.lottie.LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }
      id = R.id.tvPrice;
      android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tvBonusesQuantity;
      android.widget.TextView tvBonusesQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusesQuantity == null) {
        break missingId;
      }
      // The cast assumes the layout's top view is a LinearLayout, and throws ClassCastException
      // otherwise.
      return new BottomsheetGiftForRegestrationBinding((android.widget.LinearLayout) rootView, lottie, tvPrice, tvBonusesQuantity);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
