/*
 * Binds the item_catalog_search layout: a LinearLayout root, a FrameLayout photo card with its
 * ImageView, a plain View named imageAlphaBackground, the tagIsAdult and tvItemQuantity TextViews,
 * a title and a CatalogButton. bind fetches all seven children first and checks them together
 * afterwards. On failure, the message names the layout but not the missing view.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.obterel.android.view.component.catalog.CatalogButton;

import ru.obterel.android.R;

/**
 * Binding of item_catalog_search: a found dish, its photo with the badges, its name and the add button.
 */
public final class ItemCatalogSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout catalogPhotoCard;

  @NonNull
  public final ImageView catalogPhoto;

  /**
   * Typed as a plain View, so only View methods such as visibility and alpha are available on it
   * without a cast.
   */
  @NonNull
  public final View imageAlphaBackground;

  @NonNull
  public final TextView tagIsAdult;

  @NonNull
  public final TextView tvItemQuantity;

  @NonNull
  public final TextView catalogTitle;

  @NonNull
  public final CatalogButton catalogButton;

  /**
   * Private: only bind creates instances, after its combined null check.
   */
  private ItemCatalogSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout catalogPhotoCard, @NonNull ImageView catalogPhoto, @NonNull View imageAlphaBackground, @NonNull TextView tagIsAdult, @NonNull TextView tvItemQuantity, @NonNull TextView catalogTitle, @NonNull CatalogButton catalogButton) {
    this.rootView = rootView;
    this.catalogPhotoCard = catalogPhotoCard;
    this.catalogPhoto = catalogPhoto;
    this.imageAlphaBackground = imageAlphaBackground;
    this.tagIsAdult = tagIsAdult;
    this.tvItemQuantity = tvItemQuantity;
    this.catalogTitle = catalogTitle;
    this.catalogButton = catalogButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true adds the row explicitly and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_catalog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogSearchBinding bind(@NonNull View rootView) {
    // View.findViewById searches rootView's descendants and also matches rootView itself if it
    // carries the ID.
    FrameLayout catalogPhotoCard = rootView.findViewById(R.id.catalogPhotoCard);
    ImageView catalogPhoto = rootView.findViewById(R.id.catalogPhoto);
    View imageAlphaBackground = rootView.findViewById(R.id.imageAlphaBackground);
    TextView tagIsAdult = rootView.findViewById(R.id.tagIsAdult);
    TextView tvItemQuantity = rootView.findViewById(R.id.tvItemQuantity);
    TextView catalogTitle = rootView.findViewById(R.id.catalogTitle);
    CatalogButton catalogButton = rootView.findViewById(R.id.catalogButton);
    // One combined check: any single absent view throws, and a layout without tvItemQuantity fails
    // with the same message as one without catalogButton, so the culprit must be found by checking
    // each ID.
    if (catalogPhotoCard == null || catalogPhoto == null || imageAlphaBackground == null || tagIsAdult == null || tvItemQuantity == null || catalogTitle == null || catalogButton == null) {
      throw new NullPointerException("Missing required view in item_catalog_search");
    }
    // The cast requires the root to be a LinearLayout; another root type throws
    // ClassCastException.
    return new ItemCatalogSearchBinding((LinearLayout) rootView, catalogPhotoCard, catalogPhoto, imageAlphaBackground, tagIsAdult, tvItemQuantity, catalogTitle, catalogButton);
  }
}
