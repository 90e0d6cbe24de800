/*
 * Wraps a layout whose only view is its ViewPager2 root. bind does no child lookups: it casts the
 * root and uses it both for getRoot and for viewPager.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.obterel.android.R;

/**
 * Binding of fragment_banner_pager: the root is the pager of promo pages.
 */
public final class FragmentBannerPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBannerPagerBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_banner_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerPagerBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup follows that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is any other view type.
    ViewPager2 viewPager = (ViewPager2) rootView;
    return new FragmentBannerPagerBinding(viewPager, viewPager);
  }
}
