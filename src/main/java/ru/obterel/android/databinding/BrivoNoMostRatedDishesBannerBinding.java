/*
 * Binds a banner layout that holds a button, two card views, a shaped image, a logo image, two
 * RecyclerViews and two text views under a ConstraintLayout root, and exposes each as a public
 * final field. inflate builds the tree and delegates to bind. bind first checks six children
 * through a running ID variable, then three more named children with their own checks. Any missing
 * required child ends in a NullPointerException that names its resource, and only a fully resolved
 * set of views reaches the constructor.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.view.component.design_system.DalterelButton;

public final class BrivoNoMostRatedDishesBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView ivLogo;
    /**
     * Found separately from card through R.id.cardView, so the two fields may refer to different
     * views.
     */
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Found through R.id.dishList, independently of recyclerView, which comes from ID 2131297702.
     */
    public final androidx.recyclerview.widget.RecyclerView dishList;
    public final DalterelButton button;
    public final MaterialCardView card;
    public final ShapeableImageView image;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The order of the positional parameters matters: textView, found by ID 2131298113, goes to
     * title, and textView2, found by ID 2131298197, goes to subtitle. The last three parameters
     * are the separately found logo, card and list.
     */
    public BrivoNoMostRatedDishesBannerBinding(ConstraintLayout constraintLayout, DalterelButton dalterelButton, MaterialCardView materialCardView, ShapeableImageView shapeableImageView, RecyclerView recyclerView, TextView textView, TextView textView2, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView, androidx.recyclerview.widget.RecyclerView dishList) {
        this.rootLayout = constraintLayout;
        this.ivLogo = ivLogo;
        this.cardView = cardView;
        this.dishList = dishList;
        this.button = dalterelButton;
        this.card = materialCardView;
        this.image = shapeableImageView;
        this.recyclerView = recyclerView;
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static BrivoNoMostRatedDishesBannerBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent; the returned root is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly; when attachToParent is true the view is added afterwards, which needs
     * a non-null viewGroup.
     */
    public static BrivoNoMostRatedDishesBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Giving viewGroup as the parent while passing false lets the inflater derive layout
        // parameters from it before any manual addView.
        View inflate = layoutInflater.inflate(2131493320, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BrivoNoMostRatedDishesBannerBinding bind(View view) {
        // Each step overwrites i before its lookup, so the closing throw reports the first ID that
        // was not found. For example, if the button and the card with ID 2131296633 are present
        // but ID 2131297181 is absent, i stays 2131297181 and the message names that resource.
        int i = 2131296443;
        DalterelButton dalterelButton = (DalterelButton) ViewBindings.findChildViewById(view, i);
        if (dalterelButton != null) {
            i = 2131296633;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
            if (materialCardView != null) {
                i = 2131297181;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                if (shapeableImageView != null) {
                    i = 2131297702;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = 2131298113;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = 2131298197;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // The three named lookups run only after all six numbered ones
                                // succeed, in the order logo, card, then list. Each throws with
                                // its own R.id because i does not track them.
                                android.widget.ImageView ivLogo = (android.widget.ImageView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.ivLogo);
                                if (ivLogo == null) {
                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.ivLogo)));
                                }

                                com.google.android.material.card.MaterialCardView cardView = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.cardView);
                                if (cardView == null) {
                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.cardView)));
                                }

                                androidx.recyclerview.widget.RecyclerView dishList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.dishList);
                                if (dishList == null) {
                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.dishList)));
                                }



                                // The cast requires the bound root to be a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                return new BrivoNoMostRatedDishesBannerBinding((ConstraintLayout) view, dalterelButton, materialCardView, shapeableImageView, recyclerView, textView, textView2, ivLogo, cardView, dishList);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
