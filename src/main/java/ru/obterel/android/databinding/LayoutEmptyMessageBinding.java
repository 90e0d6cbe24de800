/*
 * Holds the empty-message layout: a RelativeLayout root, a message text and a plain Button. bind
 * casts the root, then looks up messageText and messageActionButton in that order, and names the
 * first absent one in a NullPointerException.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;

public final class LayoutEmptyMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * The same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Text comes before button here, the reverse of the field order, and bind's call must match.
   */
  public LayoutEmptyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView messageText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the root takes its layout params from it; it is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root of another layout type throws ClassCastException even when
      // both children exist.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The button's ID is messageActionButton while its field is actionButton, so an error for it
      // names messageActionButton.
      id = R.id.messageActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new LayoutEmptyMessageBinding((RelativeLayout) rootView, contentLayout, messageText,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
