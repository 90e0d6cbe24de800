/*
 * Binds the gender selection dialog layout, a LinearLayout with a Compose toolbar container and
 * male and female buttons, to typed fields. inflate creates the root unattached, adds it to the
 * parent on request and calls bind. bind resolves tbContainer, btnMale and btnFemale in that order
 * and throws a NullPointerException naming the first missing view.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/** Binding of dialog_select_gender. */
public final class DialogSelectGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Compose host for the toolbar inside this view-based layout.
   */
  @NonNull
  public final ComposeView tbContainer;

  @NonNull
  public final DalterelButton btnMale;

  @NonNull
  public final DalterelButton btnFemale;

  private DialogSelectGenderBinding(@NonNull LinearLayout rootView, @NonNull ComposeView tbContainer, @NonNull DalterelButton btnMale, @NonNull DalterelButton btnFemale) {
    this.rootView = rootView;
    this.tbContainer = tbContainer;
    this.btnMale = btnMale;
    this.btnFemale = btnFemale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_gender, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path below reports the one that failed. A layout
      // without btnMale gives a message naming btnMale, and btnFemale is not searched.
      id = R.id.tbContainer;
      View tbContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tbContainerView == null) {
        break missingId;
      }
      // Cast only after the null check; a view of another class with this id raises
      // ClassCastException.
      ComposeView tbContainer = (ComposeView) tbContainerView;

      id = R.id.btnMale;
      View btnMaleView = ViewBindings.findChildViewById(rootView, id);
      if (btnMaleView == null) {
        break missingId;
      }
      DalterelButton btnMale = (DalterelButton) btnMaleView;

      id = R.id.btnFemale;
      View btnFemaleView = ViewBindings.findChildViewById(rootView, id);
      if (btnFemaleView == null) {
        break missingId;
      }
      DalterelButton btnFemale = (DalterelButton) btnFemaleView;

      // The root must be a LinearLayout for this cast.
      return new DialogSelectGenderBinding((LinearLayout) rootView, tbContainer, btnMale, btnFemale);
    }
    // Resource name of the missing id, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
