package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/**
 * Holds the views of the list_item_cart_item layout, with a ConstraintLayout root. All twelve
 * children must exist, including the Barrier, which is a layout helper rather than visible
 * content.
 */
public final class ListItemCartItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView delitemimage;

  @NonNull
  public final DalterelButton favorite;

  @NonNull
  public final DalterelButton favoriteRu;

  @NonNull
  public final AppCompatTextView prodtitle;

  @NonNull
  public final AppCompatTextView prodtitleAdd;

  @NonNull
  public final MaterialCardView relativeLayout;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView4Old;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView total;

  @NonNull
  public final Barrier textViewBottom2;

  public ListItemCartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView delitemimage, @NonNull DalterelButton favorite,
      @NonNull DalterelButton favoriteRu, @NonNull AppCompatTextView prodtitle,
      @NonNull AppCompatTextView prodtitleAdd, @NonNull MaterialCardView relativeLayout,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView4Old,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView total,
      @NonNull Barrier textViewBottom2) {
    this.rootView = rootView;
    this.delitemimage = delitemimage;
    this.favorite = favorite;
    this.favoriteRu = favoriteRu;
    this.prodtitle = prodtitle;
    this.prodtitleAdd = prodtitleAdd;
    this.relativeLayout = relativeLayout;
    this.textView4 = textView4;
    this.textView4Old = textView4Old;
    this.textView5 = textView5;
    this.total = total;
    this.textViewBottom2 = textViewBottom2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the ConstraintLayout root is returned and attached only on
    // request.
    View root = inflater.inflate(R.layout.list_item_cart_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartItemBinding bind(@NonNull View rootView) {
    int id;
    // A break at any step leaves id set to the view that failed, and the exception after the block
    // reports it by resource name.
    missingId: {
      id = 2131297100;
      AppCompatImageView delitemimage = ViewBindings.findChildViewById(rootView, id);
      if (delitemimage == null) {
        break missingId;
      }

      id = 2131297330;
      // The lookup result is assigned straight to the declared type, so a view with this id but an
      // unrelated class fails with a cast error rather than returning null.
      DalterelButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = 2131297524;
      DalterelButton favoriteRu = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRu == null) {
        break missingId;
      }

      id = 2131297543;
      AppCompatTextView prodtitle = ViewBindings.findChildViewById(rootView, id);
      if (prodtitle == null) {
        break missingId;
      }

      id = 2131297544;
      AppCompatTextView prodtitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (prodtitleAdd == null) {
        break missingId;
      }

      id = 2131297551;
      MaterialCardView relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131297545;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297546;
      AppCompatTextView textView4Old = ViewBindings.findChildViewById(rootView, id);
      if (textView4Old == null) {
        break missingId;
      }

      id = 2131297547;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297548;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = 2131297956;
      // Barriers are looked up like any other view, so removing the barrier from the layout breaks
      // binding for the whole item.
      Barrier textViewBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottom2 == null) {
        break missingId;
      }

      // Constructor arguments follow field order, not lookup order, so editing one list means
      // checking the other.
      return new ListItemCartItemBinding((ConstraintLayout) rootView, delitemimage, favorite,
          favoriteRu, prodtitle, prodtitleAdd, relativeLayout, textView4, textView4Old, textView5,
          total, textViewBottom2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
