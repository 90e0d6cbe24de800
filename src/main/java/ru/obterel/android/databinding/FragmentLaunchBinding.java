/*
 * Binds the launch layout, which holds a logo image and an included connection-error component.
 * bind looks up the error include first and binds it, then looks up the logo. It returns a binding
 * only when both exist and otherwise throws with the last id tried.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obterel.android.R;

public final class FragmentLaunchBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ComponentConnectionErrorBinding connectionErrorLayout;
    public final ImageView logoImage;

    public FragmentLaunchBinding(ConstraintLayout rootView, ComponentConnectionErrorBinding connectionErrorView, ImageView logoImage) {
        this.rootView = rootView;
        this.connectionErrorLayout = connectionErrorView;
        this.logoImage = logoImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLaunchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLaunchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_launch, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Nested checks take the place of a labeled block: id is reassigned before each lookup, so
     * when a check fails the throw below names the id that was not found, e.g. R.id.logoImage if
     * the include exists but the logo does not.
     */
    public static FragmentLaunchBinding bind(View rootView) {
        int id;
        id = R.id.connectionErrorView;
        View connectionErrorView = ViewBindings.findChildViewById(rootView, id);
        if (connectionErrorView != null) {
            // The include is bound before the logo lookup, so errors inside the included layout
            // surface first.
            ComponentConnectionErrorBinding connectionErrorBinding = ComponentConnectionErrorBinding.bind(connectionErrorView);
            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage != null) {
                return new FragmentLaunchBinding((ConstraintLayout) rootView, connectionErrorBinding, logoImage);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
