/*
 * Gives the payment-type sheet typed access to its toolbar, empty-state text, list and the
 * included payment button layout. inflate hands the inflated tree to bind, which finds each
 * required view in order and builds the instance only when all are present. The constructor is
 * private, so bind is the only way to obtain an instance.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.quasavia.sdk.databinding.LayoutGooglepayButtonBinding;

/**
 * Binding of fragment_cart_payment: the payment-type sheet with its toolbar, list, empty text and Google Pay button.
 */
public final class FragmentCartPaymentBinding implements ViewBinding {
  /**
   * Private, unlike the other view fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final TextView paymentTypesEmpty;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Binding of the included layout with id googlePay, whose class comes from the ru.quasavia.sdk
   * package. bind wraps the found view with LayoutGooglepayButtonBinding.bind, which checks that
   * layout's own views.
   */
  @NonNull
  public final LayoutGooglepayButtonBinding googlePay;

  private FragmentCartPaymentBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar, @NonNull TextView paymentTypesEmpty, @NonNull RecyclerView recycler, @NonNull LayoutGooglepayButtonBinding googlePay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.paymentTypesEmpty = paymentTypesEmpty;
    this.recycler = recycler;
    this.googlePay = googlePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false and adds the root by hand when asked, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static FragmentCartPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. Leaving
    // the block without the return means some view was absent.
    missingId: {
      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.paymentTypesEmpty;
      TextView paymentTypesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypesEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.googlePay;
      View googlePayView = ViewBindings.findChildViewById(rootView, id);
      if (googlePayView == null) {
        break missingId;
      }
      LayoutGooglepayButtonBinding googlePay = LayoutGooglepayButtonBinding.bind(googlePayView);

      // Reached only when all four lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentCartPaymentBinding((LinearLayout) rootView, toolbar, paymentTypesEmpty, recycler, googlePay);
    }
    // Turns the id left by the break into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
