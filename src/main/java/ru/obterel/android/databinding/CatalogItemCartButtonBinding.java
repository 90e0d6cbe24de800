/*
 * A view binding for catalog_item_cart_button, whose views are inflated straight into a caller's
 * ViewGroup. inflate adds them to parent and then binds against parent. bind returns a binding
 * only when all seven ids are found below the given root. There is no attachToParent choice and no
 * one-argument inflate, because the views always go into a parent.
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
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;

/**
 * Binding for the merge-style catalog_item_cart_button layout: the root is the parent the layout was inflated
 * into.
 */
public final class CatalogItemCartButtonBinding implements ViewBinding {
  /**
   * Typed as a plain View, because the root is whatever container the caller supplied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * A ConstraintLayout Group, which controls the views it references only inside a
   * ConstraintLayout.
   */
  @NonNull
  public final Group flowHelperGroup;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final ProgressBar progress;

  public CatalogItemCartButtonBinding(@NonNull View rootView, @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvThird, @NonNull Group flowHelperGroup, @NonNull ImageView imgMinus, @NonNull ImageView imgPlus, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.flowHelperGroup = flowHelperGroup;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogItemCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Fails at once with the message parent, because merge content needs a parent to be inflated
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its returned view is ignored, since binding
    // runs on parent.
    inflater.inflate(R.layout.catalog_item_cart_button, parent);
    // bind searches all of parent, so views with these ids already in parent can be found instead
    // of the new ones.
    return bind(parent);
  }

  @NonNull
  public static CatalogItemCartButtonBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the failure path can name the missing view.
    int id;
    // A missing view breaks out of the labelled block. For example, with imgPlus absent, progress
    // is never searched and the message names imgPlus.
    missingId: {
      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.flowHelperGroup;
      Group flowHelperGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowHelperGroup == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type is accepted as the root.
      return new CatalogItemCartButtonBinding(rootView, tvFirst, tvSecond, tvThird, flowHelperGroup, imgMinus, imgPlus, progress);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
