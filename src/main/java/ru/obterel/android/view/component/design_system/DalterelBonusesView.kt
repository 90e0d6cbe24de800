/*
 * A LinearLayoutCompat with one text label whose content depends on two properties. While
 * isShowRegisterBonus is true, the register-bonus string replaces text. Both setters go through
 * updateLabel, so setting them in either order ends with the same label. showBonusesHint pops a
 * Balloon tooltip aligned below the view.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.skydoves.balloon.Balloon
import ru.obterel.android.R

/** Бонусы пользователя в шапке каталога; без авторизации предлагает регистрацию. */
class DalterelBonusesView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private val label: TextView = TextView(context)

    /**
     * The value is kept while the register string is shown, so it reappears as soon as
     * isShowRegisterBonus turns false.
     */
    var text: CharSequence = ""
        set(value) {
            field = value
            updateLabel()
        }

    var isShowRegisterBonus: Boolean = false
        set(value) {
            field = value
            updateLabel()
        }

    init {
        addView(label)
    }

    private fun updateLabel() {
        label.text = if (isShowRegisterBonus) context.getString(R.string.bonuses_register) else text
    }

    /**
     * The percent and the size fill the hint string's format arguments in that order.
     */
    fun showBonusesHint(bonusesPercent: Int, sizeOfBonuses: Int) {
        Balloon.Builder(context)
            .setText(context.getString(R.string.bonuses_hint, bonusesPercent, sizeOfBonuses))
            .build()
            .showAlignBottom(this)
    }
}
