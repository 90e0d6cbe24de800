/*
 * A view binding for burger_menu_profile. bind fetches the name, number and bonus views from a
 * LinearLayout root in field order. It builds the binding only if all six are found.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

public final class BurgerMenuProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * The bonus info is a LinearLayout group, while the registration entry is a TextView.
   */
  @NonNull
  public final LinearLayout bonusCardInfo;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final TextView tvBonusPoints;

  @NonNull
  public final TextView bonusCardRegistration;

  private BurgerMenuProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull LinearLayout bonusCardInfo, @NonNull TextView tvBonusValue, @NonNull TextView tvBonusPoints, @NonNull TextView bonusCardRegistration) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.bonusCardInfo = bonusCardInfo;
    this.tvBonusValue = tvBonusValue;
    this.tvBonusPoints = tvBonusPoints;
    this.bonusCardRegistration = bonusCardRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BurgerMenuProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true; then it must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.burger_menu_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BurgerMenuProfileBinding bind(@NonNull View rootView) {
    // The first failed lookup throws and ends binding. For example, if tvNumber is absent, the
    // message names tvNumber and the bonus views are never searched.
    TextView tvName = find(rootView, R.id.tvName);
    TextView tvNumber = find(rootView, R.id.tvNumber);
    LinearLayout bonusCardInfo = find(rootView, R.id.bonusCardInfo);
    TextView tvBonusValue = find(rootView, R.id.tvBonusValue);
    TextView tvBonusPoints = find(rootView, R.id.tvBonusPoints);
    TextView bonusCardRegistration = find(rootView, R.id.bonusCardRegistration);
    // The cast assumes the layout's top view is a LinearLayout, and throws ClassCastException
    // otherwise.
    return new BurgerMenuProfileBinding((LinearLayout) rootView, tvName, tvNumber, bonusCardInfo, tvBonusValue, tvBonusPoints, bonusCardRegistration);
  }

  /**
   * Returns the first match below the root, with its type taken from the call site. A missing view
   * throws a NullPointerException naming the resource.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
