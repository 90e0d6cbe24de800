/*
 * Binds one promo row: a LinearLayout root and eleven required child views held in the fields c,
 * d, e, f, i, j, k, l, m, n and o. inflate builds the row, adds it to the parent only when asked,
 * and passes the root to bind. bind resolves the children one by one in that order, and the first
 * absent id ends the search and is reported by resource name. The binding is constructed only when
 * all eleven are found.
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

/** View binding of layout/list_item_promo.xml. */
public final class ListItemPromoBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.FrameLayout e;

  @NonNull
  public final android.widget.LinearLayout f;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelSwitch i;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.widget.TextView k;

  @NonNull
  public final android.widget.TextView l;

  @NonNull
  public final android.widget.TextView m;

  @NonNull
  public final android.widget.TextView n;

  @NonNull
  public final android.widget.TextView o;

  /**
   * Arguments are positional and several share the TextView type, so swapping two of them in the
   * call in bind would still compile but bind the wrong views.
   */
  private ListItemPromoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView c, @NonNull android.widget.TextView d, @NonNull android.widget.FrameLayout e, @NonNull android.widget.LinearLayout f, @NonNull ru.obterel.android.view.component.design_system.DalterelSwitch i, @NonNull android.widget.TextView j, @NonNull android.widget.TextView k, @NonNull android.widget.TextView l, @NonNull android.widget.TextView m, @NonNull android.widget.TextView n, @NonNull android.widget.TextView o) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent is applied by addView, so it must
    // not be true with a null parent.
    View root = inflater.inflate(R.layout.list_item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPromoBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup. For example, if c through f are found and i is not, the
    // break leaves id equal to R.id.i, the message ends in id/i, and j through o are never
    // searched.
    missingId: {
      id = R.id.c;
      android.widget.TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      android.widget.TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      android.widget.FrameLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      android.widget.LinearLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.i;
      ru.obterel.android.view.component.design_system.DalterelSwitch i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      android.widget.TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      android.widget.TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      android.widget.TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      android.widget.TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      android.widget.TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.o;
      android.widget.TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ListItemPromoBinding((android.widget.LinearLayout) rootView, c, d, e, f, i, j, k, l, m, n, o);
    }
    // getResourceName gives the package:type/entry form of the failing id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
