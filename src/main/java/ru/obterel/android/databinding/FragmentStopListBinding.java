/*
 * Connects code to the fragment_stop_list layout: a FrameLayout root, a title, a RecyclerView of
 * items, confirm and cancel MaterialButtons, and an included progress layout bound through
 * LayoutCartLoadingBinding. inflate produces the tree and hands it to bind. bind checks each
 * required view in turn and throws at once when one is missing, naming that specific resource.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the fragment_stop_list layout: the stop-list sheet with its items, two buttons and progress.
 */
public final class FragmentStopListBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final LayoutCartLoadingBinding progress;

  /**
   * Public and without checks of its own, so when bind is bypassed the caller must supply non-null
   * views as the annotations require.
   */
  public FragmentStopListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvItems, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel, @NonNull LayoutCartLoadingBinding progress) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvItems = rvItems;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true adds the root explicitly
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopListBinding bind(@NonNull View rootView) {
    // Each check throws directly with its own ID, so a layout without rvItems fails at the second
    // check with a message ending in id/rvItems, before the buttons are looked up.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvTitle)));
    }
    RecyclerView rvItems = ViewBindings.findChildViewById(rootView, R.id.rvItems);
    if (rvItems == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rvItems)));
    }
    MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
    if (btnConfirm == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnConfirm)));
    }
    MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnCancel)));
    }
    // Fetched as a plain View, since it is wrapped by LayoutCartLoadingBinding next rather than
    // cast to a widget type.
    View progressView = ViewBindings.findChildViewById(rootView, R.id.progress);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.progress)));
    }
    LayoutCartLoadingBinding progress = LayoutCartLoadingBinding.bind(progressView);
    // The FrameLayout cast assumes rootView is this layout's root; a different root type throws
    // ClassCastException here.
    return new FragmentStopListBinding((FrameLayout) rootView, tvTitle, rvItems, btnConfirm, btnCancel, progress);
  }
}
