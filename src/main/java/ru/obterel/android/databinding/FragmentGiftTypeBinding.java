/*
 * Binds the fragment_gift_type layout, whose root view is itself the RecyclerView, so there is no
 * child lookup: bind casts the root and stores it in both fields.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.obterel.android.R;

public final class FragmentGiftTypeBinding implements ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView recyclerView;

    public FragmentGiftTypeBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentGiftTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGiftTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gift_type, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks only for null, throwing NullPointerException with the message rootView; a root that
     * is not a RecyclerView fails the cast with ClassCastException.
     */
    public static FragmentGiftTypeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        // The same object is passed twice, so rootView and recyclerView refer to one view.
        return new FragmentGiftTypeBinding(recyclerView, recyclerView);
    }
}
