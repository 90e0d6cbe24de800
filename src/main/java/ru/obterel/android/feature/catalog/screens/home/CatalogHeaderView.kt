/*
 * Keeps the header's minimum height equal to the outer heights of subcategoryLayout and
 * sortLayout, margins included. A layout-change listener on each child re-measures it and stores
 * the result in one of two fields, and both setters recompute the sum. When the header sits
 * directly inside an AppBarLayout, it also listens to collapse offsets. It then slides
 * subcategoryLayout down by the collapsed distance, but no further than filterLayout's height.
 */
package ru.obterel.android.feature.catalog.screens.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.min

import ru.obterel.android.databinding.LayoutCatalogHeaderViewBinding

class CatalogHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    /**
     * Despite its name, this holds subcategoryLayout's height plus its vertical margins. It stays
     * zero until that child's first layout.
     */
    private var toolbarHeight: Int = 0
    /**
     * Holds sortLayout's height plus its vertical margins, and stays zero until that child's first
     * layout.
     */
    private var searchHeight: Int = 0

    /**
     * Declared before the init block, so it is initialized before the listeners below are attached
     * to its children.
     */
    val binding = LayoutCatalogHeaderViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private fun addLayoutListeners() {
        // Runs after every layout of subcategoryLayout, so a later change in its size or margins
        // updates the minimum height. Only the view and its current params are read, not the
        // bounds arguments.
        binding.subcategoryLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateToolbarHeight(
                this,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
        binding.sortLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateSearchHeight(
                this,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
    }

    private fun setHeightSearch(value: Int) {
        searchHeight = value
        updateMinimumHeight()
    }

    private fun setHeightToolbar(value: Int) {
        toolbarHeight = value
        updateMinimumHeight()
    }

    /**
     * The minimum height is the plain sum of the two fields: toolbarHeight 52 and searchHeight 60
     * give 112 px.
     */
    fun updateMinimumHeight() {
        setMinimumHeight(toolbarHeight + searchHeight)
    }

    companion object {
        private fun updateToolbarHeight(
            view: CatalogHeaderView,
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Outer height is the view's height plus its top and bottom margins. For example,
            // height 40, top margin 8 and bottom margin 4 give 52. Layout params without margins
            // add nothing.
            val l =
                v.height + when (val lp = v.layoutParams) {
                    is ViewGroup.MarginLayoutParams -> lp.topMargin
                    else -> 0
                }
            view.setHeightToolbar(
                l + when (val lp = v.layoutParams) {
                    is ViewGroup.MarginLayoutParams -> lp.bottomMargin
                    else -> 0
                }
            )
        }

        /**
         * Uses the same outer-height measure as updateToolbarHeight, but for sortLayout, and the
         * result becomes searchHeight.
         */
        private fun updateSearchHeight(
            view: CatalogHeaderView,
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val l =
                v.height + when (val lp = v.layoutParams) {
                    is ViewGroup.MarginLayoutParams -> lp.topMargin
                    else -> 0
                }
            view.setHeightSearch(
                l + when (val lp = v.layoutParams) {
                    is ViewGroup.MarginLayoutParams -> lp.bottomMargin
                    else -> 0
                }
            )
        }
    }

    init {
        addLayoutListeners()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // Negating it gives the collapsed distance in pixels.
        val toMove = -verticalOffset.toFloat()
        // The slide is capped at filterLayout's height: an offset of -30 with a 20 px filterLayout
        // gives a translation of 20.
        binding.subcategoryLayout.translationY = min(toMove, binding.filterLayout.height.toFloat())
    }

    override fun onAttachedToWindow() {
        // Registers only when the direct parent is an AppBarLayout; any other parent leaves the
        // translation at its default.
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
