/*
 * Inflates checkable_view into a given container and binds its two checked-text children, icon and
 * label. Because the layout adds its children to the container, that container becomes the root,
 * and bind succeeds only once both ids are present under it.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import ru.obterel.android.R;

/**
 * Binding for the merge-style checkable_view layout: the root is the parent the layout was inflated
 * into.
 */
public final class CheckableViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatCheckedTextView icon;

  @NonNull
  public final AppCompatCheckedTextView label;

  /**
   * The constructor is public, so callers may pair any root with any two views and skip the
   * lookups in bind.
   */
  public CheckableViewBinding(@NonNull View rootView, @NonNull AppCompatCheckedTextView icon, @NonNull AppCompatCheckedTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front, since the layout's children need a parent to be added
    // to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent here, before bind searches parent for them.
    inflater.inflate(R.layout.checkable_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckableViewBinding bind(@NonNull View rootView) {
    int id;
    // icon is checked before label, so if both are missing the exception names icon.
    missingId: {
      id = R.id.icon;
      AppCompatCheckedTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatCheckedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CheckableViewBinding(rootView, icon, label);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
