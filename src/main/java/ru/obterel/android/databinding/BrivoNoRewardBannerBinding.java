/*
 * Binds a small banner layout made of a button and two text views under a ConstraintLayout root.
 * inflate creates the views and bind resolves the three children in a fixed order, throwing a
 * NullPointerException with the resource name of the first one missing.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obterel.android.view.component.design_system.DalterelButton;

public final class BrivoNoRewardBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final DalterelButton button;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Position decides the label: textView, found by ID 2131298177, becomes title, and textView2,
     * found by ID 2131298178, becomes subtitle.
     */
    public BrivoNoRewardBannerBinding(ConstraintLayout constraintLayout, DalterelButton dalterelButton, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.button = dalterelButton;
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static BrivoNoRewardBannerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it.
     */
    public static BrivoNoRewardBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131493321, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BrivoNoRewardBannerBinding bind(View view) {
        // i is reassigned before each lookup, so if ID 2131298177 is missing after the button is
        // found, the final throw reports 2131298177.
        int i = 2131296443;
        DalterelButton dalterelButton = (DalterelButton) ViewBindings.findChildViewById(view, i);
        if (dalterelButton != null) {
            i = 2131298177;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = 2131298178;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // Casting the root to ConstraintLayout means a different root type fails with
                    // ClassCastException.
                    return new BrivoNoRewardBannerBinding((ConstraintLayout) view, dalterelButton, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
