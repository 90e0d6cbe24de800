/*
 * Renders the cart confirmation screen and passes the user's choices to CartConfirmationPresenter,
 * which calls back through the CartConfirmationView methods to fill in totals, address, delivery
 * time, payment type and errors. Taps on the rows either go to the presenter or open child
 * dialogs, whose results come back through fragment result listeners registered on the child
 * fragment manager in onViewCreated. Payments leave the screen through PaymentActivity, a bank app
 * or an SBP dialog. Their results return in onActivityResult, which either creates the order or
 * hides the loading overlay and shows a payment error. appRouter replaces the whole screen stack
 * after an order or a stop-list choice, while router only exits this screen.
 */
package ru.obterel.android.feature.cart.confirmation

import app.view.base.viewBinding
import app.view.base.BaseFragment
import J8.SavedPaymentType
import K8.FragmentCartConfirmationBinding
import Ka.DeliveryTermsBuilder
import Ka.DeliveryTermsDialog
import M8.ScreenComponent
import O9.CartConfirmationView
import Oa.PaymentCard
import Oa.PaymentTypeModel
import T9.DeliveryTimeDialog
import Tb.BankPaymentLauncher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.gms.wallet.PaymentData
import dev.chrisbanes.insetter.applyInsetter
import f9.Address
import f9.CardsResponse
import f9.Cart
import f9.CartDeliveryMethod
import f9.Compensation
import f9.PaymentTypes.PaymentType
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.AppScreens
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.component.design_system.DalterelButton
import ru.obterel.android.view.dialog.StopListDialog
import ta.StopListNewDialog
import u1.Router
import vb.DateFormatter
import vb.DateUtils
import vb.JsonConverter
import vb.PriceFormatter
import utils.Toaster
import xb.hide
import xb.show

/**
 * Keeps no screen state of its own beyond the view binding and the isLoadingShowed flag;
 * everything displayed is pushed in by the presenter through the view interface.
 */
class CartConfirmationFragment : BaseFragment(), CartConfirmationView {
    @InjectPresenter
    lateinit var presenter: CartConfirmationPresenter

    /**
     * Used by openOrder and openMain, which both replace the root screen rather than pushing onto
     * it.
     */
    @Inject
    lateinit var appRouter: Router

    /**
     * Used only by the toolbar tap to leave this screen.
     */
    @Inject
    lateinit var router: Router

    private val binding by viewBinding(FragmentCartConfirmationBinding::bind)

    private var isLoadingShowed: Boolean = false

    companion object

    override fun getLayoutId(): Int? = R.layout.fragment_cart_confirmation

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit routers are assigned before any
        // base-class code in onCreate can reach them.
        getComponent(ScreenComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // The listeners are tied to viewLifecycleOwner, so they are registered again each time the
        // view is recreated and stop receiving results once it is destroyed.
        registerResultListeners()
        setupBonuses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PaymentActivity.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        presenter.createOrder("card online")
                    }

