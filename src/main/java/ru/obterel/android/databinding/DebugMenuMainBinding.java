/*
 * Inflates debug_menu_main, a LinearLayout of five buttons for changing the host and copying the
 * device UUID and the auth, FCM and HMS tokens, and binds each button. inflate creates the root
 * detached, attaches it on request and calls bind. bind looks the buttons up in a fixed order and
 * stops at the first one missing.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;

/**
 * The root field and the constructor are public, so an instance can be built from existing views
 * without the id lookups.
 */
public final class DebugMenuMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnChangeHost;

  @NonNull
  public final Button btnCopyDeviceUuid;

  @NonNull
  public final Button btnCopyAuthToken;

  @NonNull
  public final Button btnCopyFcmToken;

  @NonNull
  public final Button btnCopyHmsToken;

  /**
   * The arguments follow the lookup order used in bind.
   */
  public DebugMenuMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeHost, @NonNull Button btnCopyDeviceUuid, @NonNull Button btnCopyAuthToken, @NonNull Button btnCopyFcmToken, @NonNull Button btnCopyHmsToken) {
    this.rootView = rootView;
    this.btnChangeHost = btnChangeHost;
    this.btnCopyDeviceUuid = btnCopyDeviceUuid;
    this.btnCopyAuthToken = btnCopyAuthToken;
    this.btnCopyFcmToken = btnCopyFcmToken;
    this.btnCopyHmsToken = btnCopyHmsToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below is the only attach step, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugMenuMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btnChangeHost, btnCopyDeviceUuid, btnCopyAuthToken, btnCopyFcmToken,
    // btnCopyHmsToken. If, for example, only the last two are missing, the exception names
    // btnCopyFcmToken, because id holds the id of the lookup that broke out.
    missingId: {
      id = R.id.btnChangeHost;
      Button btnChangeHost = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeHost == null) {
        break missingId;
      }

      id = R.id.btnCopyDeviceUuid;
      Button btnCopyDeviceUuid = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyDeviceUuid == null) {
        break missingId;
      }

      id = R.id.btnCopyAuthToken;
      Button btnCopyAuthToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAuthToken == null) {
        break missingId;
      }

      id = R.id.btnCopyFcmToken;
      Button btnCopyFcmToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyFcmToken == null) {
        break missingId;
      }

      id = R.id.btnCopyHmsToken;
      Button btnCopyHmsToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyHmsToken == null) {
        break missingId;
      }

      // Reached only when all five buttons are found; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new DebugMenuMainBinding((LinearLayout) rootView, btnChangeHost, btnCopyDeviceUuid, btnCopyAuthToken, btnCopyFcmToken, btnCopyHmsToken);
    }
    // Runs only after a break, with id still holding the missing button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
