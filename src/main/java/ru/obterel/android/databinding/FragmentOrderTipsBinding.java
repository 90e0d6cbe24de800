/*
 * Binds the fragment_order_tips layout: a RelativeLayout root holding a toolbar and a loading
 * layout as nested bindings, plus a text view, a linear layout, a button, a PaymentSegmentedGroup
 * and an edit text. inflate creates the tree and calls bind. bind finds each child by id, wraps
 * the two nested layouts with their own bind methods, and builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the missing id.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;
import ru.obterel.android.view.component.PaymentSegmentedGroup;

public final class FragmentOrderTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Binding for a nested toolbar layout, built by LayoutToolbarBinding.bind from the view under
   * its id.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ComponentLoadingBinding loadingBinding;

  @NonNull
  public final Button button;

  @NonNull
  public final PaymentSegmentedGroup paymentGroup;

  @NonNull
  public final EditText editText;

  /**
   * Public constructor; arguments are stored without checks, in the same order bind passes them.
   */
  public FragmentOrderTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
      @NonNull LayoutToolbarBinding toolbarBinding, @NonNull LinearLayout linearLayout,
      @NonNull ComponentLoadingBinding loadingBinding, @NonNull Button button,
      @NonNull PaymentSegmentedGroup paymentGroup, @NonNull EditText editText) {
    this.rootView = rootView;
    this.textView = textView;
    this.toolbarBinding = toolbarBinding;
    this.linearLayout = linearLayout;
    this.loadingBinding = loadingBinding;
    this.button = button;
    this.paymentGroup = paymentGroup;
    this.editText = editText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching happens below
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTipsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id tracks the current lookup, so the exception after the block can name whichever view was
      // absent.
      id = 2131296386;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296401;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Wrapped only after the null check passes; if this view is missing, bind stops before any
      // later lookup.
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      id = 2131296482;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297230;
      View loadingBinding = ViewBindings.findChildViewById(rootView, id);
      if (loadingBinding == null) {
        break missingId;
      }
      ComponentLoadingBinding binding_loadingBinding = ComponentLoadingBinding.bind(loadingBinding);

      id = 2131297499;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297506;
      // Must be a PaymentSegmentedGroup; a view of another class under this id fails with
      // ClassCastException at this assignment.
      PaymentSegmentedGroup paymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentGroup == null) {
        break missingId;
      }

      id = 2131298003;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a RelativeLayout.
      return new FragmentOrderTipsBinding((RelativeLayout) rootView, textView,
          binding_toolbarBinding, linearLayout, binding_loadingBinding, button, paymentGroup,
          editText);
    }
    // Reached only through a break; resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
