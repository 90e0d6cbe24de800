/*
 * Gives typed access to the views of fragment_auth_cart under a FrameLayout root: layout
 * containers, back and skip controls, logo and shimmer views, a ComposeView for phone input, a
 * RecyclerView and two included sublayouts. inflate builds the tree and bind resolves all fifteen
 * children in field order. bind stops at the first one it cannot find. The included sublayouts are
 * first found as plain views and then wrapped in their own binding classes, so their inner views
 * are reached through progress and networkError rather than directly. All references are fixed at
 * construction.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import ru.obterel.android.R;

public final class FragmentAuthCartBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; callers reach it only through the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ImageView headerObterel;

  /**
   * Typed only as View, so callers get just the base View API for it whatever class the layout
   * uses.
   */
  @NonNull
  public final View logoAnchor;

  @NonNull
  public final ImageView animationLogo;

  @NonNull
  public final View animationShimmer;

  /**
   * A ComposeView, so what it shows is set from Compose code rather than declared in the layout.
   */
  @NonNull
  public final ComposeView phoneInput;

  @NonNull
  public final TextView sendConfirmationTextView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final RecyclerView authRv;

  @NonNull
  public final TextView regPersonalCheckText;

  /**
   * A binding of an included sublayout, not a view; its root comes from its own getRoot.
   */
  @NonNull
  public final ComponentLoadingBinding progress;

  @NonNull
  public final LayoutLoginNetworkErrorBinding networkError;

  private FragmentAuthCartBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull NestedScrollView scroll, @NonNull ImageView ivBack, @NonNull TextView skipButton, @NonNull ImageView headerObterel, @NonNull View logoAnchor, @NonNull ImageView animationLogo, @NonNull View animationShimmer, @NonNull ComposeView phoneInput, @NonNull TextView sendConfirmationTextView, @NonNull LinearLayout bottomPanel, @NonNull RecyclerView authRv, @NonNull TextView regPersonalCheckText, @NonNull ComponentLoadingBinding progress, @NonNull LayoutLoginNetworkErrorBinding networkError) {
    this.rootView = rootView;
    this.container = container;
    this.scroll = scroll;
    this.ivBack = ivBack;
    this.skipButton = skipButton;
    this.headerObterel = headerObterel;
    this.logoAnchor = logoAnchor;
    this.animationLogo = animationLogo;
    this.animationShimmer = animationShimmer;
    this.phoneInput = phoneInput;
    this.sendConfirmationTextView = sendConfirmationTextView;
    this.bottomPanel = bottomPanel;
    this.authRv = authRv;
    this.regPersonalCheckText = regPersonalCheckText;
    this.progress = progress;
    this.networkError = networkError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_auth_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthCartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's ID,
    // so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.headerObterel;
      ImageView headerObterel = ViewBindings.findChildViewById(rootView, id);
      if (headerObterel == null) {
        break missingId;
      }
      id = R.id.logoAnchor;
      View logoAnchor = ViewBindings.findChildViewById(rootView, id);
      if (logoAnchor == null) {
        break missingId;
      }
      id = R.id.animationLogo;
      ImageView animationLogo = ViewBindings.findChildViewById(rootView, id);
      if (animationLogo == null) {
        break missingId;
      }
      id = R.id.animationShimmer;
      View animationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (animationShimmer == null) {
        break missingId;
      }
      id = R.id.phoneInput;
      ComposeView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }
      id = R.id.sendConfirmationTextView;
      TextView sendConfirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendConfirmationTextView == null) {
        break missingId;
      }
      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      id = R.id.authRv;
      RecyclerView authRv = ViewBindings.findChildViewById(rootView, id);
      if (authRv == null) {
        break missingId;
      }
      id = R.id.regPersonalCheckText;
      TextView regPersonalCheckText = ViewBindings.findChildViewById(rootView, id);
      if (regPersonalCheckText == null) {
        break missingId;
      }
      id = R.id.progress;
      // The include root is fetched as a plain View and passed to ComponentLoadingBinding.bind
      // only after the null check. That bind does its own lookups inside the subtree and can fail
      // for views missing there.
      View progress_ = ViewBindings.findChildViewById(rootView, id);
      if (progress_ == null) {
        break missingId;
      }
      ComponentLoadingBinding progress = ComponentLoadingBinding.bind(progress_);
      id = R.id.networkError;
      View networkError_ = ViewBindings.findChildViewById(rootView, id);
      if (networkError_ == null) {
        break missingId;
      }
      // Same pattern for the network-error include; by this point every earlier reference is known
      // to be non-null.
      LayoutLoginNetworkErrorBinding networkError = LayoutLoginNetworkErrorBinding.bind(networkError_);
      // The layout root must be a FrameLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown.
      return new FragmentAuthCartBinding((FrameLayout) rootView, container, scroll, ivBack, skipButton, headerObterel, logoAnchor, animationLogo, animationShimmer, phoneInput, sendConfirmationTextView, bottomPanel, authRv, regPersonalCheckText, progress, networkError);
    }
    // Error path: the message is "Missing required view with ID: " followed by the resource name
    // of the last ID stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
