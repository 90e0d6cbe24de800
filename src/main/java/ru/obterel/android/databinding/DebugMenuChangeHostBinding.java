/*
 * Inflates debug_menu_change_host, a LinearLayout holding a TextView txtUrl and an
 * AutoCompleteTextView edtHost, and binds them. inflate creates the root detached, attaches it
 * only on request, and passes it to bind. bind finds txtUrl and then edtHost, and it casts the
 * root only after both are found.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;

/**
 * Unlike most bindings here, the root field and the constructor are public, so callers can read
 * rootView directly or build an instance from views they already have.
 */
public final class DebugMenuChangeHostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtUrl;

  @NonNull
  public final AutoCompleteTextView edtHost;

  public DebugMenuChangeHostBinding(@NonNull LinearLayout rootView, @NonNull TextView txtUrl, @NonNull AutoCompleteTextView edtHost) {
    this.rootView = rootView;
    this.txtUrl = txtUrl;
    this.edtHost = edtHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugMenuChangeHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugMenuChangeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; the root is added to parent below only if asked, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_menu_change_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugMenuChangeHostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the exception names the first id not found;
    // with txtUrl present and edtHost missing, the message names edtHost.
    missingId: {
      id = R.id.txtUrl;
      TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtUrl == null) {
        break missingId;
      }

      id = R.id.edtHost;
      AutoCompleteTextView edtHost = ViewBindings.findChildViewById(rootView, id);
      if (edtHost == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children are found, so a missing child is
      // reported before a wrong root type.
      return new DebugMenuChangeHostBinding((LinearLayout) rootView, txtUrl, edtHost);
    }
    // getResourceName maps the numeric id back to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
