/*
 * Holds a nutrient grid built in a ConstraintLayout: ten text views in value, label and detail
 * sets, plus five Barriers, two Groups and two Space views used for layout. bind looks up all
 * nineteen children by ID in a fixed order that differs from the field order, then casts the root.
 * The first absent ID is reported in a NullPointerException.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ru.obterel.android.R;

public final class LayoutNutrientsGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers that live in the view hierarchy. A Barrier's
   * position follows the edge of the views it references, which is why they are bound alongside
   * the text views.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final Barrier fourthBarrier;

  /**
   * A Space draws nothing; it only takes up room in the grid.
   */
  @NonNull
  public final Space secondSpacer;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final Barrier thirdBarrier;

  /**
   * Setting this Group's visibility changes the visibility of the views it references in the
   * layout, rather than showing or hiding a drawn view of its own.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final Barrier fifthBarrier;

  @NonNull
  public final Space firstSpacer;

  /**
   * Twenty parameters, ten of them TextView. Their order differs from the field order and is
   * matched only by position in bind's call, so swapping two TextView arguments compiles and shows
   * values in the wrong cells.
   */
  public LayoutNutrientsGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier firstBarrier, @NonNull Barrier secondBarrier, @NonNull TextView valueText1,
      @NonNull TextView valueText2, @NonNull TextView valueText3, @NonNull TextView valueText4,
      @NonNull Space firstSpacer, @NonNull Barrier thirdBarrier, @NonNull Space secondSpacer,
      @NonNull TextView labelText1, @NonNull TextView labelText2, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull TextView detailText1, @NonNull TextView detailText2,
      @NonNull TextView detailText3, @NonNull TextView detailText4, @NonNull Barrier fourthBarrier,
      @NonNull Barrier fifthBarrier) {
    this.rootView = rootView;
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.firstSpacer = firstSpacer;
    this.thirdBarrier = thirdBarrier;
    this.secondSpacer = secondSpacer;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.fourthBarrier = fourthBarrier;
    this.fifthBarrier = fifthBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNutrientsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNutrientsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent supplies layout params; adding to it happens only through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nutrients_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNutrientsGridBinding bind(@NonNull View rootView) {
    // Lookups run the first barriers and the values first, then spacers, labels, groups and
    // details, and the last two barriers at the end. For example, if valueText3 and detailText1
    // are both absent, the error names valueText3 because it is tried first.
    int id;
    missingId: {
      id = R.id.firstBarrier;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.secondBarrier;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = R.id.valueText1;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = R.id.valueText2;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = R.id.valueText3;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = R.id.valueText4;
      TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      // The result is assigned as android.widget.Space, so a view with this ID of another type
      // throws ClassCastException on assignment instead of the missing-ID error.
      id = R.id.firstSpacer;
      Space firstSpacer = ViewBindings.findChildViewById(rootView, id);
      if (firstSpacer == null) {
        break missingId;
      }

      id = R.id.thirdBarrier;
      Barrier thirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thirdBarrier == null) {
        break missingId;
      }

      id = R.id.secondSpacer;
      Space secondSpacer = ViewBindings.findChildViewById(rootView, id);
      if (secondSpacer == null) {
        break missingId;
      }

      id = R.id.labelText1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = R.id.labelText2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.firstGroup;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.detailText1;
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.detailText2;
      TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.detailText3;
      TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = R.id.detailText4;
      TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = R.id.fourthBarrier;
      Barrier fourthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fourthBarrier == null) {
        break missingId;
      }

      id = R.id.fifthBarrier;
      Barrier fifthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fifthBarrier == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups. The root is cast to ConstraintLayout last, so a
      // root of another type fails with ClassCastException only once every child has been found.
      return new LayoutNutrientsGridBinding((ConstraintLayout) rootView, firstBarrier, secondBarrier,
          valueText1, valueText2, valueText3, valueText4, firstSpacer, thirdBarrier, secondSpacer,
          labelText1, labelText2, firstGroup, secondGroup, detailText1, detailText2, detailText3,
          detailText4, fourthBarrier, fifthBarrier);
    }
    // id still holds the failing lookup's ID, such as R.id.fifthBarrier when only the last lookup
    // failed, and getResourceName expands it to the package:id/fifthBarrier form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
