/*
 * Binds a preview banner whose ConstraintLayout root contains a button, two card views, a plain
 * icon, a shaped image, a logo and two text views, each exposed as a public final field. inflate
 * creates the view tree and calls bind. bind walks six numbered IDs in a fixed nested order, then
 * looks up the logo and the card by named R.id constants. A missing child at any step throws a
 * NullPointerException that names its resource instead of returning a partly filled holder.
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

public final class BrivoNoRewardPreviewBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView ivLogo;
    /**
     * Looked up separately from card through R.id.cardView; bind requires both to exist.
     */
    public final com.google.android.material.card.MaterialCardView cardView;
    public final DalterelButton button;
    public final MaterialCardView card;
    /**
     * A plain ImageView bound from ID 2131297100, separate from the ShapeableImageView in image.
     */
    public final ImageView icon;
    public final ShapeableImageView image;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Parameters map by position: textView, from ID 2131298082, becomes title, and textView2, from
     * ID 2131298113, becomes subtitle. ivLogo and cardView come last because they are found after
     * the numbered chain.
     */
    public BrivoNoRewardPreviewBannerBinding(ConstraintLayout constraintLayout, DalterelButton dalterelButton, MaterialCardView materialCardView, ImageView imageView, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView) {
        this.rootLayout = constraintLayout;
        this.ivLogo = ivLogo;
        this.cardView = cardView;
        this.button = dalterelButton;
        this.card = materialCardView;
        this.icon = imageView;
        this.image = shapeableImageView;
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static BrivoNoRewardPreviewBannerBinding inflate(LayoutInflater layoutInflater) {
        // The result is detached; the caller adds getRoot() to a parent when needed.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and only added to viewGroup when attachToParent is true,
     * so a null viewGroup with attachToParent true throws.
     */
    public static BrivoNoRewardPreviewBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is still passed so that the inflater can create matching layout parameters,
        // even though it does not attach the view.
        View inflate = layoutInflater.inflate(2131493322, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BrivoNoRewardPreviewBannerBinding bind(View view) {
        // The nested checks run in ID order, and i keeps the ID being tried, so a failure anywhere
        // in the chain reaches the final throw naming that ID. For example, if the icon with ID
        // 2131297100 is missing, the button and card checks have passed, i equals 2131297100, and
        // the message names it.
        int i = 2131296443;
        DalterelButton dalterelButton = (DalterelButton) ViewBindings.findChildViewById(view, i);
        if (dalterelButton != null) {
            i = 2131296633;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
            if (materialCardView != null) {
                i = 2131297100;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = 2131297181;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                    if (shapeableImageView != null) {
                        i = 2131298082;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = 2131298113;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // These named lookups start only after all six numbered views are
                                // found, and each throws with its own R.id, since i is not changed
                                // for them.
                                android.widget.ImageView ivLogo = (android.widget.ImageView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.ivLogo);
                                if (ivLogo == null) {
                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.ivLogo)));
                                }

                                com.google.android.material.card.MaterialCardView cardView = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, ru.obterel.android.R.id.cardView);
                                if (cardView == null) {
                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ru.obterel.android.R.id.cardView)));
                                }


                                // The root must be a ConstraintLayout, otherwise the cast throws
                                // ClassCastException.
                                return new BrivoNoRewardPreviewBannerBinding((ConstraintLayout) view, dalterelButton, materialCardView, imageView, shapeableImageView, textView, textView2, ivLogo, cardView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
