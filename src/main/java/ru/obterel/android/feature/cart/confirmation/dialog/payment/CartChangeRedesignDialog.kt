/*
 * Bottom sheet that shows the order amount and a row of tabs with the larger sums the customer
 * might pay in cash, so change can be prepared. CartChangePresenter drives it through
 * renderChange, sendResult and close. Each tab, and the without-change button, calls
 * presenter.selectChange and then disables every view under the root so no second choice is made.
 * sendResult posts an empty fragment result under the change request key, which
 * CartPaymentFragment waits for.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.di.CartComponent
import app.view.base.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogCartChangeRedesignBinding
import ru.obterel.android.view.base.BaseBottomSheet
import ru.obterel.android.view.component.design_system.DalterelTab
import utils.PriceFormatter
import views.CartChangeView
import views.DialogHelper
import javax.inject.Inject
import kotlin.math.roundToInt

class CartChangeRedesignDialog : BaseBottomSheet(), CartChangeView {

    private val binding: DialogCartChangeRedesignBinding by viewBinding(DialogCartChangeRedesignBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: CartChangePresenter

    override val layoutResId: Int = R.layout.dialog_cart_change_redesign

    companion object {

        fun newInstance() = CartChangeRedesignDialog()
    }

    /**
     * Варианты сумм, с которых нужна сдача: комбинации купюр, превышающие сумму заказа
     */
    private fun calculateBanknotes(sum: Int, banknotes: List<Int>?): List<Int> {
        // For each note it takes the largest multiple below sum, tops it up with each note until
        // it reaches sum, then drops whole notes while it stays at or above sum. Example: for sum
        // 1230 and the default notes, the result is 1250, 1300, 1400, 1500, 2000, 5000.
        if (sum <= 0) return emptyList()

        val notes = banknotes ?: listOf(5000, 2000, 1000, 500, 200, 100, 50)
        val result = mutableSetOf<Int>()

        notes.forEach { note ->
            var n = sum / note
            var multiple = n * note

            // When sum is an exact multiple, one note is removed so the result stays strictly
            // above sum: for sum 1000 and note 1000, n becomes 0 and multiple becomes 0.
            if (multiple == sum) {
                n--
                multiple -= note
            }

            notes.forEach { secondNote ->
                var amount = multiple + secondNote

                while (amount < sum) {
                    amount += secondNote
                }

                repeat(n) {
                    if (amount - note >= sum) amount -= note
                }

                // Amounts equal to sum are dropped, and the set removes duplicates before sorting.
                if (amount > sum) result.add(amount)
            }
        }

        return result.toList().sorted()
    }

    private fun createTab(title: String, onClickEvent: (String) -> Unit): DalterelTab {
        return DalterelTab(requireContext()).apply {
            text = title
            setTabSize(DalterelTab.TabSize.S)
            setOnClickListener {
                onClickEvent(title)
                DialogHelper.setViewsEnabled(binding.root, false)
            }
        }
    }

    override fun renderChange(amountClean: Float, banknotes: List<Int>?) {
        binding.amount.text = PriceFormatter.formatAmount(amountClean)

        // The amount is rounded to the nearest whole number, so 1229.6 becomes 1230.
        calculateBanknotes(amountClean.roundToInt(), banknotes).forEach { change ->
            binding.tabs.addView(createTab(PriceFormatter.formatChange(change)) {
                presenter.selectChange(change.toString())
            })
        }
    }

    private fun setupCloseButton() {
        binding.withoutChange.setOnClickListener {
            presenter.selectChange("0")
            DialogHelper.setViewsEnabled(binding.root, false)
        }
    }

    override fun close() = dismiss()

    override fun onCreate(savedInstanceState: Bundle?) {
        // providePresenter returns this injected field, so it has to be set before the presenter
        // is first requested.
        this.getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
    }

    override fun sendResult() {
        setFragmentResult("ru.cybernevod.sushisellCart.Change.REQUEST.KEY", bundleOf())
    }

    @ProvidePresenter
    fun providePresenter(): CartChangePresenter = presenter
}
