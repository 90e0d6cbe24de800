package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** Переключатель дизайн-системы. */
class DalterelSwitch constructor(
    context: Context,
    attrs: AttributeSet?
) : SwitchCompat(context, attrs)
