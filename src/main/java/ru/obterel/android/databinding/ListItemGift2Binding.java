/*
 * Binds a gift row layout: a LinearLayout root with an image and a title view. inflate creates the
 * row, adds it to the parent only when asked, and calls bind. bind finds both children before
 * checking either.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.obterel.android.R;

/**
 * Binding of list_item_gift_2: a gift of a promo in the cart, its picture and name.
 */
public final class ListItemGift2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ListItemGift2Binding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGift2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGift2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.list_item_gift_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGift2Binding bind(@NonNull View rootView) {
    ImageView image = rootView.findViewById(R.id.image);
    TextView title = rootView.findViewById(R.id.title);
    // Both lookups are checked in one condition, so the message names the layout but not which of
    // image or title is missing.
    if (image == null || title == null) {
      throw new NullPointerException("Missing required view in list_item_gift_2");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new ListItemGift2Binding((LinearLayout) rootView, image, title);
  }
}
