package ru.obterel.android.view.component.order

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Блок со статусом текущего заказа. */
class OrderStatusInfo constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs)
