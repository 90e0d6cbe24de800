/*
 * Wraps fragment_registration, a long profile form, and exposes every required child as a final
 * field. Most are plain widgets, but three children are nested bindings for the shimmer, loading
 * and connection-error layouts. Control flows from inflate into bind, which looks up each ID in
 * field order, checks it for null, then casts it or hands it to a nested bind. The first absent ID
 * ends the walk and is reported by name in a NullPointerException, and no partial holder is
 * returned.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.view.component.design_system.DalterelInputLayout;

/** Binding of fragment_registration. */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  /**
   * A nested binding, not a View; the included view itself is reached through that binding's
   * getRoot.
   */
  @NonNull
  public final ShimmerEditProfileBinding shimmerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView regNumberNotFoundMessage;

  /**
   * The five input fields share one class, so swapping two IDs in the layout would still pass
   * every cast. Only the IDs tie each field to its place on screen.
   */
  @NonNull
  public final DalterelInputLayout regPhoneInputLayout;

  @NonNull
  public final DalterelInputLayout regNameInputLayout;

  @NonNull
  public final DalterelInputLayout regEmailInputLayout;

  @NonNull
  public final DalterelInputLayout regGenderInputLayout;

  @NonNull
  public final DalterelInputLayout regBirthdayInputLayout;

  @NonNull
  public final TextView birthdayPromotion;

  @NonNull
  public final SwitchCompat smsSwitch;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final SwitchCompat newsletterSwitch;

  @NonNull
  public final TextView tvCallsSubmitDescription;

  @NonNull
  public final TextView tvAdSubmitDescription;

  @NonNull
  public final TextView tvSurveySubmitDescription;

  @NonNull
  public final DalterelButton regButton;

  @NonNull
  public final TextView removeProfile;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAndroidVersion;

  /**
   * progressLayout and errorBar are also nested bindings. Their inner views come from
   * ComponentLoadingBinding and ComponentConnectionErrorBinding, not from this class.
   */
  @NonNull
  public final ComponentLoadingBinding progressLayout;

  @NonNull
  public final ComponentConnectionErrorBinding errorBar;

  @NonNull
  public final FrameLayout editProfileContainer;

  /**
   * Private, with 24 arguments in field order, and bind is its only caller. Adding a view means
   * updating the fields, this signature and the call at the end of bind together.
   */
  private FragmentRegistrationBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar, @NonNull ShimmerEditProfileBinding shimmerLayout, @NonNull NestedScrollView scrollView, @NonNull TextView regNumberNotFoundMessage, @NonNull DalterelInputLayout regPhoneInputLayout, @NonNull DalterelInputLayout regNameInputLayout, @NonNull DalterelInputLayout regEmailInputLayout, @NonNull DalterelInputLayout regGenderInputLayout, @NonNull DalterelInputLayout regBirthdayInputLayout, @NonNull TextView birthdayPromotion, @NonNull SwitchCompat smsSwitch, @NonNull SwitchCompat pushSwitch, @NonNull SwitchCompat newsletterSwitch, @NonNull TextView tvCallsSubmitDescription, @NonNull TextView tvAdSubmitDescription, @NonNull TextView tvSurveySubmitDescription, @NonNull DalterelButton regButton, @NonNull TextView removeProfile, @NonNull TextView tvAppVersion, @NonNull TextView tvAndroidVersion, @NonNull ComponentLoadingBinding progressLayout, @NonNull ComponentConnectionErrorBinding errorBar, @NonNull FrameLayout editProfileContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.shimmerLayout = shimmerLayout;
    this.scrollView = scrollView;
    this.regNumberNotFoundMessage = regNumberNotFoundMessage;
    this.regPhoneInputLayout = regPhoneInputLayout;
    this.regNameInputLayout = regNameInputLayout;
    this.regEmailInputLayout = regEmailInputLayout;
    this.regGenderInputLayout = regGenderInputLayout;
    this.regBirthdayInputLayout = regBirthdayInputLayout;
    this.birthdayPromotion = birthdayPromotion;
    this.smsSwitch = smsSwitch;
    this.pushSwitch = pushSwitch;
    this.newsletterSwitch = newsletterSwitch;
    this.tvCallsSubmitDescription = tvCallsSubmitDescription;
    this.tvAdSubmitDescription = tvAdSubmitDescription;
    this.tvSurveySubmitDescription = tvSurveySubmitDescription;
    this.regButton = regButton;
    this.removeProfile = removeProfile;
    this.tvAppVersion = tvAppVersion;
    this.tvAndroidVersion = tvAndroidVersion;
    this.progressLayout = progressLayout;
    this.errorBar = errorBar;
    this.editProfileContainer = editProfileContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. It is the only state that survives a break, and the
    // error path reads it to name the view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The cast runs only on a non-null view; a view with this ID but another class throws
      // ClassCastException rather than the missing-view exception.
      ComposeView toolbar = (ComposeView) toolbarView;

      id = R.id.shimmerLayout;
      View shimmerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutView == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before scrollView is looked up. An
      // exception thrown inside it propagates unchanged rather than through the missing-ID path.
      ShimmerEditProfileBinding shimmerLayout = ShimmerEditProfileBinding.bind(shimmerLayoutView);

      id = R.id.scrollView;
      View scrollViewView = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewView == null) {
        break missingId;
      }
      NestedScrollView scrollView = (NestedScrollView) scrollViewView;

      id = R.id.regNumberNotFoundMessage;
      View regNumberNotFoundMessageView = ViewBindings.findChildViewById(rootView, id);
      if (regNumberNotFoundMessageView == null) {
        break missingId;
      }
      TextView regNumberNotFoundMessage = (TextView) regNumberNotFoundMessageView;

      id = R.id.regPhoneInputLayout;
      View regPhoneInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneInputLayoutView == null) {
        break missingId;
      }
      // From here to the end, every child follows the same pattern: set id, look up, break on
      // null, cast. Inserting a view anywhere keeps the error reporting correct only if its id
      // assignment comes before its lookup.
      DalterelInputLayout regPhoneInputLayout = (DalterelInputLayout) regPhoneInputLayoutView;

      id = R.id.regNameInputLayout;
      View regNameInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (regNameInputLayoutView == null) {
        break missingId;
      }
      DalterelInputLayout regNameInputLayout = (DalterelInputLayout) regNameInputLayoutView;

      id = R.id.regEmailInputLayout;
      View regEmailInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (regEmailInputLayoutView == null) {
        break missingId;
      }
      DalterelInputLayout regEmailInputLayout = (DalterelInputLayout) regEmailInputLayoutView;

      id = R.id.regGenderInputLayout;
      View regGenderInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (regGenderInputLayoutView == null) {
        break missingId;
      }
      DalterelInputLayout regGenderInputLayout = (DalterelInputLayout) regGenderInputLayoutView;

      id = R.id.regBirthdayInputLayout;
      View regBirthdayInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (regBirthdayInputLayoutView == null) {
        break missingId;
      }
      DalterelInputLayout regBirthdayInputLayout = (DalterelInputLayout) regBirthdayInputLayoutView;

      id = R.id.birthdayPromotion;
      View birthdayPromotionView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPromotionView == null) {
        break missingId;
      }
      TextView birthdayPromotion = (TextView) birthdayPromotionView;

      id = R.id.smsSwitch;
      View smsSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (smsSwitchView == null) {
        break missingId;
      }
      // The three switches all use SwitchCompat, so, as with the input fields, the IDs alone
      // decide which toggle each field refers to.
      SwitchCompat smsSwitch = (SwitchCompat) smsSwitchView;

      id = R.id.pushSwitch;
      View pushSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchView == null) {
        break missingId;
      }
      SwitchCompat pushSwitch = (SwitchCompat) pushSwitchView;

      id = R.id.newsletterSwitch;
      View newsletterSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSwitchView == null) {
        break missingId;
      }
      SwitchCompat newsletterSwitch = (SwitchCompat) newsletterSwitchView;

      id = R.id.tvCallsSubmitDescription;
      View tvCallsSubmitDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (tvCallsSubmitDescriptionView == null) {
        break missingId;
      }
      TextView tvCallsSubmitDescription = (TextView) tvCallsSubmitDescriptionView;

      id = R.id.tvAdSubmitDescription;
      View tvAdSubmitDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSubmitDescriptionView == null) {
        break missingId;
      }
      TextView tvAdSubmitDescription = (TextView) tvAdSubmitDescriptionView;

      id = R.id.tvSurveySubmitDescription;
      View tvSurveySubmitDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveySubmitDescriptionView == null) {
        break missingId;
      }
      TextView tvSurveySubmitDescription = (TextView) tvSurveySubmitDescriptionView;

      id = R.id.regButton;
      View regButtonView = ViewBindings.findChildViewById(rootView, id);
      if (regButtonView == null) {
        break missingId;
      }
      DalterelButton regButton = (DalterelButton) regButtonView;

      id = R.id.removeProfile;
      View removeProfileView = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileView == null) {
        break missingId;
      }
      TextView removeProfile = (TextView) removeProfileView;

      id = R.id.tvAppVersion;
      View tvAppVersionView = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionView == null) {
        break missingId;
      }
      TextView tvAppVersion = (TextView) tvAppVersionView;

      id = R.id.tvAndroidVersion;
      View tvAndroidVersionView = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersionView == null) {
        break missingId;
      }
      TextView tvAndroidVersion = (TextView) tvAndroidVersionView;

      id = R.id.progressLayout;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      // Bound before errorBar is looked up, so a missing errorBar is reported only after the
      // loading layout's own bind has succeeded.
      ComponentLoadingBinding progressLayout = ComponentLoadingBinding.bind(progressLayoutView);

      id = R.id.errorBar;
      View errorBarView = ViewBindings.findChildViewById(rootView, id);
      if (errorBarView == null) {
        break missingId;
      }
      // Connection-error include, fetched as a View and wrapped in its own binding like the
      // shimmer and loading includes.
      ComponentConnectionErrorBinding errorBar = ComponentConnectionErrorBinding.bind(errorBarView);

      id = R.id.editProfileContainer;
      View editProfileContainerView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileContainerView == null) {
        break missingId;
      }
      // editProfileContainer is the last child checked; if it alone is absent, every earlier
      // lookup and nested bind has already run before the error.
      FrameLayout editProfileContainer = (FrameLayout) editProfileContainerView;

      // Reached only when all 23 children were found. The root cast to LinearLayout is the final
      // check and throws ClassCastException for any other root type.
      return new FragmentRegistrationBinding((LinearLayout) rootView, toolbar, shimmerLayout, scrollView, regNumberNotFoundMessage, regPhoneInputLayout, regNameInputLayout, regEmailInputLayout, regGenderInputLayout, regBirthdayInputLayout, birthdayPromotion, smsSwitch, pushSwitch, newsletterSwitch, tvCallsSubmitDescription, tvAdSubmitDescription, tvSurveySubmitDescription, regButton, removeProfile, tvAppVersion, tvAndroidVersion, progressLayout, errorBar, editProfileContainer);
    }
    // Example: if regEmailInputLayout were absent, id was last set to R.id.regEmailInputLayout
    // after the phone and name fields passed, so the message ends in id/regEmailInputLayout and
    // nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
