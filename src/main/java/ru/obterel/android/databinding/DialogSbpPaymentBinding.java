/*
 * Binds the SBP payment dialog layout to typed fields: a Compose host, the bank search field, the
 * empty text, an included shimmer layout and the bank list. The inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, then call bind. bind resolves the
 * children in layout order and wraps the shimmer view in its own binding. It throws a
 * NullPointerException naming the first view it could not find.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/**
 * Binding of dialog_sbp_payment: the toolbar, the bank search, the empty text, the loading shimmer and the bank list.
 */
public final class DialogSbpPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView empty;

  /**
   * Held as a nested binding rather than a View, so callers reach the shimmer's own children
   * through it.
   */
  @NonNull
  public final LayoutSbpPaymentShimmerBinding shimmer;

  @NonNull
  public final RecyclerView recycler;

  private DialogSbpPaymentBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull EditText search, @NonNull TextView empty, @NonNull LayoutSbpPaymentShimmerBinding shimmer, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.search = search;
    this.empty = empty;
    this.shimmer = shimmer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSbpPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSbpPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sbp_payment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSbpPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the failed one. With
    // composeView and search present but empty absent, the message names R.id.empty.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // The found shimmer root is handed to LayoutSbpPaymentShimmerBinding.bind and the returned
      // binding is kept. This happens only after the null check, so a missing include is reported
      // here under the shimmer id.
      LayoutSbpPaymentShimmerBinding shimmer = LayoutSbpPaymentShimmerBinding.bind(shimmerView);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogSbpPaymentBinding((LinearLayout) rootView, composeView, search, empty, shimmer, recycler);
    }
    // getResourceName gives the package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
