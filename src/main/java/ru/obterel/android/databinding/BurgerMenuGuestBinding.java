/*
 * A view binding for burger_menu_guest: a LinearLayout root with one login button. bind looks the
 * button up through find, which throws rather than returning null.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

public final class BurgerMenuGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  private BurgerMenuGuestBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BurgerMenuGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here; callers pass null and false for an unattached
    // view.
    View root = inflater.inflate(R.layout.burger_menu_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BurgerMenuGuestBinding bind(@NonNull View rootView) {
    Button loginButton = find(rootView, R.id.loginButton);
    return new BurgerMenuGuestBinding((LinearLayout) rootView, loginButton);
  }

  /**
   * T is inferred from the assignment, so a view of another type fails with ClassCastException at
   * the call site. A missing view throws a NullPointerException naming the resource.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
