/*
 * Holds every view of the fragment_sms_code screen: a ConstraintLayout root with a scroll view, a
 * header image and labels, and four EditText fields editCode1 to editCode4 with their LinearLayout
 * rows. It also holds an error label, repeat text and timer, a call image block, two
 * DalterelButtons and an included loading view. bind walks twenty-one IDs in declaration order and
 * stops at the first absent one with a NullPointerException that names it. Otherwise it binds the
 * included progress layout and builds the holder. Both inflate overloads end in bind, so a binding
 * never exists with a null field.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.R;

public final class FragmentSmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView smsCodeHeader;

  @NonNull
  public final TextView smsCodeLabel;

  @NonNull
  public final LinearLayout groupTilCode;

  /**
   * The four code fields are kept as separate references rather than an array, so code that moves
   * focus or reads digits across them must name editCode1 to editCode4 itself.
   */
  @NonNull
  public final EditText editCode1;

  @NonNull
  public final EditText editCode2;

  @NonNull
  public final EditText editCode3;

  @NonNull
  public final EditText editCode4;

  @NonNull
  public final LinearLayout groupSmsCode;

  @NonNull
  public final TextView smsCodeBoldLabel;

  @NonNull
  public final TextView smsCodeErrorLabel;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final TextView repeatTimer;

  @NonNull
  public final FrameLayout imgCallContainer;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final TextView imgCallText;

  @NonNull
  public final TextView imageSubtitle;

  @NonNull
  public final DalterelButton repeatBtn;

  @NonNull
  public final DalterelButton changeNumberButton;

  /**
   * Not a View but the binding of an included layout, so its widgets are reached through
   * progress's own fields and its root through progress.getRoot().
   */
  @NonNull
  public final ComponentLoadingBinding progress;

  /**
   * Stores each argument unchanged; the parameter order matches the field list and the call at the
   * end of bind, so adding a view means updating all three together.
   */
  private FragmentSmsCodeBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView imgHeader, @NonNull TextView smsCodeHeader, @NonNull TextView smsCodeLabel, @NonNull LinearLayout groupTilCode, @NonNull EditText editCode1, @NonNull EditText editCode2, @NonNull EditText editCode3, @NonNull EditText editCode4, @NonNull LinearLayout groupSmsCode, @NonNull TextView smsCodeBoldLabel, @NonNull TextView smsCodeErrorLabel, @NonNull TextView repeat, @NonNull TextView repeatTimer, @NonNull FrameLayout imgCallContainer, @NonNull ImageView imgCall, @NonNull TextView imgCallText, @NonNull TextView imageSubtitle, @NonNull DalterelButton repeatBtn, @NonNull DalterelButton changeNumberButton, @NonNull ComponentLoadingBinding progress) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.imgHeader = imgHeader;
    this.smsCodeHeader = smsCodeHeader;
    this.smsCodeLabel = smsCodeLabel;
    this.groupTilCode = groupTilCode;
    this.editCode1 = editCode1;
    this.editCode2 = editCode2;
    this.editCode3 = editCode3;
    this.editCode4 = editCode4;
    this.groupSmsCode = groupSmsCode;
    this.smsCodeBoldLabel = smsCodeBoldLabel;
    this.smsCodeErrorLabel = smsCodeErrorLabel;
    this.repeat = repeat;
    this.repeatTimer = repeatTimer;
    this.imgCallContainer = imgCallContainer;
    this.imgCall = imgCall;
    this.imgCallText = imgCallText;
    this.imageSubtitle = imageSubtitle;
    this.repeatBtn = repeatBtn;
    this.changeNumberButton = changeNumberButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through the
    // explicit addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its value survives a break and can be turned
    // into a resource name after the block.
    int id;
    missingId: {
      // Checks run top to bottom; the first null decides the message, so any later missing views
      // stay unreported until that one is resolved.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }
      id = R.id.smsCodeHeader;
      TextView smsCodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeHeader == null) {
        break missingId;
      }
      id = R.id.smsCodeLabel;
      TextView smsCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLabel == null) {
        break missingId;
      }
      id = R.id.groupTilCode;
      LinearLayout groupTilCode = ViewBindings.findChildViewById(rootView, id);
      if (groupTilCode == null) {
        break missingId;
      }
      id = R.id.editCode1;
      EditText editCode1 = ViewBindings.findChildViewById(rootView, id);
      if (editCode1 == null) {
        break missingId;
      }
      id = R.id.editCode2;
      EditText editCode2 = ViewBindings.findChildViewById(rootView, id);
      if (editCode2 == null) {
        break missingId;
      }
      id = R.id.editCode3;
      EditText editCode3 = ViewBindings.findChildViewById(rootView, id);
      if (editCode3 == null) {
        break missingId;
      }
      // Example: a layout with editCode1 to editCode3 but no editCode4 breaks out here with id
      // equal to R.id.editCode4, and the message ends in id/editCode4.
      id = R.id.editCode4;
      EditText editCode4 = ViewBindings.findChildViewById(rootView, id);
      if (editCode4 == null) {
        break missingId;
      }
      id = R.id.groupSmsCode;
      LinearLayout groupSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (groupSmsCode == null) {
        break missingId;
      }
      id = R.id.smsCodeBoldLabel;
      TextView smsCodeBoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeBoldLabel == null) {
        break missingId;
      }
      id = R.id.smsCodeErrorLabel;
      TextView smsCodeErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeErrorLabel == null) {
        break missingId;
      }
      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }
      id = R.id.repeatTimer;
      TextView repeatTimer = ViewBindings.findChildViewById(rootView, id);
      if (repeatTimer == null) {
        break missingId;
      }
      id = R.id.imgCallContainer;
      FrameLayout imgCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgCallContainer == null) {
        break missingId;
      }
      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }
      id = R.id.imgCallText;
      TextView imgCallText = ViewBindings.findChildViewById(rootView, id);
      if (imgCallText == null) {
        break missingId;
      }
      id = R.id.imageSubtitle;
      TextView imageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtitle == null) {
        break missingId;
      }
      id = R.id.repeatBtn;
      DalterelButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }
      id = R.id.changeNumberButton;
      DalterelButton changeNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberButton == null) {
        break missingId;
      }
      id = R.id.progress;
      // The include is looked up as a plain View because it is handed to a second binding class on
      // the next step rather than cast.
      View progress_ = ViewBindings.findChildViewById(rootView, id);
      if (progress_ == null) {
        break missingId;
      }
      // Checking of the included layout's own children is delegated to
      // ComponentLoadingBinding.bind.
      ComponentLoadingBinding progress = ComponentLoadingBinding.bind(progress_);
      // The cast to ConstraintLayout requires rootView to be the root of this layout, not a child
      // or another screen's root.
      return new FragmentSmsCodeBinding((ConstraintLayout) rootView, scrollView, imgHeader, smsCodeHeader, smsCodeLabel, groupTilCode, editCode1, editCode2, editCode3, editCode4, groupSmsCode, smsCodeBoldLabel, smsCodeErrorLabel, repeat, repeatTimer, imgCallContainer, imgCall, imgCallText, imageSubtitle, repeatBtn, changeNumberButton, progress);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
