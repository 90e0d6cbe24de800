/*
 * Gives typed access to nine views of the additional cart layout under a LinearLayout root: two
 * LinearLayouts, a close image, a no-items text, a NestedScrollView, a RecyclerView, a
 * MaterialCardView and two DalterelButtons. bind looks them up in field order and builds the
 * instance only if all are found. Otherwise it throws a NullPointerException naming the first
 * absent ID. inflate creates the tree and feeds it to bind.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding of layout/fragment_cart_additional.xml. */
public final class FragmentCartAdditionalBinding implements ViewBinding {
  /**
   * Same object that getRoot returns.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout toolbarUser;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.LinearLayout toolbarForced;

  @NonNull
  public final android.widget.TextView noItemsText;

  @NonNull
  public final androidx.core.widget.NestedScrollView containerRecycler;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton confirmButton;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton skipButton;

  private FragmentCartAdditionalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout toolbarUser, @NonNull android.widget.ImageView closeButton, @NonNull android.widget.LinearLayout toolbarForced, @NonNull android.widget.TextView noItemsText, @NonNull androidx.core.widget.NestedScrollView containerRecycler, @NonNull androidx.recyclerview.widget.RecyclerView recycler, @NonNull com.google.android.material.card.MaterialCardView card, @NonNull ru.obterel.android.view.component.design_system.DalterelButton confirmButton, @NonNull ru.obterel.android.view.component.design_system.DalterelButton skipButton) {
    this.rootView = rootView;
    this.toolbarUser = toolbarUser;
    this.closeButton = closeButton;
    this.toolbarForced = toolbarForced;
    this.noItemsText = noItemsText;
    this.containerRecycler = containerRecycler;
    this.recycler = recycler;
    this.card = card;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_cart_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartAdditionalBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that was not found.
    int id;
    // A null result exits this block and skips the constructor. For example, if noItemsText is
    // missing, id is R.id.noItemsText and containerRecycler, recycler, card and both buttons are
    // never searched.
    missingId: {
      id = R.id.toolbarUser;
      android.widget.LinearLayout toolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUser == null) {
        break missingId;
      }

      id = R.id.closeButton;
      android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbarForced;
      android.widget.LinearLayout toolbarForced = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForced == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      android.widget.TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.containerRecycler;
      androidx.core.widget.NestedScrollView containerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycler == null) {
        break missingId;
      }

      id = R.id.recycler;
      androidx.recyclerview.widget.RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.card;
      com.google.android.material.card.MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ru.obterel.android.view.component.design_system.DalterelButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ru.obterel.android.view.component.design_system.DalterelButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only when all nine views exist; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentCartAdditionalBinding((android.widget.LinearLayout) rootView, toolbarUser, closeButton, toolbarForced, noItemsText, containerRecycler, recycler, card, confirmButton, skipButton);
    }
    // Resolves the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
