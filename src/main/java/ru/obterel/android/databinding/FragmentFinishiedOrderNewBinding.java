package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/**
 * Binds the finished order layout; every field is non-null once bind returns, because bind throws
 * instead of building a partial binding.
 */
public final class FragmentFinishiedOrderNewBinding implements ViewBinding {
    public final DalterelButton button;
    public final MaterialCardView card;
    public final Barrier barrier;
    public final Chip chip;
    public final ComposeView composeView;
    public final TextView priceText;
    public final TextView deliveryText;
    public final TextView totalText;
    public final TextView noteText;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final RatingBar ratingBar;
    public final RatingBar secondRatingBar;
    public final NestedScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public final View emptyView;
    public final LayoutOrderFinalPriceBinding finalPriceLayout;
    public final View placeholderView;
    public final ShimmerFragmentFinishedOrderBinding shimmerLayout;

    /**
     * Parameter order differs from field declaration order; bind passes arguments in this
     * constructor's order, so reordering here means changing that call too.
     */
    public FragmentFinishiedOrderNewBinding(
            ConstraintLayout rootLayout,
            Barrier barrier,
            DalterelButton button,
            MaterialCardView card,
            View emptyView,
            LayoutOrderFinalPriceBinding finalPriceLayout,
            NestedScrollView scrollView,
            RatingBar ratingBar,
            RatingBar secondRatingBar,
            RecyclerView recyclerView,
            RecyclerView secondRecyclerView,
            View placeholderView,
            ShimmerFragmentFinishedOrderBinding shimmerLayout,
            Chip chip,
            ComposeView composeView,
            TextView priceText,
            TextView deliveryText,
            TextView totalText,
            TextView noteText
    ) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.button = button;
        this.card = card;
        this.emptyView = emptyView;
        this.finalPriceLayout = finalPriceLayout;
        this.scrollView = scrollView;
        this.ratingBar = ratingBar;
        this.secondRatingBar = secondRatingBar;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.placeholderView = placeholderView;
        this.shimmerLayout = shimmerLayout;
        this.chip = chip;
        this.composeView = composeView;
        this.priceText = priceText;
        this.deliveryText = deliveryText;
        this.totalText = totalText;
        this.noteText = noteText;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its argument.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Builds a detached hierarchy; the caller must attach getRoot itself.
     */
    public static FragmentFinishiedOrderNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFinishiedOrderNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached on purpose, so layout params come from parent while
        // attaching stays under the caller's control below.
        View view = inflater.inflate(R.layout.fragment_finishied_order_new, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; the one-argument
        // inflate always passes null with false, so it never reaches this.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up every required child in a fixed order and fails on the first one missing; the
     * layout must contain all of these ids or binding throws.
     */
    public static FragmentFinishiedOrderNewBinding bind(View rootView) {
        // Holds the id being looked up, so the exception after the nested checks can name the view
        // that was not found.
        int id;
        id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.button;
            DalterelButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.card;
                MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
                if (card != null) {
                    id = R.id.emptyView;
                    View emptyView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyView != null) {
                        id = R.id.finalPriceLayout;
                        // The included layout is found as a plain View and wrapped in its own
                        // binding, so its internal ids must also be present or that bind call
                        // throws first.
                        View finalPriceLayout = ViewBindings.findChildViewById(rootView, id);
                        if (finalPriceLayout != null) {
                            LayoutOrderFinalPriceBinding finalPriceBinding = LayoutOrderFinalPriceBinding.bind(finalPriceLayout);
                            id = R.id.scrollView;
                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = R.id.ratingBar;
                                RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
                                if (ratingBar != null) {
                                    id = R.id.secondRatingBar;
                                    RatingBar secondRatingBar = ViewBindings.findChildViewById(rootView, id);
                                    if (secondRatingBar != null) {
                                        id = R.id.recyclerView;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerView != null) {
                                            id = R.id.secondRecyclerView;
                                            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                            if (secondRecyclerView != null) {
                                                id = R.id.placeholderView;
                                                View placeholderView = ViewBindings.findChildViewById(rootView, id);
                                                if (placeholderView != null) {
                                                    id = R.id.shimmerLayout;
                                                    View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (shimmerLayout != null) {
                                                        // Same pattern as the final price include: a missing
                                                        // child inside the shimmer layout fails in its bind,
                                                        // not in this method.
                                                        ShimmerFragmentFinishedOrderBinding shimmerBinding = ShimmerFragmentFinishedOrderBinding.bind(shimmerLayout);
                                                        id = R.id.chip;
                                                        Chip chip = ViewBindings.findChildViewById(rootView, id);
                                                        if (chip != null) {
                                                            id = R.id.composeView;
                                                            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
                                                            if (composeView != null) {
                                                                id = R.id.priceText;
                                                                TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                                if (priceText != null) {
                                                                    id = R.id.deliveryText;
                                                                    TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (deliveryText != null) {
                                                                        id = R.id.totalText;
                                                                        TextView totalText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (totalText != null) {
                                                                            id = R.id.noteText;
                                                                            TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (noteText != null) {
                                                                                // The root is cast without a check, so the layout's
                                                                                // top element must be a ConstraintLayout or this
                                                                                // throws ClassCastException.
                                                                                return new FragmentFinishiedOrderNewBinding(
                                                                                        (ConstraintLayout) rootView,
                                                                                        barrier,
                                                                                        button,
                                                                                        card,
                                                                                        emptyView,
                                                                                        finalPriceBinding,
                                                                                        scrollView,
                                                                                        ratingBar,
                                                                                        secondRatingBar,
                                                                                        recyclerView,
                                                                                        secondRecyclerView,
                                                                                        placeholderView,
                                                                                        shimmerBinding,
                                                                                        chip,
                                                                                        composeView,
                                                                                        priceText,
                                                                                        deliveryText,
                                                                                        totalText,
                                                                                        noteText
                                                                                );
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's id, so the
        // message names the first missing view, not all of them.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
