package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/** Группа вариантов оплаты чаевых, по одному выбранному. */
class PaymentSegmentedGroup constructor(
    context: Context,
    attrs: AttributeSet?
) : RadioGroup(context, attrs)
