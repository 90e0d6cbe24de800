/*
 * Ties the fragment_tutorial_flow layout to code: a FrameLayout root holding a ViewPager, a
 * StoriesProgressView, a skip TextView and a next Button. The three-argument inflate and bind are
 * the entry points. inflate builds the tree and passes its root to bind. bind looks up the four
 * children in order and stops at the first absent one with a NullPointerException that names its
 * ID.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ru.obterel.android.R;
import ru.obterel.android.view.component.stories.StoriesProgressView;

/**
 * The tutorial: the pages, the progress bar over them, the skip label and the next button.
 */
public final class FragmentTutorialFlowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final TextView skip;

  @NonNull
  public final Button nextButton;

  /**
   * Public and check-free: it stores whatever views it is given, so the non-null contract rests on
   * the caller when bind is bypassed.
   */
  public FragmentTutorialFlowBinding(@NonNull FrameLayout rootView, @NonNull ViewPager pager,
      @NonNull StoriesProgressView storiesProgress, @NonNull TextView skip,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.pager = pager;
    this.storiesProgress = storiesProgress;
    this.skip = skip;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers that want a detached root pass a null parent and false; the parent only contributes
    // layout params, and true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialFlowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that after a break it still identifies the missing view;
    // with pager and storiesProgress present but no skip, the message ends in id/skip.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.storiesProgress;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the FrameLayout cast requires rootView to be
      // this layout's root.
      return new FragmentTutorialFlowBinding((FrameLayout) rootView, pager, storiesProgress, skip,
          nextButton);
    }
    // getResourceName turns the int ID left by the break into its package-qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
