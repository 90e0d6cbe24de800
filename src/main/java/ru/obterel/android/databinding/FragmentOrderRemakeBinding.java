/*
 * Binds the views of the fragment_order_remake layout, whose root is a ConstraintLayout, to public
 * fields, with five nested layouts held as their own binding objects. The inflate methods create
 * the view tree and pass its root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind resolves each child by view id in a fixed order and assigns it to a field of the
 * declared type. For nested layouts, bind wraps the found view with that layout's bind method. If
 * any lookup fails, no binding is built and an exception names the id that failed.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.view.component.order.OrderStatusInfo;

/**
 * Every field is public and final, rootView included, so callers can read the root directly or
 * through getRoot, and no reference changes after construction.
 */
public final class FragmentOrderRemakeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * A binding for a nested layout, not a view; bind finds its root under its own id and wraps it
   * with ComponentUserBrivoNoHugeBinding.bind.
   */
  @NonNull
  public final ComponentUserBrivoNoHugeBinding userBrivoNo;

  /**
   * Typed only as View, so bind accepts any view class carrying this id; the same holds for view2.
   */
  @NonNull
  public final View view;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Like userBrivoNo, this field and notificationCell, shimmer and updateCell hold binding objects
   * for nested layouts rather than views.
   */
  @NonNull
  public final ComponentCourierPositionBinding courierPosition;

  @NonNull
  public final ComponentNotificationCellBinding notificationCell;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final DalterelButton button;

  @NonNull
  public final DalterelButton button2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final OrderStatusInfo orderStatusInfo;

  @NonNull
  public final DalterelButton button3;

  @NonNull
  public final View view2;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShimmerFragmentOrderBinding shimmer;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final ComponentUpdateCellBinding updateCell;

  /**
   * Public, so code other than bind can assemble a binding from views it already holds; arguments
   * are stored unchanged and in the same order bind passes them.
   */
  public FragmentOrderRemakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Barrier barrier, @NonNull TextView textView,
      @NonNull MaterialCardView cardView, @NonNull ComponentUserBrivoNoHugeBinding userBrivoNo,
      @NonNull View view, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ComponentCourierPositionBinding courierPosition,
      @NonNull ComponentNotificationCellBinding notificationCell,
      @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout2,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull DalterelButton button, @NonNull DalterelButton button2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull NestedScrollView scrollView,
      @NonNull OrderStatusInfo orderStatusInfo, @NonNull DalterelButton button3,
      @NonNull View view2, @NonNull RecyclerView recyclerView2, @NonNull TextView textView2,
      @NonNull ShimmerFragmentOrderBinding shimmer, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull ComposeView composeView,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull ComponentUpdateCellBinding updateCell) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.barrier = barrier;
    this.textView = textView;
    this.cardView = cardView;
    this.userBrivoNo = userBrivoNo;
    this.view = view;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.courierPosition = courierPosition;
    this.notificationCell = notificationCell;
    this.appCompatTextView = appCompatTextView;
    this.constraintLayout2 = constraintLayout2;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.button = button;
    this.button2 = button2;
    this.constraintLayout3 = constraintLayout3;
    this.scrollView = scrollView;
    this.orderStatusInfo = orderStatusInfo;
    this.button3 = button3;
    this.view2 = view2;
    this.recyclerView2 = recyclerView2;
    this.textView2 = textView2;
    this.shimmer = shimmer;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.composeView = composeView;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.updateCell = updateCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout exposed in the public rootView field.
    return rootView;
  }

  @NonNull
  public static FragmentOrderRemakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are generated and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRemakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false regardless of attachToParent, so inflate returns the layout's root,
    // which bind needs, rather than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_order_remake, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers asking
    // for attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRemakeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Break target for every failed lookup; the return at the block's end is reached only when all
    // lookups succeeded.
    missingId: {
      // Ids here are int literals; their names are only recovered through getResourceName when a
      // lookup fails.
      id = 2131296350;
      // findChildViewById is generic, so its result is assigned straight to RecyclerView; a view
      // of another class under this id fails with ClassCastException at this assignment, not with
      // the missing-view message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296363;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296476;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296716;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296740;
      // Kept as a plain View because it only serves as the root handed to the nested layout's
      // bind.
      View userBrivoNo = ViewBindings.findChildViewById(rootView, id);
      if (userBrivoNo == null) {
        break missingId;
      }
      // Builds the nested binding from the found view; any exception thrown inside that bind
      // leaves this method too.
      ComponentUserBrivoNoHugeBinding binding_userBrivoNo = ComponentUserBrivoNoHugeBinding.bind(userBrivoNo);

      id = 2131296863;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131297003;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297256;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131297257;
      View courierPosition = ViewBindings.findChildViewById(rootView, id);
      if (courierPosition == null) {
        break missingId;
      }
      // Same find, null-check, then wrap sequence as userBrivoNo, using the courier position
      // layout's bind.
      ComponentCourierPositionBinding binding_courierPosition = ComponentCourierPositionBinding.bind(courierPosition);

      id = 2131297407;
      View notificationCell = ViewBindings.findChildViewById(rootView, id);
      if (notificationCell == null) {
        break missingId;
      }
      ComponentNotificationCellBinding binding_notificationCell = ComponentNotificationCellBinding.bind(notificationCell);

      id = 2131297444;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = 2131297445;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131297446;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = 2131297447;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = 2131297448;
      DalterelButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297449;
      DalterelButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131297450;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131297451;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297454;
      // The field type is OrderStatusInfo, so the view under this id must be of that class.
      OrderStatusInfo orderStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusInfo == null) {
        break missingId;
      }

      id = 2131297457;
      DalterelButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = 2131297527;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131297557;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131297721;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The only lookup keyed by a named R.id constant rather than an int literal; the found view
      // is wrapped by ShimmerFragmentOrderBinding.bind.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerFragmentOrderBinding binding_shimmer = ShimmerFragmentOrderBinding.bind(shimmer);

      id = 2131297913;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // id is overwritten at each step, so after a break it holds exactly the id that returned
      // null. For example, if textView4 is missing, id equals 2131298020, and textView5 and the
      // later views are never looked up.
      id = 2131298020;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298010;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131298024;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131298025;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131298028;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131298040;
      // Found and stored like any other view; bind does not set any content on it.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131298058;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131298127;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131298128;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131298213;
      View updateCell = ViewBindings.findChildViewById(rootView, id);
      if (updateCell == null) {
        break missingId;
      }
      // Last lookup; once it succeeds, every argument for the constructor exists.
      ComponentUpdateCellBinding binding_updateCell = ComponentUpdateCellBinding.bind(updateCell);

      // Casting the root to ConstraintLayout makes bind throw ClassCastException for a root of
      // another class, even when all children were found.
      return new FragmentOrderRemakeBinding((ConstraintLayout) rootView, recyclerView, barrier,
          textView, cardView, binding_userBrivoNo, view, frameLayout, constraintLayout,
          binding_courierPosition, binding_notificationCell, appCompatTextView, constraintLayout2,
          appCompatTextView2, appCompatTextView3, button, button2, constraintLayout3, scrollView,
          orderStatusInfo, button3, view2, recyclerView2, textView2, binding_shimmer, textView3,
          textView4, textView5, textView6, textView7, textView8, composeView, textView9,
          textView10, textView11, binding_updateCell);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a missing view is reported at bind time, before any field could hold
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
