/*
 * Binds the dialog_cart_item product card: a scroll container, photo list, title, discount, weight
 * and content texts, custom modifier and nutrient views, collapsible sections, two recyclers, two
 * Compose hosts and two included layouts. Unlike the other bindings, bind looks up every view with
 * View.findViewById, collects all the results and only then tests them together, so a failure
 * names the layout but not the missing id. The two included layouts are found here as plain views
 * and handed to LayoutCartItemRatingAndTagsBinding.bind and ComponentLoadingBinding.bind, which
 * check their own children. After construction the holder never changes its references.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import ru.obterel.android.feature.catalog.screens.item.CollapsibleBarLayout;
import ru.obterel.android.feature.catalog.screens.item.DalterelNutrientsAndConsistView;
import ru.obterel.android.feature.catalog.screens.item.DalterelReplacementModifier;

import ru.obterel.android.R;

/**
 * Binding of dialog_cart_item: the product card, its gallery, texts, modifier lists, Compose parts and loading overlay.
 */
public final class DialogCartItemBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView photosRecycler;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView itemWeight;

  @NonNull
  public final TextView catalogContent;

  @NonNull
  public final DalterelReplacementModifier replacementModifier;

  @NonNull
  public final CollapsibleBarLayout nutrientsConsistLayout;

  @NonNull
  public final DalterelNutrientsAndConsistView nutrientsConsistView;

  @NonNull
  public final CollapsibleBarLayout excludeIngredients;

  @NonNull
  public final LinearLayout excludeIngredientsContainer;

  @NonNull
  public final LinearLayout setProductsLayout;

  @NonNull
  public final RecyclerView setProductsRecycler;

  @NonNull
  public final RecyclerView complimentModifiersRecycler;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView cartButtonComposeView;

  /**
   * Nested holders for included layouts; a caller reaches their views through them, for example
   * ratingAndTags plus the nested field, not directly on this class.
   */
  @NonNull
  public final LayoutCartItemRatingAndTagsBinding ratingAndTags;

  @NonNull
  public final ComponentLoadingBinding loadingLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private DialogCartItemBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull RecyclerView photosRecycler, @NonNull TextView itemTitle, @NonNull TextView discountLabel, @NonNull TextView itemWeight, @NonNull TextView catalogContent, @NonNull DalterelReplacementModifier replacementModifier, @NonNull CollapsibleBarLayout nutrientsConsistLayout, @NonNull DalterelNutrientsAndConsistView nutrientsConsistView, @NonNull CollapsibleBarLayout excludeIngredients, @NonNull LinearLayout excludeIngredientsContainer, @NonNull LinearLayout setProductsLayout, @NonNull RecyclerView setProductsRecycler, @NonNull RecyclerView complimentModifiersRecycler, @NonNull ComposeView composeView, @NonNull ComposeView cartButtonComposeView, @NonNull LayoutCartItemRatingAndTagsBinding ratingAndTags, @NonNull ComponentLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.photosRecycler = photosRecycler;
    this.itemTitle = itemTitle;
    this.discountLabel = discountLabel;
    this.itemWeight = itemWeight;
    this.catalogContent = catalogContent;
    this.replacementModifier = replacementModifier;
    this.nutrientsConsistLayout = nutrientsConsistLayout;
    this.nutrientsConsistView = nutrientsConsistView;
    this.excludeIngredients = excludeIngredients;
    this.excludeIngredientsContainer = excludeIngredientsContainer;
    this.setProductsLayout = setProductsLayout;
    this.setProductsRecycler = setProductsRecycler;
    this.complimentModifiersRecycler = complimentModifiersRecycler;
    this.composeView = composeView;
    this.cartButtonComposeView = cartButtonComposeView;
    this.ratingAndTags = ratingAndTags;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the layout root and not the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_cart_item, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartItemBinding bind(@NonNull View rootView) {
    // View.findViewById searches the whole tree including the root itself, and when ids repeat,
    // the first match in traversal order is returned.
    NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
    RecyclerView photosRecycler = rootView.findViewById(R.id.photosRecycler);
    TextView itemTitle = rootView.findViewById(R.id.itemTitle);
    TextView discountLabel = rootView.findViewById(R.id.discountLabel);
    TextView itemWeight = rootView.findViewById(R.id.itemWeight);
    TextView catalogContent = rootView.findViewById(R.id.catalogContent);
    DalterelReplacementModifier replacementModifier = rootView.findViewById(R.id.replacementModifier);
    CollapsibleBarLayout nutrientsConsistLayout = rootView.findViewById(R.id.nutrientsConsistLayout);
    DalterelNutrientsAndConsistView nutrientsConsistView = rootView.findViewById(R.id.nutrientsConsistView);
    CollapsibleBarLayout excludeIngredients = rootView.findViewById(R.id.excludeIngredients);
    LinearLayout excludeIngredientsContainer = rootView.findViewById(R.id.excludeIngredientsContainer);
    LinearLayout setProductsLayout = rootView.findViewById(R.id.setProductsLayout);
    RecyclerView setProductsRecycler = rootView.findViewById(R.id.setProductsRecycler);
    RecyclerView complimentModifiersRecycler = rootView.findViewById(R.id.complimentModifiersRecycler);
    ComposeView composeView = rootView.findViewById(R.id.composeView);
    ComposeView cartButtonComposeView = rootView.findViewById(R.id.cartButtonComposeView);
    // Included layouts are fetched as plain View because their concrete root type is cast by the
    // nested binding's own bind.
    View ratingAndTagsView = rootView.findViewById(R.id.ratingAndTags);
    View loadingLayoutView = rootView.findViewById(R.id.loadingLayout);
    // A single combined test: any null throws with a message that names only the layout, so
    // finding the culprit means checking each id against the XML.
    if (scrollView == null || photosRecycler == null || itemTitle == null || discountLabel == null || itemWeight == null || catalogContent == null || replacementModifier == null || nutrientsConsistLayout == null || nutrientsConsistView == null || excludeIngredients == null || excludeIngredientsContainer == null || setProductsLayout == null || setProductsRecycler == null || complimentModifiersRecycler == null || composeView == null || cartButtonComposeView == null || ratingAndTagsView == null || loadingLayoutView == null) {
      throw new NullPointerException("Missing required view in dialog_cart_item");
    }
    // Nested binds run only after the outer check has passed, and they can still throw for views
    // missing inside the included layouts.
    LayoutCartItemRatingAndTagsBinding ratingAndTags = LayoutCartItemRatingAndTagsBinding.bind(ratingAndTagsView);
    ComponentLoadingBinding loadingLayout = ComponentLoadingBinding.bind(loadingLayoutView);
    // The cast assumes the root element of dialog_cart_item is a FrameLayout; any other root type
    // throws ClassCastException.
    return new DialogCartItemBinding((FrameLayout) rootView, scrollView, photosRecycler, itemTitle, discountLabel, itemWeight, catalogContent, replacementModifier, nutrientsConsistLayout, nutrientsConsistView, excludeIngredients, excludeIngredientsContainer, setProductsLayout, setProductsRecycler, complimentModifiersRecycler, composeView, cartButtonComposeView, ratingAndTags, loadingLayout);
  }
}
