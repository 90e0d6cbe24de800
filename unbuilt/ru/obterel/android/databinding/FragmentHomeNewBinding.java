package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.obterel.android.R;
import ru.obterel.android.feature.catalog.screens.home.CatalogHeaderView;
import ru.obterel.android.view.component.design_system.DalterelCatalogCartButton;

/**
 * Binding for the home layout; all fields are non-null after bind, and three of them wrap included
 * layouts in their own bindings.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton backButton;
    public final DalterelCatalogCartButton cartButton;
    public final CatalogHeaderView headerView;
    public final LinearLayout contentLayout;
    public final ConstraintLayout mainLayout;
    public final ComponentConnectionErrorBinding connectionErrorView;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LayoutEmptyMessageBinding emptyMessageView;
    public final CoordinatorLayout secondCoordinatorLayout;
    public final DialogRatingOrderBinding ratingDialogView;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final ShimmerFragmentHomeBinding shimmerLayout;

    public FragmentHomeNewBinding(
            ConstraintLayout rootView,
            ImageButton backButton,
            DalterelCatalogCartButton cartButton,
            CatalogHeaderView headerView,
            LinearLayout contentLayout,
            ConstraintLayout mainLayout,
            ComponentConnectionErrorBinding connectionErrorView,
            AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout,
            LayoutEmptyMessageBinding emptyMessageView,
            CoordinatorLayout secondCoordinatorLayout,
            DialogRatingOrderBinding ratingDialogView,
            RecyclerView recyclerView,
            RecyclerView secondRecyclerView,
            ShimmerFragmentHomeBinding shimmerLayout
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cartButton = cartButton;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.connectionErrorView = connectionErrorView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyMessageView = emptyMessageView;
        this.secondCoordinatorLayout = secondCoordinatorLayout;
        this.ratingDialogView = ratingDialogView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws.
     */
    public static FragmentHomeNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup runs only if every earlier one succeeded, so a missing view stops binding and
     * the message names only that id.
     */
    public static FragmentHomeNewBinding bind(View rootView) {
        int id;
        id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.cartButton;
            DalterelCatalogCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
            if (cartButton != null) {
                id = R.id.headerView;
                CatalogHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    id = R.id.contentLayout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        // mainLayout is the root itself, cast without a lookup; the layout's root
                        // element must be a ConstraintLayout or this throws ClassCastException.
                        ConstraintLayout mainLayout = (ConstraintLayout) rootView;
                        id = R.id.connectionErrorView;
                        View connectionErrorView = ViewBindings.findChildViewById(rootView, id);
                        if (connectionErrorView != null) {
                            // The included view is wrapped in its own binding, so a missing id
                            // inside it fails in that bind call before the remaining lookups run.
                            ComponentConnectionErrorBinding connectionErrorBinding = ComponentConnectionErrorBinding.bind(connectionErrorView);
                            id = R.id.appBarLayout;
                            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
                            if (appBarLayout != null) {
                                id = R.id.coordinatorLayout;
                                CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                                if (coordinatorLayout != null) {
                                    id = R.id.emptyMessageView;
                                    View emptyMessageView = ViewBindings.findChildViewById(rootView, id);
                                    if (emptyMessageView != null) {
                                        LayoutEmptyMessageBinding emptyMessageBinding = LayoutEmptyMessageBinding.bind(emptyMessageView);
                                        id = R.id.secondCoordinatorLayout;
                                        CoordinatorLayout secondCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (secondCoordinatorLayout != null) {
                                            id = R.id.ratingDialogView;
                                            View ratingDialogView = ViewBindings.findChildViewById(rootView, id);
                                            if (ratingDialogView != null) {
                                                DialogRatingOrderBinding ratingDialogBinding = DialogRatingOrderBinding.bind(ratingDialogView);
                                                // The ids used here differ from the field names;
                                                // renaming ids in the layout means updating these
                                                // two lookups, not the fields.
                                                id = R.id.homeRecyclerView;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.homeSecondRecyclerView;
                                                    RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                    if (secondRecyclerView != null) {
                                                        id = R.id.shimmerLayout;
                                                        View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (shimmerLayout != null) {
                                                            ShimmerFragmentHomeBinding shimmerBinding = ShimmerFragmentHomeBinding.bind(shimmerLayout);
                                                            // mainLayout is passed twice, so getRoot and the
                                                            // mainLayout field return the same view.
                                                            return new FragmentHomeNewBinding(
                                                                    mainLayout,
                                                                    backButton,
                                                                    cartButton,
                                                                    headerView,
                                                                    contentLayout,
                                                                    mainLayout,
                                                                    connectionErrorBinding,
                                                                    appBarLayout,
                                                                    coordinatorLayout,
                                                                    emptyMessageBinding,
                                                                    secondCoordinatorLayout,
                                                                    ratingDialogBinding,
                                                                    recyclerView,
                                                                    secondRecyclerView,
                                                                    shimmerBinding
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

        // id holds the last attempted lookup, which is the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
