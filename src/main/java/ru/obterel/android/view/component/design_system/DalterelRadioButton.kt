package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** Радиокнопка дизайн-системы. */
class DalterelRadioButton(context: Context, attrs: AttributeSet? = null) : AppCompatRadioButton(context, attrs)
