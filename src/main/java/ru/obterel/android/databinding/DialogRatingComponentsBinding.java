/*
 * Binds the rating components dialog layout, a LinearLayout holding a title and a RecyclerView, to
 * typed fields. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and hand the root to bind. bind finds the two children in order and throws, naming the
 * first missing one.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** Binding of dialog_rating_components. */
public final class DialogRatingComponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView componentsList;

  private DialogRatingComponentsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView componentsList) {
    this.rootView = rootView;
    this.title = title;
    this.componentsList = componentsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating_components, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingComponentsBinding bind(@NonNull View rootView) {
    int id;
    // If title is missing, the block is left with id still R.id.title. componentsList is then
    // never looked up, and the message names title.
    missingId: {
      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Each lookup returns a plain View that is cast only after the null check. A view of another
      // type with this id therefore fails with a ClassCastException rather than the missing-view
      // error.
      TextView title = (TextView) titleView;

      id = R.id.componentsList;
      View componentsListView = ViewBindings.findChildViewById(rootView, id);
      if (componentsListView == null) {
        break missingId;
      }
      RecyclerView componentsList = (RecyclerView) componentsListView;

      // The cast requires the layout root to be a LinearLayout.
      return new DialogRatingComponentsBinding((LinearLayout) rootView, title, componentsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
