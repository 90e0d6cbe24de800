/*
 * Wraps the layout inflated here, fragment_user_year_review_flow, whose FrameLayout root holds a
 * ViewPager2 named vpStories, a StoriesProgressView and a back ImageView. inflate builds the tree
 * and passes it to bind. bind resolves the three children in order and builds a holder of final
 * fields, or throws a NullPointerException naming the first child it cannot find.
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

public final class FragmentUserBrivoNoFlowBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpStories;

  @NonNull
  public final ru.obterel.android.view.component.stories.StoriesProgressView storiesProgress;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Private, so every instance passes through bind's lookups first.
   */
  private FragmentUserBrivoNoFlowBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.viewpager2.widget.ViewPager2 vpStories, @NonNull ru.obterel.android.view.component.stories.StoriesProgressView storiesProgress, @NonNull android.widget.ImageView ivBack) {
    this.rootView = rootView;
    this.vpStories = vpStories;
    this.storiesProgress = storiesProgress;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBrivoNoFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBrivoNoFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // bind's three IDs are expected in R.layout.fragment_user_year_review_flow, the layout
    // inflated here; attaching happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_user_year_review_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBrivoNoFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it holds the first missing ID, for
    // example R.id.ivBack when only the back image is absent.
    missingId: {
      id = R.id.vpStories;
      androidx.viewpager2.widget.ViewPager2 vpStories = ViewBindings.findChildViewById(rootView, id);
      if (vpStories == null) {
        break missingId;
      }
      id = R.id.storiesProgress;
      ru.obterel.android.view.component.stories.StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }
      id = R.id.ivBack;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      // The cast requires rootView to be the FrameLayout root of this layout.
      return new FragmentUserBrivoNoFlowBinding((android.widget.FrameLayout) rootView, vpStories, storiesProgress, ivBack);
    }
    // Reached only after a break; the resource name of the remembered id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
