/*
 * Binds fragment_referral_system_flow — a LinearLayout with an AppCompat Toolbar, two TextViews
 * and a DalterelButton — into a holder with one final field per child. Both inflate overloads end
 * in bind. bind resolves the children in the order toolbar, descriptionText, codeText,
 * shareButton, and throws NullPointerException naming the first one absent. The holder sets no
 * text or listeners itself.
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

public final class FragmentReferralSystemFlowBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * R.id.toolbar resolves to an AppCompat Toolbar in this layout, while other bindings here treat
   * the same ID as a ComposeView or a MaterialToolbar. The type therefore depends on which layout
   * was inflated.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final android.widget.TextView codeText;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton shareButton;

  private FragmentReferralSystemFlowBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView descriptionText, @NonNull android.widget.TextView codeText, @NonNull ru.obterel.android.view.component.design_system.DalterelButton shareButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
    this.codeText = codeText;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralSystemFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralSystemFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets this layout's root. The manual attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_referral_system_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralSystemFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The assignment casts the found view to Toolbar; a view of another class under this ID
      // throws ClassCastException here instead of taking the missing-ID path.
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      android.widget.TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.codeText;
      android.widget.TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }
      id = R.id.shareButton;
      // The button has the app's own class, so the view under shareButton must be that class or a
      // subclass for this assignment to succeed.
      ru.obterel.android.view.component.design_system.DalterelButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout; this cast is the last check, after all four children were
      // found.
      return new FragmentReferralSystemFlowBinding((android.widget.LinearLayout) rootView, toolbar, descriptionText, codeText, shareButton);
    }
    // Example: if toolbar and descriptionText exist but codeText does not, id was last set to
    // R.id.codeText, so the message names codeText and shareButton is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
