/*
 * Binds a delivery-time banner under a ConstraintLayout root with a button, two card views, a
 * plain icon, a shaped image, a logo and four text views, each held in a public final field.
 * inflate builds the view tree and defers to bind. bind resolves seven numbered IDs in nested
 * order, then the logo, card and time text through named R.id constants. If any required view is
 * absent, bind throws a NullPointerException naming its resource, so it never returns a holder
 * with a missing view.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.view.component.design_system.DalterelButton;

public final class BrivoNoUsuallyDeliveryTimeBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView ivLogo;
    /**
     * Found through R.id.cardView, separately from card, which is found by ID 2131296633.
     */
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Looked up by R.id.timeTextView after the numbered chain, independent of the text views in
     * title, subtitle and textView.
     */
    public final android.widget.TextView timeTextView;
    public final DalterelButton button;
    public final MaterialCardView card;
    /**
     * Plain ImageView from ID 2131297179; image holds the separate ShapeableImageView from ID
     * 2131297181.
     */
    public final ImageView icon;
    public final ShapeableImageView image;
    public final TextView subtitle;
    public final TextView textView;
    public final TextView title;

    /**
     * Positional mapping: textView, from ID 2131298004, becomes title; textView2, from ID
     * 2131298113, becomes subtitle; and textView3, from ID 2131298203, becomes the field textView.
     * The three named views follow as the final arguments.
     */
    public BrivoNoUsuallyDeliveryTimeBannerBinding(ConstraintLayout constraintLayout, DalterelButton dalterelButton, MaterialCardView materialCardView, ImageView imageView, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, TextView textView3, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView timeTextView) {
        this.rootLayout = constraintLayout;
        this.ivLogo = ivLogo;
        this.cardView = cardView;
        this.timeTextView = timeTextView;
        this.button = dalterelButton;
        this.card = materialCardView;
        this.icon = imageView;
        this.image = shapeableImageView;
        this.title = textView;
        this.subtitle = textView2;
        this.textView = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static BrivoNoUsuallyDeliveryTimeBannerBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attachment; the caller must place getRoot() in a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly; attachToParent true adds the view afterwards and needs a non-null
     * viewGroup.
     */
    public static BrivoNoUsuallyDeliveryTimeBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed only so the inflater can build fitting layout parameters; attachment
        // happens in the next step, if at all.
        View inflate = layoutInflater.inflate(2131493324, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BrivoNoUsuallyDeliveryTimeBannerBinding bind(View view) {
        // i tracks the ID currently being tried, so when a check fails the closing throw names
        // that view. For example, if everything through ID 2131298113 is present but ID 2131298203
        // is missing, i is 2131298203 and the message names that resource.
        int i = 2131296443;
        DalterelButton dalterelButton = (DalterelButton) ViewBindings.findChildViewById(view, i);
        if (dalterelButton != null) {
            i = 2131296633;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
            if (materialCardView != null) {
                i = 2131297179;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = 2131297181;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                    if (shapeableImageView != null) {
                        i = 2131298004;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = 2131298113;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = 2131298203;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    // The named lookups begin only after all seven numbered views
                                    // are found, in the order logo, card, time text. Each one
                                    // throws with its own R.id since i is not updated for them.
                                    android.widget.ImageView ivLogo = (android.widget.ImageView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.ivLogo);
                                    if (ivLogo == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.ivLogo)));
                                    }

                                    com.google.android.material.card.MaterialCardView cardView = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.cardView);
                                    if (cardView == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.cardView)));
                                    }

                                    android.widget.TextView timeTextView = (android.widget.TextView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.timeTextView);
                                    if (timeTextView == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.timeTextView)));
                                    }



                                    // The root must be a ConstraintLayout for this cast to
                                    // succeed; otherwise ClassCastException is thrown.
                                    return new BrivoNoUsuallyDeliveryTimeBannerBinding((ConstraintLayout) view, dalterelButton, materialCardView, imageView, shapeableImageView, textView, textView2, textView3, ivLogo, cardView, timeTextView);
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
