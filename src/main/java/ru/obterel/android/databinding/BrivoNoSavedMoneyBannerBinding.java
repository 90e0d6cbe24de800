/*
 * Binds a savings banner whose ConstraintLayout root holds a button, two card views, a shaped
 * image, a logo and six text views, and exposes each through a public final field. inflate creates
 * the tree and passes it to bind. bind checks eight numbered IDs through a running ID variable,
 * then three named R.id views with separate checks. Any missing child stops binding with a
 * NullPointerException carrying its resource name, so the constructor runs only with every view
 * found.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.view.component.design_system.DalterelButton;

public final class BrivoNoSavedMoneyBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView ivLogo;
    /**
     * Resolved through R.id.cardView after the numbered chain, separately from card, which comes
     * from ID 2131296633.
     */
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Comes from R.id.subtitle, not from the numbered chain that supplies the other five text
     * fields.
     */
    public final android.widget.TextView subtitle;
    public final DalterelButton button;
    public final MaterialCardView card;
    public final TextView caption;
    public final TextView footer;
    public final ShapeableImageView image;
    public final TextView note;
    /**
     * A field named textView that holds the view found by ID 2131298004, passed in as the
     * constructor's textView2.
     */
    public final TextView textView;
    public final TextView title;

    /**
     * The text views map by position: textView from ID 2131296948 goes to title, textView2 to
     * textView, textView3 from ID 2131298113 to caption, textView4 from ID 2131298169 to note, and
     * textView5 from ID 2131298182 to footer. Reordering arguments silently relabels them.
     */
    public BrivoNoSavedMoneyBannerBinding(ConstraintLayout constraintLayout, DalterelButton dalterelButton, MaterialCardView materialCardView, TextView textView, ShapeableImageView shapeableImageView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView subtitle) {
        this.rootLayout = constraintLayout;
        this.ivLogo = ivLogo;
        this.cardView = cardView;
        this.subtitle = subtitle;
        this.button = dalterelButton;
        this.card = materialCardView;
        this.title = textView;
        this.image = shapeableImageView;
        this.textView = textView2;
        this.caption = textView3;
        this.note = textView4;
        this.footer = textView5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static BrivoNoSavedMoneyBannerBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the caller is responsible for attaching the returned root.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup by hand only when attachToParent is true; passing true with a null
     * viewGroup throws.
     */
    public static BrivoNoSavedMoneyBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the inflater produce layout parameters for that parent while
        // attachToRoot stays false.
        View inflate = layoutInflater.inflate(2131493323, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BrivoNoSavedMoneyBannerBinding bind(View view) {
        // Before each lookup i is set to the ID being tried, so the last throw reports the first
        // missing view. For example, if the views up to ID 2131298113 are found but ID 2131298169
        // is not, i is 2131298169 when control falls through.
        int i = 2131296443;
        DalterelButton dalterelButton = (DalterelButton) ViewBindings.findChildViewById(view, i);
        if (dalterelButton != null) {
            i = 2131296633;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
            if (materialCardView != null) {
                i = 2131296948;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = 2131297181;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                    if (shapeableImageView != null) {
                        i = 2131298004;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = 2131298113;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = 2131298169;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    i = 2131298182;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView5 != null) {
                                        // Reached only after all eight numbered views exist. The
                                        // logo, card and subtitle are then checked in that order,
                                        // each throwing with its own R.id because i no longer
                                        // changes.
                                        android.widget.ImageView ivLogo = (android.widget.ImageView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.ivLogo);
                                        if (ivLogo == null) {
                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.ivLogo)));
                                        }

                                        com.google.android.material.card.MaterialCardView cardView = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.cardView);
                                        if (cardView == null) {
                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.cardView)));
                                        }

                                        android.widget.TextView subtitle = (android.widget.TextView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.subtitle);
                                        if (subtitle == null) {
                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.subtitle)));
                                        }



                                        // The root cast demands a ConstraintLayout; another root
                                        // type causes ClassCastException.
                                        return new BrivoNoSavedMoneyBannerBinding((ConstraintLayout) view, dalterelButton, materialCardView, textView, shapeableImageView, textView2, textView3, textView4, textView5, ivLogo, cardView, subtitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
