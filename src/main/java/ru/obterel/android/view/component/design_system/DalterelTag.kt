package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Метка дизайн-системы. */
class DalterelTag(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
