/*
 * Holds typed references to the child views of one inflated banner layout, whose root must be a
 * ConstraintLayout: a button, a shaped image, a logo image and two text views. Both inflate
 * methods create the view tree and pass it to bind. bind can also be called on its own for a view
 * inflated elsewhere. bind looks up each required child, and if one is absent it throws a
 * NullPointerException naming that view's resource, so it never returns a holder with a missing
 * view.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.view.component.design_system.DalterelButton;

public final class BrivoNoMainBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView ivLogo;
    public final DalterelButton button;
    public final ShapeableImageView image;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments are stored by position, not by meaning: the first TextView becomes subtitle and
     * the second becomes title, so swapping the two arguments swaps the labels.
     */
    public BrivoNoMainBannerBinding(ConstraintLayout constraintLayout, DalterelButton dalterelButton, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, android.widget.ImageView ivLogo) {
        this.rootLayout = constraintLayout;
        this.ivLogo = ivLogo;
        this.button = dalterelButton;
        this.image = shapeableImageView;
        this.subtitle = textView;
        this.title = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static BrivoNoMainBannerBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the view stays detached and the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated unattached, then added by hand when attachToParent is true, so attachToParent true with a
     * null viewGroup throws a NullPointerException.
     */
    public static BrivoNoMainBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout parameters for
        // that parent without adding the view yet.
        View inflate = layoutInflater.inflate(2131493319, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BrivoNoMainBannerBinding bind(View view) {
        // i holds the ID of the most recent lookup, so a failed check falls through to the final
        // throw with that ID. For example, if the button is found but ID 2131297181 is not, the
        // message names 2131297181's resource.
        int i = 2131296443;
        DalterelButton dalterelButton = (DalterelButton) ViewBindings.findChildViewById(view, i);
        if (dalterelButton != null) {
            i = 2131297181;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                i = 2131298005;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = 2131298205;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The logo lookup uses the named R.id constant and throws on its own,
                        // because i is not updated for it.
                        android.widget.ImageView ivLogo = (android.widget.ImageView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.ivLogo);
                        if (ivLogo == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.ivLogo)));
                        }

                        // The root is cast to ConstraintLayout, so a view whose root is another
                        // type fails here with ClassCastException.
                        return new BrivoNoMainBannerBinding((ConstraintLayout) view, dalterelButton, shapeableImageView, textView, textView2, ivLogo);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
