/*
 * Bottom-sheet form where the user types a card's number, holder name, expiry date and CVV, then
 * pays. Each field's text listener copies the current value into ChooseCardPresenter, which keeps
 * the form state and validates it when the pay button is clicked. The presenter answers through
 * the ChooseCardView methods: showFieldError marks one field, showTotalAmount labels the button,
 * and sendCardResult hands the resulting PaymentCardModel on through the fragment result API. The
 * presenter is injected in onCreate and receives the public key from the arguments that
 * newInstance sets.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import android.os.Bundle
import android.os.LocaleList
import android.text.Editable
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.di.CartComponent
import app.view.base.viewBinding
import views.ChooseCardView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import java.util.Locale
import javax.inject.Inject
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentChooseCardBinding
import ru.obterel.android.model.PaymentCardModel
import ru.obterel.android.view.base.BaseBottomSheet
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import cards.CardMaskProvider
import utils.PriceFormatter
import utils.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import cards.CardNumberWatcher

class ChooseCardFragment : BaseBottomSheet(), ChooseCardView {
    private val binding: FragmentChooseCardBinding by viewBinding(FragmentChooseCardBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: ChooseCardPresenter

    override val layoutResId: Int = R.layout.fragment_choose_card

    @ProvidePresenter
    fun createPresenter(): ChooseCardPresenter {
        // The key is required: !! throws if the fragment was built without the arguments that
        // newInstance puts in.
        val publicKey = requireArguments().getString("ru.cybernevod.sushisell.extra.PUBLIC_KEY")!!
        return presenter.apply { setPublicKey(publicKey) }
    }

    /**
     * Kept after setupViews because onExpDateChanged reads the mask's formatted text from it. It
     * is null until setupViews runs.
     */
    private var maskWatcher: MaskFormatWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is already set whenever
        // createPresenter returns it; reading it unset would throw.
        getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = with(binding) {
        this.cardNumberField.addTextWatcher(CardNumberWatcher(10))
        this.cardNumberField.setTextChangedListener(::onCardNumberChanged)
        this.cardHolderField.setImeHintLocales(LocaleList(Locale.ENGLISH))
        this.cardHolderField.setTextChangedListener(::onCardHolderChanged)
        // With isForbidInputWhenFilled set on the terminated mask, typing stops once the expiry
        // mask is full, so the field never holds more than one complete date.
        MaskImpl.createTerminated(CardMaskProvider.expiryDateMask()).apply {
            isForbidInputWhenFilled = true
        }.also {
            maskWatcher = MaskFormatWatcher(it)
        }
        this.cardExpDateField.addTextWatcher(maskWatcher)
        this.cardExpDateField.setTextChangedListener(::onExpDateChanged)
        this.cardCvvField.setTextChangedListener(::onCvvChanged)
        this.saveCardCheckbox.setOnCheckedChangeListener(::onSaveCardChecked)
        this.payButton.setOnClickListener { onPayClicked() }
    }

    private fun onCardNumberChanged(s: Editable?) =
        presenter.setCardNumber(s?.toString().orEmpty())

    private fun onCardHolderChanged(s: Editable?) =
        presenter.setCardHolder(s?.toString().orEmpty())

    private fun onExpDateChanged(s: Editable?) {
        // Sends the text as the mask formats it rather than the raw Editable, so the presenter
        // stores the same string whose length is checked below.
        presenter.setCardExpDate(maskWatcher!!.mask.toString())

        // A complete MM/YY value moves the focus on to the CVV field
        if (maskWatcher!!.mask.toString().length == 5) {
            // Any later change that still leaves five characters requests focus again; shorter
            // values leave the focus where it is.
            binding.cardCvvField.requestInputFocus()
        }
    }

    private fun onCvvChanged(s: Editable?) =
        presenter.setCardCvv(s?.toString().orEmpty())

    private fun onSaveCardChecked(buttonView: CompoundButton, isChecked: Boolean) =
        presenter.setSaveCard(isChecked)

    private fun onPayClicked() {
        presenter.pay()
    }

    /**
     * Publishes the card under a fixed request key for whichever fragment result listener is
     * registered for it. The sheet does not dismiss itself here.
     */
    override fun sendCardResult(paymentCard: PaymentCardModel) {
        setFragmentResult(
            "ru.cybernevod.sushisell.CHOOSE_CARD_DIALOG",
            bundleOf(
                "ru.cybernevod.sushisell.CHOOSE_CARD" to paymentCard
            )
        )
    }

    fun close() {
        dismiss()
    }

    /**
     * The presenter calls this only after the cart loads successfully, so until then the button
     * keeps its layout text.
     */
    override fun showTotalAmount(totalAmountClean: Float) {
        binding.payButton.text = getString(
            R.string.general_price_formatter, PriceFormatter.format(totalAmountClean)
        )
    }

    /**
     * Only the number and expiry branches choose a message by isEmptyError. Holder and CVV always
     * show their empty-field message, which matches the presenter checking those two only for
     * emptiness.
     */
    override fun showFieldError(state: CardState) {
        when (state) {
            is CardState.CardNumber -> {
                binding.cardNumberField.isErrorEnabled = true
                binding.cardNumberField.setTextError(
                    getString(
                        when (state.isEmptyError) {
                            true -> state.emptyFieldError
                            false -> state.inputFieldError
                        }
                    )
                )
            }

            is CardState.CardHolder -> {
                binding.cardHolderField.setTextError(getString(state.emptyFieldError))
                binding.cardHolderField.isErrorEnabled = true
            }

            is CardState.CardExpDate -> {
                binding.cardExpDateField.setTextError(
                    getString(
                        when (state.isEmptyError) {
                            true -> state.emptyFieldError
                            false -> state.inputFieldError
                        }
                    )
                )
                binding.cardExpDateField.isErrorEnabled = true
            }

            is CardState.CardCVV -> {
                binding.cardCvvField.setTextError(getString(state.emptyFieldError))
                binding.cardCvvField.isErrorEnabled = true
            }
        }
    }

    /**
     * Called from the presenter's attachView, so a recreated view gets back the values typed
     * before.
     */
    override fun fillCardFields(cardNumber: String, cardHolder: String, cardMonthYear: String, cardCvv: String) =
        with(binding) {
            cardNumberField.text = cardNumber
            cardHolderField.text = cardHolder
            cardExpDateField.text = cardMonthYear
            cardCvvField.text = cardCvv
        }

    fun showError() = SnackbarHelper.showSnackbarResource(this, R.string.general_something_wrong, Snackbar.LENGTH_SHORT)

    companion object {
        // Builds the sheet with its arguments. createPresenter reads the public key from them, so
        // a fragment created without newInstance throws.
        fun newInstance(
            publicKey: String,
            gateway: String
        ) = ChooseCardFragment().apply {
            arguments = Bundle().apply {
                putString("ru.cybernevod.sushisell.extra.PUBLIC_KEY", publicKey)
                putString("ru.cybernevod.sushisell.extra.GATEWAY", gateway)
            }
        }
    }
}
