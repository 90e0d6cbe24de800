/*
 * Inflation creates the LinearLayout tree and passes it to bind, which is also usable on a tree
 * inflated elsewhere. bind resolves six ids in a fixed order, agreementText through
 * uploadImageButton. It throws on the first null, so the constructor only ever receives a complete
 * set. Once built, the fields never change.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/**
 * Binding of fragment_search_feedback: the search's suggestion form with its text, photos,
 * agreement and send button.
 */
public final class FragmentSearchFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final RecyclerView feedbackUploadImageRecycler;

  @NonNull
  public final DalterelButton sendButton;

  @NonNull
  public final Button uploadImageButton;

  /**
   * Every field is final and set once here, so a binding keeps pointing at the same view objects
   * for as long as it lives.
   */
  private FragmentSearchFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementText,
      @NonNull TextView feedbackLabel, @NonNull EditText feedbackText,
      @NonNull RecyclerView feedbackUploadImageRecycler, @NonNull DalterelButton sendButton,
      @NonNull Button uploadImageButton) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.feedbackLabel = feedbackLabel;
    this.feedbackText = feedbackText;
    this.feedbackUploadImageRecycler = feedbackUploadImageRecycler;
    this.sendButton = sendButton;
    this.uploadImageButton = uploadImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens in the next step,
    // and only on request.
    View root = inflater.inflate(R.layout.fragment_search_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id first and breaks on null. For example, if sendButton is missing, four
    // lookups succeed, id becomes R.id.sendButton, and the break skips the uploadImageButton
    // lookup. The error then names sendButton.
    missingId: {
      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.feedbackLabel;
      TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedbackUploadImageRecycler;
      RecyclerView feedbackUploadImageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageRecycler == null) {
        break missingId;
      }

      id = R.id.sendButton;
      DalterelButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.uploadImageButton;
      Button uploadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageButton == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type. A different root raises
      // ClassCastException only after all six views were found.
      return new FragmentSearchFeedbackBinding((LinearLayout) rootView, agreementText, feedbackLabel,
          feedbackText, feedbackUploadImageRecycler, sendButton, uploadImageButton);
    }
    // Only reached through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
