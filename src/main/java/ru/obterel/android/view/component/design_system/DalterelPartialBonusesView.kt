/*
 * A bonus-payment block built on ConstraintLayout and driven by a BonusesUiModel. bind decides
 * whether the whole view is shown, then fills either the "with bonuses" group (switch, amount,
 * reward, partial-payment action) or the "without bonuses" group showing the shortfall. Each bind
 * path may replace the tooltip balloon, which both info targets open below themselves. The switch
 * side comes from an XML attribute in init and goes through the type setter, which rewires the
 * constraints of four children. Enabled state can be tied to the switch through
 * setChangeEnabledOnChecked and setChecked.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.skydoves.balloon.Balloon
import ru.obterel.android.databinding.PartialBonusesBinding
import view.utils.hide
import view.utils.show
import uimodel.BonusesUiModel
import ru.obterel.android.R
import utils.BalloonFactory

class DalterelPartialBonusesView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the root attaches the layout's views directly to this
     * ConstraintLayout, so every child is reached through binding.
     */
    private val binding = PartialBonusesBinding.inflate(LayoutInflater.from(context), this)

    /** Флаг, при котором доступность View зависит от состояния свитчера */
    private var changeEnabledOnChecked = false

    /**
     * Set by the bind paths and read by both click handlers, which do nothing while it is null. It
     * stays null when no lifecycle owner is found.
     */
    private var balloon: Balloon? = null

    /**
     * Переключение макета между двумя вариантами расположения элементов. Значение читается из
     * XML-атрибута
     */
    var type: SwitchPosition = SwitchPosition.SWITCH_RIGHT
        set(value) {
            // The layout is rebuilt only on a real change. Because the field starts as
            // SWITCH_RIGHT, an XML value of SWITCH_RIGHT leaves the constraints exactly as
            // inflated.
            val oldValue = field
            field = value
            if (value != oldValue) {
                applyLayout()
            }
        }

    init {
        setupClickListeners()
        // The container's drawable state also reflects the states of its children, such as pressed
        // or focused.
        setAddStatesFromChildren(true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DalterelPartialBonusesView)
        // The attribute at index 0 is read as an ordinal. For example, 1 maps to SWITCH_LEFT,
        // while an out-of-range value like 5 makes getOrNull return null, which falls back to
        // SWITCH_RIGHT.
        type = SwitchPosition.entries.getOrNull(
            typedArray.getInt(
                0,
                0
            )
        ) ?: SwitchPosition.SWITCH_RIGHT
        // The TypedArray must be recycled once its values are read.
        typedArray.recycle()
    }

    private fun applyLayout() {
        when (type) {
            SwitchPosition.SWITCH_RIGHT -> {
                layoutSwitchRight()
            }

            SwitchPosition.SWITCH_LEFT -> {
                layoutSwitchLeft()
            }
        }
    }

    private fun bindPartialPayment(data: BonusesUiModel) {
        with(binding) {
            if (data.isPartialPaymentAvailable()) {
                // The restore text appears only when some, but not all, of the maximum is applied.
                // With a maximum of 300, applying 100 gives restore, while applying 0 or 300 gives
                // spend.
                val textRes = if (data.bonusesToApply() > 0 && data.bonusesToApply() != data.maximumBonuses())
                    R.string.text_partial_bonuses_restore
                else
                    R.string.text_partial_bonuses_spend

                partialPayment.setText(context.getString(textRes))

                partialPayment.show()
            } else {
                partialPayment.hide()
            }
        }
    }

    private fun createBalloon(): Balloon? {
        // There is no lifecycle owner before the view is attached to a tree that provides one. In
        // that case no balloon is made.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return null

        return BalloonFactory.createBalloon(
            context = context,
            lifecycle = lifecycleOwner,
            stringId = R.string.text_bonus_reward_description,
        )
    }

    private fun createBonusesBalloon(data: BonusesUiModel): Balloon? {
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return null
        // The tooltip joins the pluralised count from fullPaymentsCount with the reward value.
        return BalloonFactory.createBalloonWithText(
            context = context,
            lifecycle = lifecycleOwner,
            text = context.getString(
                R.string.partial_bonuses_info,
                resources.getQuantityString(
                    R.plurals.rub_bonus_plural,
                    data.fullPaymentsCount(),
                    data.fullPaymentsCount()
                ),
                data.bonusesReward()
            ),
        )
    }

    private fun bindWithoutBonuses(data: BonusesUiModel) {
        binding.apply {
            layoutWithBonuses.hide()

            // Блок с бонусами, если бонусов не хватает
            if (data.missingBonuses() > 0) {
                tvShowMoreTitle.setText(
                    context.getString(
                        R.string.bonuses_not_enough,
                        resources.getQuantityString(
                            R.plurals.rub_bonus_plural,
                            data.missingBonuses(),
                            data.missingBonuses()
                        )
                    )
                )

                // The generic reward tooltip is offered only when fullPaymentsCount is 0. If
                // missingBonuses is not positive, this branch is skipped and balloon keeps its
                // earlier value.
                balloon = if (data.fullPaymentsCount() > 0) {
                    null
                } else {
                    createBalloon()
                }

                layoutWithoutBonuses.show()
            } else {
                layoutWithoutBonuses.hide()
            }
        }
    }

    private fun bindWithBonuses(data: BonusesUiModel) {
        binding.apply {
            layoutWithoutBonuses.hide()

            // When nothing is applied yet, the maximum is shown instead. For example, apply 0 with
            // a maximum of 500 displays 500.
            val bonusesToApply =
                if (data.bonusesToApply() > 0) data.bonusesToApply()
                else data.maximumBonuses()

            tvBonuses.setText(
                context.getString(
                    R.string.partial_bonuses_input_hint,
                    resources.getQuantityString(
                        R.plurals.rub_bonus_plural,
                        bonusesToApply,
                        bonusesToApply
                    )
                )
            )
            tvBonusesDescription.text = context.getString(R.string.text_bonus_reward, data.bonusesReward().toString())

            bindPartialPayment(data)

            // This replaces any balloon left over from an earlier bind.
            balloon = createBonusesBalloon(data)

            layoutWithBonuses.show()
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // Both the icon and the show-more text open the same balloon, anchored below whichever
            // view was clicked.
            icInfoWithBonuses.setOnClickListener(::showInfoBalloonOnIconClick)

            tvShowMoreInfo.setOnClickListener(::showInfoBalloonOnInfoClick)
        }
    }

    private fun showInfoBalloonOnIconClick(view: View) {
        balloon?.showAlignBottom(view)
    }

    private fun showInfoBalloonOnInfoClick(view: View) {
        balloon?.showAlignBottom(view)
    }

    private fun layoutSwitchLeft() {
        // The left variant places the switch at the parent's top-start. tvBonuses sits to its
        // right, the icon sits between tvBonuses and the parent end, and the description goes
        // under the switch.
        binding.tvBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints {
                startToEnd = binding.switchUseBonuses.id
                topToTop = binding.switchUseBonuses.id
                bottomToBottom = binding.switchUseBonuses.id
            }
            marginStart = resources.getDimensionPixelOffset(R.dimen.start_margin)
        }

        binding.icInfoWithBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints {
                endToEnd = PARENT_ID
                startToEnd = binding.tvBonuses.id
                topToTop = binding.switchUseBonuses.id
                bottomToBottom = binding.switchUseBonuses.id
            }
        }

        binding.switchUseBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints {
                topToTop = PARENT_ID
                startToStart = PARENT_ID
            }
        }

        binding.tvBonusesDescription.updateLayoutParams<LayoutParams> {
            applyConstraints {
                topToBottom = binding.switchUseBonuses.id
                startToStart = binding.switchUseBonuses.id
            }
            topMargin = resources.getDimensionPixelOffset(R.dimen.start_margin)
        }
    }

    private fun layoutSwitchRight() {
        // The right variant pins the switch to the parent's top-end, with tvBonuses and the icon
        // chained before it. marginStart is reset to 0 so the left variant's margin does not carry
        // over.
        binding.tvBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints {
                topToTop = PARENT_ID
                startToStart = PARENT_ID
                endToStart = binding.icInfoWithBonuses.id
            }
            marginStart = 0
        }

        binding.icInfoWithBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints {
                endToStart = binding.switchUseBonuses.id
                startToEnd = binding.tvBonuses.id
            }
        }

        binding.switchUseBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints {
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
            }
        }

        binding.tvBonusesDescription.updateLayoutParams<LayoutParams> {
            applyConstraints {
                endToStart = binding.switchUseBonuses.id
                startToStart = PARENT_ID
                topToBottom = binding.tvBonuses.id
            }
            // The top margin uses a different dimension than the left variant and is overwritten
            // on every switch between variants.
            topMargin = resources.getDimensionPixelOffset(R.dimen.start_margin_bottom)
        }
    }

    // Сбрасывает прежние привязки перед применением новых
    private fun LayoutParams.applyConstraints(block: LayoutParams.() -> Unit) {
        // All eight anchors are cleared before the block runs, so nothing from the other variant
        // lingers. Without this, switching left to right would keep tvBonuses' startToEnd on the
        // switch alongside its new startToStart on the parent.
        topToTop = UNSET
        topToBottom = UNSET
        startToStart = UNSET
        endToStart = UNSET
        endToEnd = UNSET
        startToEnd = UNSET
        bottomToBottom = UNSET
        bottomToTop = UNSET
        block()
    }

    fun setPartialPaymentClickListener(clickListener: OnClickListener?) {
        // Passing null removes the listener from the partial-payment view.
        binding.partialPayment.setOnClickListener(clickListener)
    }

    fun setSwitchCheckedListener(onClick: ((Boolean) -> Unit)?) {
        with(binding.switchUseBonuses) {
            // The callback receives isChecked as read inside the click handler, after the switch
            // has already toggled. A null callback clears the listener.
            onClick?.let { check ->
                setOnClickListener {
                    check(isChecked)
                }
            } ?: setOnClickListener(null)
        }
    }

    fun bind(data: BonusesUiModel) {
        // Both conditions must hold for the view to show. For example, bonuses enabled with reward
        // 50, fullPaymentsCount 2 and maximum 300 goes to bindWithBonuses, while a maximum of 0
        // goes to bindWithoutBonuses.
        if (
            data.isBonusesEnabled() &&
            data.bonusesReward() > 0
        ) {
            if (
                data.fullPaymentsCount() > 0 &&
                data.maximumBonuses() > 0
            ) {
                bindWithBonuses(data)
            } else {
                bindWithoutBonuses(data)
            }
            this.show()
        } else {
            this.hide()
        }
    }

    /**
     * Принудительный контроль доступности View для редактирования в зависимости от свитчера
     * @param value - флаг, при котором доступность View зависит от состояния свитчера
     */
    fun setChangeEnabledOnChecked(value: Boolean){
        changeEnabledOnChecked = value
        // When the link is off, the view is forced enabled no matter what state the switch is in.
        isEnabled = if (value) binding.switchUseBonuses.isChecked else true
    }

    fun setChecked(isChecked: Boolean){
        binding.switchUseBonuses.isChecked = isChecked
        // The enabled state follows the switch only while the link set by
        // setChangeEnabledOnChecked is active.
        if (changeEnabledOnChecked) {
            isEnabled = isChecked
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the description and the partial-payment view receive the new state, in addition to
        // this container.
        binding.tvBonusesDescription.isEnabled = enabled
        binding.partialPayment.isEnabled = enabled
    }

    /**
     * The declaration order is the ordinal mapping for the XML integer, so reordering these
     * entries changes how existing layouts are read.
     */
    enum class SwitchPosition {
        SWITCH_RIGHT,
        SWITCH_LEFT
    }
}
