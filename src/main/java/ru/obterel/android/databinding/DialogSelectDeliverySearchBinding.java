/*
 * Binds the delivery search dialog layout to typed fields: a search input, a results list, a
 * not-found text and an included loading component, all inside a LinearLayout. inflate inflates
 * the layout unattached, attaches it only on request, and hands the root to bind. bind finds the
 * four children in order and wraps the loading view in its own binding. It throws, naming the
 * first view that is absent.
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

public final class DialogSelectDeliverySearchBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView results;

  @NonNull
  public final android.widget.TextView notFound;

  /**
   * A nested binding for the included loading layout, not a plain View.
   */
  @NonNull
  public final ComponentLoadingBinding loadingView;

  private DialogSelectDeliverySearchBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText searchInput, @NonNull androidx.recyclerview.widget.RecyclerView results, @NonNull android.widget.TextView notFound, @NonNull ComponentLoadingBinding loadingView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.results = results;
    this.notFound = notFound;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeliverySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeliverySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_delivery_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeliverySearchBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that was not found. With searchInput and results present but
    // notFound absent, the message names R.id.notFound and loadingView is never looked up.
    missingId: {
      id = R.id.searchInput;
      android.widget.EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.results;
      androidx.recyclerview.widget.RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }
      id = R.id.notFound;
      android.widget.TextView notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }
      id = R.id.loadingView;
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      // ComponentLoadingBinding.bind is called only after the include's root was found, so its
      // absence is reported with the loadingView id.
      ComponentLoadingBinding loadingView = ComponentLoadingBinding.bind(loadingViewView);
      // Requires a LinearLayout root.
      return new DialogSelectDeliverySearchBinding((android.widget.LinearLayout) rootView, searchInput, results, notFound, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
