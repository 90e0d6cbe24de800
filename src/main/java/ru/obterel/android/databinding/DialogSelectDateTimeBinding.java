/*
 * Binds the date and time selection dialog layout to typed fields: a title, a DatePicker, a
 * TimePicker and an apply button inside a LinearLayout. inflate builds the layout unattached and
 * passes the root to bind. bind checks each child in turn and throws at once with that child's
 * resource name, so no later lookup runs after a miss. Unlike the other bindings here, the root
 * field and the constructor are public, so a caller can build an instance from views it already
 * holds without any of bind's checks.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import ru.obterel.android.view.component.design_system.DalterelButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the dialog_select_date_time layout: the day and time pickers of the order.
 */
public final class DialogSelectDateTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final DalterelButton btnApply;

  public DialogSelectDateTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull DatePicker datePicker, @NonNull TimePicker timePicker, @NonNull DalterelButton btnApply) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when asked.
    View root = inflater.inflate(R.layout.dialog_select_date_time, parent, false);
    // With attachToParent true, a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateTimeBinding bind(@NonNull View rootView) {
    // Each lookup throws directly instead of sharing one error path. The id therefore appears
    // twice, in the lookup and in its message, and both must change together.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvTitle)));
    }
    DatePicker datePicker = ViewBindings.findChildViewById(rootView, R.id.datePicker);
    if (datePicker == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.datePicker)));
    }
    TimePicker timePicker = ViewBindings.findChildViewById(rootView, R.id.timePicker);
    if (timePicker == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.timePicker)));
    }
    DalterelButton btnApply = ViewBindings.findChildViewById(rootView, R.id.btnApply);
    if (btnApply == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnApply)));
    }
    // Reached only when all four children exist. The root must be a LinearLayout for the cast.
    return new DialogSelectDateTimeBinding((LinearLayout) rootView, tvTitle, datePicker, timePicker, btnApply);
  }
}