                    else -> {
                        // Any result other than RESULT_OK, including the user backing out, hides
                        // the loading overlay and shows the same payment error.
                        showLoading(false)
                        showError(R.string.cart_confirmation_error_payment)
                    }
                }
            }

            // Result of the payment data request started with request code 42
            42 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The returned PaymentData is serialised to JSON and turned into a payment
                        // token, which the presenter then uses to continue the order.
                        val paymentJson = PaymentData.getFromIntent(data!!)!!.toJson()
                        presenter.onPaymentDataReceived(JsonConverter.toPaymentToken(paymentJson))
                    }

                    else -> {
                        showLoading(false)
                        showError(R.string.cart_confirmation_error_payment)
                    }
                }
            }
        }
    }

    /**
     * Fills the totals block from the cart. Whether the paid-delivery row is shown depends on
     * cart.deliveryType.
     */
    private fun renderCart(cart: Cart, deliveryMethod: CartDeliveryMethod.DeliveryType?) {
        binding.cartSum.visibility = View.VISIBLE

        binding.cartSum.text = PriceFormatter.formatPrice(cart.cartPrice)

        // getQuantityString picks the plural form from the count and also formats the count into
        // the text, so counts of 1 and 5 get different word forms.
        if (cart.bonusesGained > 0) {
            binding.bonusesGained.text = resources.getQuantityString(
                R.plurals.bonuses_number,
                cart.bonusesGained,
                cart.bonusesGained
            )
            binding.bonusesGained.show()
            binding.bonusesGainedTitle.show()
        } else {
            binding.bonusesGained.hide()
            binding.bonusesGainedTitle.hide()
        }

        // The shown discount adds the first compensation's amount to the cart discount. For
        // example, a discount of 100 and a compensation of 50 show 150. The sum is computed again
        // for the text.
        if (cart.discount + compensationAmount(cart) > 0) {

            binding.discountSize.show()
            binding.discountSizeTitle.show()

            binding.discountSize.text =
                PriceFormatter.formatPrice(cart.discount + compensationAmount(cart))
        } else {
            binding.discountSize.hide()
            binding.discountSizeTitle.hide()
        }

        if (cart.bonusesLose > 0) {
            binding.bonusesLose.text =
                resources.getQuantityString(
                    R.plurals.bonuses_number,
                    cart.bonusesLose,
                    cart.bonusesLose
                )
            binding.bonusesLose.show()
            binding.bonusesLoseTitle.show()
        } else {
            binding.bonusesLose.hide()
            binding.bonusesLoseTitle.hide()
        }

        // The promocode row is hidden every time the cart is rendered.
        binding.promocodeSize.visibility = View.GONE

        binding.totalSum.text = PriceFormatter.formatPrice(cart.totalPrice)
        // A missing delivery price counts as free delivery.
        var deliveryPrice = cart.deliveryPrice ?: 0.0

        // Delivery is free once the cart reaches the threshold
        cart.freeDeliveryFrom?.let {
            // For example, freeDeliveryFrom 1500 with itemsPrice 1600 makes delivery free. A
            // threshold of 0 or less is ignored, so the delivery price stays as it is.
            if (it > 0 && cart.itemsPrice >= it) {
                deliveryPrice = 0.0
            }
        }

        // The row appears only when delivery still costs something after the threshold check and
        // the order is delivered to an address.
        if (deliveryPrice > 0 && cart.deliveryType == CartDeliveryMethod.DeliveryType.DELIVERY) {
            binding.cntrPaidDelivery.show()

            binding.paidDeliveryPrice.text = PriceFormatter.formatAmount(deliveryPrice)
        }
    }

    /**
     * Only the first compensation counts toward the discount. An empty list gives 0, which leaves
     * the discount sum unchanged.
     */
    private fun compensationAmount(cart: Cart): Float {

        return if (cart.compensations.isEmpty()) {
            0f
        } else {
            cart.compensations.first().amount
        }
    }

    override fun showAddress(
        title: String,
        city: String,
        subtitle: String?,
        isPrivateHouse: Boolean?,
        isSelfOrderType: Boolean
    ) {
        with(binding) {
            addressSelectionTitle.text = formatAddress(city, title)
            // The subtitle is hidden only when the address is not a private house and there is no
            // subtitle text. For a private house, a fixed string replaces whatever subtitle was
            // passed.
            if (isPrivateHouse != true && (subtitle == null || subtitle.isEmpty())) {
                addressSelectionSubtitle.hide()
            } else {
                addressSelectionSubtitle.show()
                val deliveryPoint =
                    if (isPrivateHouse == true) getString(R.string.address_in_house)
                    else subtitle
                addressSelectionSubtitle.text = deliveryPoint
                // The colour is set back to the default text colour because showAddressRequired
                // may have turned this same view red.
                addressSelectionSubtitle.setTextColor(
                    ContextCompat.getColor(root.context, R.color.design_system_text_default)
                )
            }
            // The pickup chevron is added only for self-pickup orders.
            if (isSelfOrderType) {
                addressSelectionTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pickup_chevron, 0, 0, 0
                )
            }
        }
    }

    override fun setCompensationAvailable(canUseCompensation: Boolean) {
        if (canUseCompensation) {
            binding.cartPayByCompensation.show()
        } else {
            binding.cartPayByCompensation.hide()
        }
    }

    override fun setCompensations(compensation: List<Compensation>) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so this method can be called from any thread.
        requireActivity().runOnUiThread {
            showCompensation(compensation, this)
        }
    }

    override fun setSubmitEnabled(
        isEnabled: Boolean,
        type: CartDeliveryMethod.DeliveryType?,
        paymentTypeModel: PaymentTypeModel
    ) {
        binding.submitButton.isEnabled = isEnabled

        // The email field needs three things: the submit button is enabled, the payment type
        // requires an email, and a payment type has actually been chosen. UNDEFINED is excluded
        // separately because isEmailRequired returns true for it.
        binding.emailET.visibility =
            if (isEnabled && isEmailRequired(paymentTypeModel) && paymentTypeModel.id != PaymentType.UNDEFINED.id)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * The skeleton and the real content swap visibility, so only one of them is shown at a time.
     */
    override fun showSkeleton(show: Boolean) {
        if (show) {
            binding.shimmerLayout.layoutShimmer.c()
            binding.shimmerLayout.layoutShimmer.show()
            binding.scrollView.hide()
        } else {
            binding.shimmerLayout.layoutShimmer.d()
            binding.shimmerLayout.layoutShimmer.hide()
            binding.scrollView.show()
        }
    }

    override fun showLoading(value: Boolean) {
        // While isLoadingShowed is true, requests to hide the overlay are ignored. Requests to
        // show it always apply.
        if (isLoadingShowed && !value) return

        binding.loadingLayout.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * The title shows either the chosen or the earliest delivery time. The subtitle depends on the
     * delivery type, and a SELF_CAR cart without a date gets its own text.
     */
    override fun showDeliveryTime(cart: Cart) {
        if (cart.deliveryDate != null) {
            // Kotlin's != compares the two Dates by value, so a chosen time equal to the minimum
            // shows the minimum.
            if (cart.minDeliveryDate != cart.deliveryDate) {
                val date = cart.deliveryDate!!
                // Selected time is shown only if it is at least a minute after the earliest one
                if (date.time - (cart.minDeliveryDate?.time ?: 0L) >= 60000L) {
                    val selectedDate = cart.deliveryDate
                    // A chosen date at epoch 0 is treated as no choice and falls back to the
                    // earliest time.
                    if (selectedDate == null || selectedDate.time != 0L) {
                        binding.timeSelectionTitle.text = formatDateTime(cart.deliveryDate, cart.timeZone)
                    } else {
                        binding.timeSelectionTitle.text = formatDateTime(cart.minDeliveryDate, cart.timeZone)
                    }
                } else {
                    binding.timeSelectionTitle.text = formatDateTime(cart.minDeliveryDate, cart.timeZone)
                }
            } else {
                binding.timeSelectionTitle.text = formatDateTime(cart.minDeliveryDate, cart.timeZone)
            }
            if (cart.deliveryType == CartDeliveryMethod.DeliveryType.DELIVERY) {
                binding.timeSelectionSubtitle.text = getString(R.string.delivery_time_hint)
                binding.timeSelectionSubtitle.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.design_system_text_secondary)
                )
                binding.timeSelectionSubtitle.show()
            } else if (cart.deliveryType == CartDeliveryMethod.DeliveryType.SELF) {
                // For self pickup, the toolbar title changes and the delivery hint is hidden.
                binding.toolbar.setTitleText(getString(R.string.self_pickup_time))
                binding.timeSelectionSubtitle.hide()
            }
        } else if (cart.deliveryType == CartDeliveryMethod.DeliveryType.SELF_CAR && cart.selfCarInfo != null) {
            binding.timeSelectionSubtitle.text = cart.selfCarInfo
            binding.timeSelectionSubtitle.show()
            binding.timeSelectionSubtitle.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.design_system_text_default)
            )
            binding.timeSelectionTitle.text = requireActivity().getString(R.string.car_pickup)
        } else {
            binding.timeSelectionSubtitle.hide()
            // Any other cart without a date shows a dash and no subtitle.
            binding.timeSelectionTitle.text = "-"
        }
    }

    private fun formatAddress(city: String, street: String): String {
        // When there is a city, it goes through the street_abbr resource and is placed before the
        // street. An empty city leaves only the street.
        return if (city.isNotEmpty()) {
            "${getString(R.string.street_abbr, city)} $street"
        } else {
            street
        }
    }

    /**
     * Builds a short time label in the given time zone. A null date gives an empty string.
     */
    private fun formatDeliveryTime(date: Date?, interval: Int?, timeZone: String?): String {
        date ?: return ""
        val isTodayDate = DateUtils.isToday(date, timeZone)
        // The day before the date is today, so the date is tomorrow
        val isTomorrowDate = DateUtils.isToday(Date(date.time - 86400000L), timeZone)
        val time = DateFormatter.format(DateFormatter.Pattern.TIME_24H, date, timeZone)

        // The interval is divided by 60 with integer division, so 90 becomes 1 and anything under
        // 60 becomes 0. In this file the method is only called with a null interval, so one of the
        // today, tomorrow or date branches applies.
        return if (interval != null) {
            String.format(
                "≈ %s, к %s",
                resources.getQuantityString(
                    R.plurals.hours_number,
                    interval / 60,
                    interval / 60
                ),
                time
            )
        } else if (isTodayDate) {
            String.format("Сегодня, к %s", time)
        } else if (isTomorrowDate) {
            String.format("Завтра, к %s", time)
        } else {
            String.format(
                "%s к %s",
                DateFormatter.format(
                    DateFormatter.Pattern.DATE_DAY_MONTH_DOTTED,
                    date,
                    timeZone
                ),
                time
            )
        }
    }

    /**
     * Joins the full weekday-and-date text with the 24-hour time in the cart's time zone. A null
     * date gives an empty string.
     */
    private fun formatDateTime(date: Date?, timeZone: String?): String {
        date ?: return ""
        val time = DateFormatter.format(DateFormatter.Pattern.TIME_24H, date, timeZone)
        val dateWithTime = String.format(
            "%s %s",
            DateFormatter.format(DateFormatter.Pattern.DATE_DAY_OF_WEEK_DAY_FULL_MONTH, date, timeZone),
            time
        )

        // Formatted weekday names can start in lower case, so only the first character is
        // title-cased. The rest of the string is left as formatted.
        return dateWithTime.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }

    /**
     * Shows the minimum order sum from sessionData in the default colour. A minimum of 0 uses the
     * separate zero_order_sum text instead of an amount.
     */
    private fun updatePaymentSubtitle() {
        binding.paymentSelectionSubtitle.show()
        binding.paymentSelectionSubtitle.setTextColor(
            ContextCompat.getColor(binding.root.context, R.color.design_system_text_default)
        )

        val minOrderSum = sessionData.minOrderSum

        binding.paymentSelectionSubtitle.text = if (minOrderSum == 0) {
            getString(R.string.zero_order_sum)
        } else {
            getString(R.string.min_order_sum, PriceFormatter.formatAmount(minOrderSum.toDouble()))
        }
    }

    private fun formatPaymentTypeTitle(
        paymentType: PaymentTypeModel,
        savedCards: List<CardsResponse.SavedCard>
    ): String {
        // Plain payment types use their own title. A saved card shows its payment system and last
        // digits, and a saved SBP payment shows the selected bank. Each falls back to the type
        // title when the card id is not in the list or no bank is selected.
        return when (paymentType.savedType) {
            null -> paymentType.title

            SavedPaymentType.SAVED_CARD -> {
                val desiredCard = savedCards.firstOrNull { card ->
                    card.id == sessionData.selectedCardId
                }
                if (desiredCard == null) {
                    paymentType.title
                } else {
                    requireContext().getString(
                        R.string.card_mask,
                        desiredCard.paymentSystem,
                        desiredCard.lastDigits
                    )
                }
            }

            SavedPaymentType.SAVED_SBP ->
                sessionData.selectedSbpBank?.name?.let {
                    requireContext().getString(R.string.payment_bank, it)
                } ?: paymentType.title
        }
    }

    /**
     * Results arrive only from dialogs shown through childFragmentManager with these exact request
     * keys. The request keys and bundle keys must match the ones the payment and card dialogs set.
     */
    private fun registerResultListeners() {
        childFragmentManager.apply {
            setFragmentResultListener(
                "ru.cybernevod.sushisell.CHOOSE_PAYMENT_TYPE_DIALOG",
                viewLifecycleOwner
            ) { _: String, bundle: Bundle ->
                println("setFragmentResultListener ChooseCardFragment")
                val paymentType: PaymentTypeModel? =
                    bundle.getParcelable("ru.cybernevod.sushisell.PAYMENT_TYPE")

                // A missing payment type is passed on as null. A missing card, by contrast, drops
                // the result before reaching the presenter.
                presenter.onPaymentTypeSelected(paymentType)
            }
            setFragmentResultListener(
                "ru.cybernevod.sushisell.CHOOSE_CARD_DIALOG",
                viewLifecycleOwner
            ) { _: String, bundle: Bundle ->
                val card = bundle.getParcelable<PaymentCard>("ru.cybernevod.sushisell.CHOOSE_CARD")
                    ?: return@setFragmentResultListener

                presenter.selectPaymentCard(card = card)
            }
        }
    }

    private fun setupBonuses() {
        // When bonuses are not hidden, the bonuses-only screen is embedded in its container under
        // a fixed tag. Its loading state then drives this screen's loading overlay.
        if (!sessionData.bonusesHidden) {
            childFragmentManager
                .p()
                .q(
                    R.id.payment_bonuses_container,
                    BonusesAndPromocodesFragment.create(
                        BonusesAndPromocodesFragment.ViewType.ONLY_BONUSES
                    ),
                    "SeparateBonusesAndPromoevents.TAG"
                )
                .h()
            BonusesAndPromocodesFragment.subscribeLoading(
                childFragmentManager,
                this
            ) { showLoading(it) }
            binding.paymentBonusesContainer.show()
        } else {
            binding.paymentBonusesContainer.hide()
        }
    }

    private fun updateUndefinedPayment(cart: Cart, paymentType: PaymentTypeModel) {
        // Cash payment for a delivery order is the only case that shows the minimum-order
        // subtitle. showPaymentType hides that subtitle just before calling this.
        if (paymentType.id == PaymentType.CASH.id && cart.deliveryType == CartDeliveryMethod.DeliveryType.DELIVERY) {
            updatePaymentSubtitle()
        }
    }

    private fun setupEmailField(paymentType: PaymentTypeModel, defaultEmail: String) {
        // The text listener is attached before the default email is written in.
        if (isEmailRequired(paymentType)) {
            binding.emailET.show()
            binding.emailET.setOnTextChangedListener { text ->
                presenter.onEmailChanged(text.toString())
            }
            binding.emailET.setText(defaultEmail)
        } else {
            binding.emailET.hide()
        }
    }

    /**
     * A payment type that has not been chosen overrides the title set earlier in showPaymentType.
     * It also hides the email field that setupEmailField may just have shown.
     */
    private fun updateUndefinedPaymentText(paymentType: PaymentTypeModel) {
        if (paymentType.id == PaymentType.UNDEFINED.id) {
            binding.paymentSelectionTitle.text = getString(R.string.select_payment_type)
            binding.emailET.hide()
        }
    }

    /**
     * Every type except CASH and CASHLESS counts as needing an email, including a null type and
     * UNDEFINED.
     */
    private fun isEmailRequired(paymentType: PaymentTypeModel?): Boolean {
        return (paymentType?.id != PaymentType.CASH.id) && (paymentType?.id != PaymentType.CASHLESS.id)
    }

    override fun showPaymentType(
        currentPaymentType: PaymentTypeModel,
        cart: Cart,
        cards: List<CardsResponse.SavedCard>,
        userEmail: String
    ) {
        // The order of the following calls matters: the subtitle is hidden first so that only cash
        // delivery re-shows it, and the UNDEFINED check runs after the email setup so that it can
        // hide the field again.
        binding.paymentSelectionTitle.text = formatPaymentTypeTitle(currentPaymentType, cards)

        binding.paymentSelectionSubtitle.hide()
        setupEmailField(currentPaymentType, userEmail)

        updateUndefinedPayment(cart, currentPaymentType)
        updateUndefinedPaymentText(currentPaymentType)
        updatePayButton(currentPaymentType)
    }

    private fun showPaymentDialog() {
        CartPaymentFragment()
            .apply { isCancelable = true }
            .show(childFragmentManager, "cart_payment")
    }

    override fun showMinProductCountError() {
        binding.paymentSelectionSubtitle.show()
        binding.paymentSelectionSubtitle.text = getString(R.string.min_prod_count)
        binding.paymentSelectionSubtitle.setTextColor(
            ContextCompat.getColor(binding.root.context, R.color.design_system_text_error)
        )
    }

    override fun showNoAddressError() {
        showError(R.string.no_delivery_address)
    }

    /**
     * Both the in-app payment page and the bank app are launched for the same invoice id. The
     * PaymentActivity result later arrives in onActivityResult.
     */
    override fun openCardPayment(bankInvoiceId: String, url: String) {
        PaymentActivity.open(this, url, null, bankInvoiceId)
        startBankPayment(bankInvoiceId)
    }

    private fun startBankPayment(bankInvoiceId: String) {
        BankPaymentLauncher().openBankApp(requireActivity(), bankInvoiceId)
    }

    override fun showStopList(stopList: List<StopListNewDialog.Item>, isCartEmpty: Boolean) {
        // Shown on the activity's fragment manager rather than the child one. The second argument
        // is true only when the cart still has items.
        StopListNewDialog.newInstance(stopList, !isCartEmpty).show(
            requireActivity().supportFragmentManager,
            "StopListNewDialog.TAG"
        )
    }

    override fun showStopListDialog() {
        val dialog = StopListDialog()
        // A true result leaves for the main screen. A false result retries the order confirmation.
        dialog.setOnResultListener { applicable ->
            when (applicable) {
                true -> openMain()
                false -> presenter.confirmOrder()
            }
        }
        dialog.show(childFragmentManager, "")
    }

    override fun showClosestSelfDialog() {
        // Not cancelable, so it can only be closed through its own controls.
        DeliveryClosestSelfDialog.newInstance().apply {
            isCancelable = false
        }.show(childFragmentManager, "ru.cybernevod.sushisell.DeliveryClosestSelfDialog")
    }

    /**
     * Puts the address row into its error state in red. showAddress restores the default colour
     * when an address arrives.
     */
    override fun showAddressRequired() {
        binding.addressSelectionSubtitle.show()

        binding.addressSelectionSubtitle.text = getString(R.string.address_input_label)
        binding.addressSelectionSubtitle.setTextColor(
            ContextCompat.getColor(binding.root.context, R.color.design_system_text_error)
        )
    }

    /**
     * Each title and subtitle pair shares one handler, so tapping either line of a row does the
     * same thing.
     */
    private fun bindClickListeners() {
        binding.toolbar.setOnClickListener {
            router.exit()
        }
        binding.timeSelectionTitle.setOnClickListener {
            presenter.onTimeSelectionClick()
        }
        binding.timeSelectionSubtitle.setOnClickListener {
            presenter.onTimeSelectionClick()
        }
        binding.paymentSelectionTitle.setOnClickListener {
            showPaymentDialog()
        }
        binding.paymentSelectionSubtitle.setOnClickListener {
            showPaymentDialog()
        }
        binding.addressSelectionTitle.setOnClickListener {
            presenter.onAddressSelectionClick()
        }
        binding.addressSelectionSubtitle.setOnClickListener {
            presenter.onAddressSelectionClick()
        }
        binding.submitButton.setOnClickListener {
            presenter.confirmOrder()
        }
        binding.cartPayByCompensation.setOnClickListener {
            CompensationDialog().apply {
                isCancelable = true
            }.show(childFragmentManager, "")
        }
        binding.cntrPaidDelivery.setOnClickListener {
            presenter.onPaidDeliveryClick()
        }
    }

    override fun showSbpPayment(url: String, qrUrl: String?, bankInvoiceId: String?, bankCachedPackage: String?) {
        // With a QR URL, the SBP dialog handles the payment. Otherwise PaymentActivity opens the
        // URL, and its qrUrl argument is null in that case.
        if (qrUrl != null) {
            SbpPaymentDialog
                .newInstance(
                    url, qrUrl, bankCachedPackage
                )
                .show(childFragmentManager, "ru.cybernevod.sushisell_sbp_payment_dialog")
        } else {
            PaymentActivity.open(this, url, qrUrl, bankInvoiceId)
        }
    }

    override fun showChooseCard(key: String, gateway: String) {
        ChooseCardFragment.newInstance(key, gateway)
            .apply { isCancelable = true }
            .show(childFragmentManager, "choose_card")
    }

    override fun showTimePicker(
        minDate: Date,
        currentCartDate: Date?,
        isDelivery: Boolean,
        isRestaurant: Boolean,
        displayTimeZone: String?
    ) {
        // Not cancelable, so the dialog has to be closed through its own buttons.
        DeliveryTimeDialog().apply {
            arguments = DeliveryTimeDialog.createArguments(
                minDate,
                currentCartDate,
                isDelivery,
                isRestaurant,
                displayTimeZone
            )
            isCancelable = false
        }.also {
            it.show(childFragmentManager, "")
            // The dialog is handed to the presenter after show, so the presenter can act on the
            // open dialog.
            presenter.setTimeDialog(it)
        }
    }

    override fun showDeliveryTerms(cart: Cart) {
        val info = DeliveryTermsBuilder().build(cart)
        DeliveryTermsDialog.newInstance(info).show(
            childFragmentManager,
            "ru.cybernevod.sushisell.DeliveryTermsDialog"
        )
    }

    override fun openOrder(orderNumber: Int?) {
        // resetStack and SHOW_ORDER make the main screen the only screen, opened straight on the
        // new order.
        appRouter.newRootScreen(
            AppScreens.mainScreen(MainActivity.StartAction.SHOW_ORDER, orderNumber, resetStack = true)
        )
    }

    override fun openMain() {
        appRouter.newRootScreen(AppScreens.mainScreen())
    }

    override fun showAddressConfirmation(address: Address) {
        AddressesConfirmationDialog.newInstance(address).show(
            childFragmentManager,
            "AddressesConfirmationDialog"
        )
    }

    override fun showTimeChangedDialog(
        message: String?,
        type: CartDeliveryMethod.DeliveryType?,
        date: Date?,
        gtoken: String?,
        paymentCard: PaymentCard?,
        displayTimeZone: String?
    ) {
        // Agreeing runs confirmOrder again. The question says delivery for DELIVERY orders and
        // preparation for any other type, followed by the new time from formatDeliveryTime.
        AlertDialog.Builder(requireContext())
            .o(message)
            .h(
                String.format(
                    "Сможем %s %s",
                    if (type == CartDeliveryMethod.DeliveryType.DELIVERY) {
                        "доставить"
                    } else {
                        "приготовить"
                    },
                    formatDeliveryTime(date, null, displayTimeZone)
                )
            )
            .d(false)
            .m("СОГЛАСЕН") { _, _ ->
                presenter.confirmOrder()
            }
            .j("Не согласен", null)
            .a()
            .show()
    }

    override fun showTemporaryUnavailable() {
        Toaster.show(
            this,
            getString(R.string.mb_temporary_unavailability),
            0,
            R.drawable.close_message
        )
    }

    override fun showCart(cart: Cart, type: CartDeliveryMethod.DeliveryType?) {
        // If a field has focus, the focus is cleared first and rendering is posted to the next
        // pass of the main looper, so it runs after the focus change is handled. Otherwise the
        // cart renders at once.
        val view = requireActivity().currentFocus
        if (view != null) {
            view.clearFocus()
            Handler(Looper.getMainLooper()).post {
                renderCart(cart, type)
            }
        } else {
            renderCart(cart, type)
        }
    }

    @ProvidePresenter
    fun providePresenter(): CartConfirmationPresenter = presenter

    private fun showCompensation(compensationList: List<Compensation>, fragment: CartConfirmationFragment) =
        with(fragment) {
            // The first compensation is selected in the presenter straight away, and its name and
            // amount are filled into the button text. An empty list puts back the plain label.
            if (compensationList.isNotEmpty()) {
                val compensation = compensationList[0]
                presenter.selectCompensation(compensation.id)
                binding.cartPayByCompensation.text =
                    getString(R.string.use_compensation_finish)
                        .format(compensation.name, compensation.amount)
            } else binding.cartPayByCompensation.setText(R.string.use_compensation)
        }

    private fun updatePayButton(paymentType: PaymentTypeModel) {
        with(binding) {
            // Only SBP gets its own icon, untinted, with a purple background and pay text. Every
            // other type clears the icon and uses the dark send-order style.
            if (paymentType.id == PaymentType.SBP.id) {
                submitButton.setStartIconDrawable(R.drawable.ic_pay_sbp)
                submitButton.setStartIconTint(DalterelButton.IconTint.NoTint)
                submitButton.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), R.color.purple_color_new)
                submitButton.setText(getString(R.string.pay_sbp))
            } else {
                submitButton.setStartIconDrawable(0)
                submitButton.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), R.color.dark_color_new)
                submitButton.setText(getString(R.string.send_order))
            }
        }
    }

    /**
     * post delays the scroll until pending layout has run. The offset is the view's top or bottom
     * edge relative to its parent inside the scroll view.
     */
    private fun scrollToView(view: View, toTop: Boolean = false) {
        if (toTop) {
            binding.scrollView.post {
                binding.scrollView.scrollTo(0, view.top)
            }
        } else {
            binding.scrollView.post {
                binding.scrollView.scrollTo(0, view.bottom)
            }
        }
    }

    override fun setupInsets() {
        super.setupInsets()
        // The submit area reacts to navigation-bar insets and the toolbar to status-bar insets, so
        // neither sits under the system bars.
        binding.submitLayout.applyInsetter {
            type(navigationBars = true) { h() }
        }
        binding.toolbar.applyInsetter {
            type(statusBars = true) { d() }
        }
    }

    /**
     * Marks the email field as invalid, scrolls to it, and shows one of two messages: one for an
     * empty address and one for a malformed one.
     */
    override fun showEmailError(emptyEmail: Boolean) {
        binding.emailET.setErrorState(true)
        scrollToView(binding.emailET)
        showErrorMessage(
            if (emptyEmail) {
                getString(R.string.error_empty_email)
            } else {
                getString(R.string.error_wrong_email)
            }
        )
    }

}
