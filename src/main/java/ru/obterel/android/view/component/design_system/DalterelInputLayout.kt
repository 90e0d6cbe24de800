package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/** Поле ввода дизайн-системы. */
class DalterelInputLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputLayout(context, attrs)
