/*
 * Gives typed access to the views of one banner page under a FrameLayout root: the banner image, a
 * DalterelButton, a close image, an included loading sublayout, a LinearLayout and a
 * StoriesProgressView. bind resolves the six children in field order and throws a
 * NullPointerException naming the first missing one. inflate only produces the tree that bind then
 * reads.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.view.component.stories.StoriesProgressView;

/**
 * Binding of fragment_banner: one story banner with its progress, close and details buttons.
 */
public final class FragmentBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final DalterelButton btnAbout;

  @NonNull
  public final ImageView btnClose;

  /**
   * A binding of the included loading sublayout, not a view; its own views are reached through it.
   */
  @NonNull
  public final ComponentLoadingBinding loading;

  @NonNull
  public final LinearLayout storiesProgressLayout;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  private FragmentBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
      @NonNull DalterelButton btnAbout, @NonNull ImageView btnClose,
      @NonNull ComponentLoadingBinding loading, @NonNull LinearLayout storiesProgressLayout,
      @NonNull StoriesProgressView storiesProgressView) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.btnAbout = btnAbout;
    this.btnClose = btnClose;
    this.loading = loading;
    this.storiesProgressLayout = storiesProgressLayout;
    this.storiesProgressView = storiesProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming the missing view. For example, if
    // btnAbout is absent, id is R.id.btnAbout and btnClose and the later views are never looked
    // up.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }
      id = R.id.btnAbout;
      DalterelButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.loading;
      // Kept as a plain View until the null check, then wrapped by ComponentLoadingBinding.bind,
      // which can throw for its own missing children.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ComponentLoadingBinding binding_loading = ComponentLoadingBinding.bind(loading);
      id = R.id.storiesProgressLayout;
      LinearLayout storiesProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressLayout == null) {
        break missingId;
      }
      id = R.id.storiesProgressView;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }
      // Requires the layout root to be a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentBannerBinding((FrameLayout) rootView, bannerImage, btnAbout, btnClose,
          binding_loading, storiesProgressLayout, storiesProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
