/*
 * Gives typed access to the views of the bonus details layout under a FrameLayout root. It covers
 * a LinearLayout, a ComposeView toolbar, a MaterialCardView, two images, six texts, a ProgressBar,
 * a RecyclerView and two included sublayouts. inflate creates the tree. bind fetches the fifteen
 * children in a fixed order, wraps the two includes in ShimmerBonusDetailsBinding and
 * ComponentConnectionErrorBinding, and builds an instance only if nothing is missing. Otherwise it
 * throws a NullPointerException naming the first absent ID.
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

public final class FragmentBonusDetailsBinding implements ViewBinding {
  /**
   * Same object that getRoot returns.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout parentLayout;

  /**
   * A ComposeView, so its content is set from Compose code rather than from the layout.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView toolbar;

  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @NonNull
  public final android.widget.ImageView bubbleInfo;

  @NonNull
  public final android.widget.ImageView codeImage;

  @NonNull
  public final android.widget.TextView cardNumberText;

  @NonNull
  public final android.widget.TextView ownerNameText;

  @NonNull
  public final android.widget.TextView levelText;

  @NonNull
  public final android.widget.TextView bonusSecondRule;

  @NonNull
  public final android.widget.TextView statusCount;

  @NonNull
  public final android.widget.TextView tillNextStatus;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * A binding of the included loading sublayout rather than a view; its inner views come from
   * ShimmerBonusDetailsBinding.
   */
  @NonNull
  public final ShimmerBonusDetailsBinding loading;

  /**
   * A binding of the included connection-error sublayout; reach its views through this object.
   */
  @NonNull
  public final ComponentConnectionErrorBinding networkError;

  private FragmentBonusDetailsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout parentLayout, @NonNull androidx.compose.ui.platform.ComposeView toolbar, @NonNull com.google.android.material.card.MaterialCardView card, @NonNull android.widget.ImageView bubbleInfo, @NonNull android.widget.ImageView codeImage, @NonNull android.widget.TextView cardNumberText, @NonNull android.widget.TextView ownerNameText, @NonNull android.widget.TextView levelText, @NonNull android.widget.TextView bonusSecondRule, @NonNull android.widget.TextView statusCount, @NonNull android.widget.TextView tillNextStatus, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull ShimmerBonusDetailsBinding loading, @NonNull ComponentConnectionErrorBinding networkError) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.card = card;
    this.bubbleInfo = bubbleInfo;
    this.codeImage = codeImage;
    this.cardNumberText = cardNumberText;
    this.ownerNameText = ownerNameText;
    this.levelText = levelText;
    this.bonusSecondRule = bonusSecondRule;
    this.statusCount = statusCount;
    this.tillNextStatus = tillNextStatus;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.loading = loading;
    this.networkError = networkError;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bonus_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusDetailsBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so after a break it names the missing view.
    int id;
    // A null lookup breaks here, skipping everything after it. For example, if progressBar is
    // missing, id is R.id.progressBar and recyclerView and both includes are never searched.
    missingId: {
      id = R.id.parentLayout;
      android.widget.LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      androidx.compose.ui.platform.ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.card;
      com.google.android.material.card.MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.bubbleInfo;
      android.widget.ImageView bubbleInfo = ViewBindings.findChildViewById(rootView, id);
      if (bubbleInfo == null) {
        break missingId;
      }
      id = R.id.codeImage;
      android.widget.ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }
      id = R.id.cardNumberText;
      android.widget.TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }
      id = R.id.ownerNameText;
      android.widget.TextView ownerNameText = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameText == null) {
        break missingId;
      }
      id = R.id.levelText;
      android.widget.TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }
      id = R.id.bonusSecondRule;
      android.widget.TextView bonusSecondRule = ViewBindings.findChildViewById(rootView, id);
      if (bonusSecondRule == null) {
        break missingId;
      }
      id = R.id.statusCount;
      android.widget.TextView statusCount = ViewBindings.findChildViewById(rootView, id);
      if (statusCount == null) {
        break missingId;
      }
      id = R.id.tillNextStatus;
      android.widget.TextView tillNextStatus = ViewBindings.findChildViewById(rootView, id);
      if (tillNextStatus == null) {
        break missingId;
      }
      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.loading;
      // Looked up as a plain View and only then passed to ShimmerBonusDetailsBinding.bind. That
      // call searches inside the include and can throw its own exception for children missing
      // there.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ShimmerBonusDetailsBinding loading = ShimmerBonusDetailsBinding.bind(loadingView);
      id = R.id.networkError;
      // Same two-step handling for the connection-error include.
      View networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }
      ComponentConnectionErrorBinding networkError = ComponentConnectionErrorBinding.bind(networkErrorView);
      // Reached only with all fifteen children found; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentBonusDetailsBinding((android.widget.FrameLayout) rootView, parentLayout, toolbar, card, bubbleInfo, codeImage, cardNumberText, ownerNameText, levelText, bonusSecondRule, statusCount, tillNextStatus, progressBar, recyclerView, loading, networkError);
    }
    // Converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
