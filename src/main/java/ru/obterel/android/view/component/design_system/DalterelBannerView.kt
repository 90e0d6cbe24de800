/*
 * A FrameLayout that holds a banner kind in viewType, which starts as Referral, the only kind the
 * enum offers.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Баннер дизайн-системы; его вид задаёт [viewType]. */
class DalterelBannerView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var viewType: ViewType = ViewType.Referral

    enum class ViewType {

        /**
         * Приглашение друга.
         */
        Referral
    }
}
