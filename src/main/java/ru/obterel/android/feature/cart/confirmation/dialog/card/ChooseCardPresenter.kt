/*
 * Holds the card form's state for ChooseCardFragment and turns it into a payment card result. The
 * fragment's setters copy each field into private strings. pay validates them in a fixed order,
 * then builds a cryptogram from the number, expiry and CVV with the public key, and sends back a
 * PaymentCardModel mapped by UserMapper. On the first attach it loads the cart to show the total.
 * setPublicKey must run before pay, since the lateinit key is read there.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.quasavia.sdk.card.Card
import mapper.UserMapper
import app.cart2.GetCartUseCase
import views.ChooseCardView
import model.Cart
import cards.ChangeInfo
import observer.Observer2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ru.obterel.android.R

@InjectViewState
class ChooseCardPresenter @Inject constructor(
    private val userMapper: UserMapper,
    private val getLastObtainedCartUseCase: GetCartUseCase,
) : MvpPresenter<ChooseCardView>() {
    private lateinit var publicKey: String

    /**
     * When set, pay skips the form and returns the card by this id.
     */
    private var selectedCardId: Int? = null

    private var cardInfo: Cart? = null

    private val compositeDisposable = CompositeDisposable()

    private var cardHolder: String = ""
    private var cardNumber: String = ""
    private var cardCvv: String = ""
    private var cardExpDate: String = ""
    private var saveCard: Boolean = true

    override fun attachView(view: ChooseCardView) {
        super.attachView(view)
        // Runs on every attach, not only the first, so a recreated view is refilled. On the first
        // attach all four values are still empty strings.
        viewState.fillCardFields(cardNumber, cardHolder, cardExpDate, cardCvv)
    }

    /**
     * A null result means no cryptogram was produced; pay then shows the payment error instead of
     * returning a card.
     */
    fun createCryptogram(number: String, cardExp: String, cardSvv: String): String? =
        Card.cardCryptogram(number, cardExp, cardSvv, publicKey)

    fun returnCard(paymentCard: ChangeInfo) {
        viewState.sendCardResult(userMapper.toPaymentCardModel(paymentCard))
    }

    fun loadLastCart() {
        // On success the cart is kept and its totalAmountClean labels the pay button; on failure a
        // generic error is shown.
        getLastObtainedCartUseCase.execute(
            observer = object : Observer2<Cart>() {
                override fun onSuccess(result: Cart) {
                    cardInfo = result
                    viewState.showTotalAmount(result.totalAmountClean)
                }

                override fun onError(e: Throwable) {
                    viewState.showDefaultError()
                }
            },
            null,
        )
    }

    /**
     * The checks run top to bottom and stop at the first failure, so each call marks only one
     * field. For example, an invalid number together with an empty holder reports only the number.
     */
    fun validateInput(): Boolean {
        when {
            cardNumber.isEmpty() -> {
                viewState.showFieldError(CardState.CardNumber(isEmptyError = true))
                return false
            }

            !Card.isValidNumber(cardNumber) -> {
                viewState.showFieldError(CardState.CardNumber(isEmptyError = false))
                return false
            }

            cardHolder.isEmpty() -> {
                viewState.showFieldError(CardState.CardHolder())
                return false
            }

            cardExpDate.isEmpty() -> {
                viewState.showFieldError(CardState.CardExpDate(isEmptyError = true))
                return false
            }

            !Card.isValidExpDate(cardExpDate) -> {
                viewState.showFieldError(CardState.CardExpDate(isEmptyError = false))
                return false
            }

            cardCvv.isEmpty() -> {
                viewState.showFieldError(CardState.CardCVV())
                return false
            }
        }

        return true
    }

    fun setCardCvv(s: String) {
        cardCvv = s
    }

    fun setCardHolder(s: String) {
        cardHolder = s
    }

    fun setCardExpDate(s: String) {
        cardExpDate = s
    }

    fun setCardNumber(s: String) {
        cardNumber = s
    }

    fun setPublicKey(publicKey: String) {
        this.publicKey = publicKey
    }

    fun setSaveCard(isChecked: Boolean) {
        saveCard = isChecked
    }

    fun pay() {
        if (selectedCardId == null) {
            if (validateInput()) {
                // No cryptogram (the card was refused) means no payment, which the form says.
                createCryptogram(cardNumber, cardExpDate, cardCvv)
                    ?.let { returnCard(ChangeInfo(cardHolder, it, saveCard)) }
                    ?: viewState.showMessage(R.string.cart_details_payment_error)
            }
        } else {
            returnCard(ChangeInfo(selectedCardId!!))
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * The cart is loaded once, on the first attach, not again when the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLastCart()
    }
}
