/*
 * Binds view_chip_list_item, whose root is itself a Chip, so the binding is just that chip. There
 * is only the three-argument inflate. It inflates unattached, adds the chip to parent when asked
 * and passes it to bind.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ru.obterel.android.R;

/**
 * Holds the single chip of the view_chip_list_item layout.
 */
public final class ViewChipListItemBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ViewChipListItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipListItemBinding bind(@NonNull View rootView) {
    // There is no null check or child lookup: the root is cast straight to Chip, and any other
    // class throws ClassCastException.
    return new ViewChipListItemBinding((Chip) rootView);
  }
}
