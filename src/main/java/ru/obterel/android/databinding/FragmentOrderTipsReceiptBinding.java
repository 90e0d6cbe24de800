/*
 * Binds the fragment_order_tips_receipt layout: a RelativeLayout root with a toolbar and a loading
 * layout as nested bindings, a frame container, a content layout, an action button and a WebView.
 * bind looks the views up by id, wraps the two included layouts with their own bind methods, and
 * passes the results to the constructor; a missing id stops it with an exception. The inflate
 * methods only create the tree, attach it if asked, and delegate to bind.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;

public final class FragmentOrderTipsReceiptBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ComponentLoadingBinding loadingBinding;

  @NonNull
  public final WebView receiptWebView;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  /**
   * Parameter order differs from the field declaration order and follows the lookup order in bind
   * instead; each argument is assigned to its field by name, so a positional caller must follow
   * this order.
   */
  public FragmentOrderTipsReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutToolbarBinding toolbarBinding, @NonNull FrameLayout frameContainer,
      @NonNull ComponentLoadingBinding loadingBinding, @NonNull LinearLayout contentLayout,
      @NonNull Button actionButton, @NonNull WebView receiptWebView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.loadingBinding = loadingBinding;
    this.receiptWebView = receiptWebView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTipsReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTipsReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_order_tips_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTipsReceiptBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Same id and LayoutToolbarBinding as the tips screen's toolbar; the nested binding is built
      // only after the null check passes.
      id = 2131296401;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      id = 2131296934;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131297230;
      View loadingBinding = ViewBindings.findChildViewById(rootView, id);
      if (loadingBinding == null) {
        break missingId;
      }
      ComponentLoadingBinding binding_loadingBinding = ComponentLoadingBinding.bind(loadingBinding);

      id = 2131297646;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297800;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298251;
      // Only found and stored; bind loads nothing into the WebView.
      WebView receiptWebView = ViewBindings.findChildViewById(rootView, id);
      if (receiptWebView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentOrderTipsReceiptBinding((RelativeLayout) rootView,
          binding_toolbarBinding, frameContainer, binding_loadingBinding, contentLayout,
          actionButton, receiptWebView);
    }
    // id still holds the failed lookup. For example, if only the WebView is absent, id is
    // receiptWebView's id, and the five views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
