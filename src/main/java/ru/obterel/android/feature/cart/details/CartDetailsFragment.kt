/*
 * Drives the cart checkout screen: it draws the totals, delivery type and time, address, payment
 * options, email field and compensation button that the presenter pushes through the
 * CartPaymentView methods, and sends each user edit or click back to the presenter. Dependencies
 * are injected in onCreate before anything else runs. onViewCreated then registers the
 * fragment-result listeners, click handlers, list and toolbar. Child dialogs report back through
 * fragment results keyed by strings, and each listener turns a result into a presenter call.
 * External payment flows return through the SDK launcher callback, onActivityResult or those
 * listeners, and end in presenter calls such as onPaymentSuccess.
 */
package ru.obterel.android.feature.cart.details

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.base.BaseFragment
import cart.payment.CartPaymentView
import dates.DateUtils
import decoration.SpacingItemDecoration
import app.view.base.viewBinding
import app.di.CartComponent
import dev.chrisbanes.insetter.applyInsetter
import model.Cart
import model.Compensation
import delivery.Delivery
import delivery.Delivery.DeliveryType
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import views.PaymentAdapter
import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.configuration.PaymentData
import ru.quasavia.sdk.models.Transaction
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCartDetailsBinding
import ru.obterel.android.databinding.LayoutCartDetailsShimmerBinding
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressView
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import ru.obterel.android.model.PaymentCardModel
import app.payment.PaymentOption
import ru.obterel.android.model.PaymentTypeModel
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.component.design_system.DalterelButton
import ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector
import ru.obterel.android.view.component.design_system.DalterelInputLayout
import app.taldavel.link.TaldaVelLauncher
import app.navigation.Screens
import deliveryterms.DeliveryTermsDialog
import toolbar.ScreenTitle
import dalterel.toolbar.DalterelToolbar
import view.utils.KeyboardOverlapListener
import view.utils.dpToPx
import view.utils.hide as gone
import view.utils.setKeyboardOverlapListener as setOnKeyboardOverlapListener
import view.utils.show as visible
import utils.DateFormatter
import utils.GooglePayRequests
import com.google.android.material.snackbar.Snackbar
import utils.SnackbarHelper
import utils.PriceFormatter
import utils.KeyboardUtils
import java.util.Date
import javax.inject.Inject
import ru.obterel.android.data.cache.AppCache

/**
 * The presenter renders the screen by calling the override methods below. User actions reach it
 * through the listeners set up in onViewCreated.
 */
class CartDetailsFragment : BaseFragment(), CartPaymentView {

    /**
     * This is filled by the component in onCreate and returned as-is from createPresenter, so the
     * view is bound to this injected instance.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: CartDetailsPresenter

    @Inject
    override lateinit var router: AppRouter

    /**
     * Only setupBonusesFragment reads this, to decide whether the bonuses child fragment is added.
     */
    @Inject
    lateinit var appCache: AppCache

    private val binding: FragmentCartDetailsBinding by viewBinding(FragmentCartDetailsBinding::bind)

    /**
     * The adapter is lazy because the bound reference presenter::onPaymentTypeClick reads the
     * lateinit presenter when it is created. A plain initializer would run at construction, before
     * injection, and throw. The first access is in initViews.
     */
    private val paymentTypesAdapter by lazy {
        createPaymentTypesAdapter()
    }

    /**
     * As a property initializer this runs when the fragment is constructed, so the launcher exists
     * before any lifecycle callback. Every transaction it reports goes to
     * onPaymentTransactionResult.
     */
    private val paymentLauncher =
        QuasaviaSDK.getInstance().launcher(this) { transaction ->
            onPaymentTransactionResult(transaction)
        }

    /**
     * Reads the lateinit field, so calling it before the inject call in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @ProvidePresenter
    fun createPresenter(): CartDetailsPresenter {
        return presenter
    }

    private fun createPaymentTypesAdapter() = PaymentAdapter(presenter::onPaymentTypeClick)

    /**
     * Scrolls so the view's top edge (toTop) or bottom edge becomes the scroll offset.
     * showEmailRequired, showEmptyCart and showPaymentError use it.
     */
    fun scrollToView(
        view: View,
        toTop: Boolean = false
    ) {
        val scrollAction = if (toTop) this::scrollToTop else this::scrollToBottom
        // Posting defers the scroll until after the pending layout pass, so top and bottom reflect
        // views that were just shown or resized.
        binding.scrollView.post {
            scrollAction(view)
        }
    }

    private fun scrollToTop(view: View) {
        // top and bottom are relative to the view's own parent. They match a scroll offset only
        // when that parent is the scroll view's content.
        binding.scrollView.scrollTo(0, view.top)
    }

    private fun scrollToBottom(view: View) {
        binding.scrollView.scrollTo(0, view.bottom)
    }

    /**
     * Adds this screen's inset handling after the base class's own.
     */
    override fun applyInsetsListeners() {
        binding.run {
            super@CartDetailsFragment.applyInsetsListeners()
            scrollView.applyInsetter {
                // Padding for the keyboard and navigation bar keeps the end of the form scrollable
                // above them.
                type(ime = true, navigationBars = true) {
                    padding()
                }
            }
            toolbar.applyInsetter {
                type(statusBars = true) {
                    margin()
                }
            }
            // The reported overlap is added to the current scroll. For example, an overlap of 120
            // px with scrollY 300 scrolls to 420, lifting the email field by exactly the covered
            // amount.
            ilEmail.setOnKeyboardOverlapListener(object : KeyboardOverlapListener() {
                override fun onKeyboardOverlap(overlap: Int) {
                    scrollView.scrollY += overlap
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so presenter, router and appCache are set before
        // the base class's creation step can reach createPresenter.
        getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_cart_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: listeners are registered before initViews and initCompose, and the
        // bonuses fragment is added only on a fresh start.
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the fragment it held, so adding it
        // again is skipped.
        if (savedInstanceState == null) {
            setupBonusesFragment()
        }
        setupListeners()
        setupClickListeners()
        initViews()
        initCompose()
    }

    private fun setupListeners() {
        // Registered against the fragment's own lifecycle, unlike the payment listeners below that
        // use viewLifecycleOwner. A later registration for the same request key replaces this one.
        childFragmentManager.setFragmentResultListener(
            "CartDetailsSelectAddressDialog.REQUEST_VIEW",
            this
        ) { _, bundle ->
            when {
                // Branches are checked in this order and only the first key found is handled. A
                // bundle carrying both a close flag and a delivery type counts as a close.
                bundle.containsKey("CartDetailsSelectAddressDialog.KEY_DIALOG_CLOSED_WITHOUT_CHANGING") ->
                    presenter.onAddressDialogClosed()

                bundle.containsKey("CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE") -> {
                    // The int is an ordinal into DeliveryType.entries, so sender and enum must
                    // share the same order. A missing key yields UNDEFINED, and a value outside
                    // the entries range throws IndexOutOfBoundsException.
                    val deliveryType = bundle.getInt(
                        "CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE",
                        DeliveryType.UNDEFINED.ordinal
                    ).let { DeliveryType.entries[it] }

                    // UNDEFINED is treated like closing the dialog unchanged. Any real type starts
                    // the map flow through setDeliveryType.
                    if (deliveryType == DeliveryType.UNDEFINED) {
                        presenter.onAddressDialogClosed()
                    } else {
                        setDeliveryType(deliveryType)
                    }
                }

                // Forwards the dialog's loading flag, false when the value is absent, to the
                // presenter rather than toggling the overlay here.
                bundle.containsKey("CartDetailsSelectAddressDialog.KEY_IS_NEED_SHOW_LOADING") -> {
                    presenter.onAddressLoadingChanged(
                        bundle.getBoolean(
                            "CartDetailsSelectAddressDialog.KEY_IS_NEED_SHOW_LOADING",
                            false
                        )
                    )
                }
            }
        }
        // Loading from the bonuses child fragment drives the same full-screen overlay as
        // showLoading(Boolean).
        BonusesAndPromocodesFragment.subscribeLoading(childFragmentManager, this) {
            showLoading(it)
        }
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.CHOOSE_PAYMENT_TYPE_DIALOG",
            viewLifecycleOwner
        ) { _, bundle ->
            println("setFragmentResultListener ChooseCardFragment")
            // BundleCompat returns null when the key is missing or holds another type. The
            // presenter receives that null unchanged.
            presenter.onPaymentTypeSelected(
                BundleCompat.getParcelable(
                    bundle,
                    "ru.cybernevod.sushisell.PAYMENT_TYPE",
                    PaymentTypeModel::class.java
                )
            )
        }
        // Only a non-null card reaches the presenter. A result without a card is ignored.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.CHOOSE_CARD_DIALOG",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<PaymentCardModel>("ru.cybernevod.sushisell.CHOOSE_CARD")
                ?.let { presenter.onCardSelected(it) }
        }

        // Every edit of an address detail field is pushed to the presenter as it happens.
        binding.address.setOnChangeAddressInfo(
            object : CartDetailsAddress.OnChangeAddressInfoListener {
                override fun onEntranceChanged(entrance: String) {
                    presenter.onEntranceChanged(entrance)
                }

                override fun onFlatChanged(flat: String) {
                    presenter.onFlatChanged(flat)
                }

                override fun onFloorChanged(floor: String) {
                    presenter.onFloorChanged(floor)
                }

                override fun onIntercomChanged(intercom: String) {
                    presenter.onIntercomChanged(intercom)
                }

                override fun onPrivateHouseChanged(isPrivateHouse: Boolean) {
                    presenter.onPrivateHouseChanged(isPrivateHouse)
                }

                override fun onCommentChanged(comment: String) {
                    presenter.onCommentChanged(comment)
                }
            }
        )
        // The email is reported only when the field loses focus, not on each keystroke. Any
        // earlier error highlight is cleared at that moment.
        binding.ilEmail.setOnFocusChangeListener { hasFocus ->
            if (hasFocus.not()) {
                binding.ilEmail.setErrorState(false)
                presenter.onEmailChanged(binding.ilEmail.text.toString())
            }
        }
    }

    /**
     * Most buttons here share one guard. Each listener object keeps its own timestamp, and a click
     * within 1000 ms of that button's last accepted click is dropped. Because the timestamp starts
     * at 0, the first click always passes.
     */
    private fun setupClickListeners() = binding.run {
        cartPayByCompensation.setOnClickListener(object : View.OnClickListener {
            var lastEventTimeMs: Long = 0

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // Example: accepted at t=5000, a click at 5800 gives 800 ≤ 1000 and is dropped. A
                // click at 6001 gives 1001 and is accepted.
                if (now - lastEventTimeMs <= 1000) {
                    return
                }

                // Only accepted clicks move the timestamp, so the window counts from the last
                // accepted click, not the last tap.
                lastEventTimeMs = now
                presenter.onCompensationClick()
            }
        })

        cntrPaidDelivery.setOnClickListener(object : View.OnClickListener {
            var lastEventTimeMs: Long = 0

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastEventTimeMs <= 1000) {
                    return
                }

                lastEventTimeMs = now
                presenter.onPaidDeliveryClick()
            }
        })

        btnNearestTime.setOnClickListener(object : View.OnClickListener {
            var lastEventTimeMs: Long = 0

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastEventTimeMs <= 1000) {
                    return
                }

                lastEventTimeMs = now
                presenter.onNearestTimeClick()
            }
        })

        btnCustomTime.setOnClickListener(object : View.OnClickListener {
            var lastEventTimeMs: Long = 0

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastEventTimeMs <= 1000) {
                    return
                }

                lastEventTimeMs = now
                presenter.onCustomTimeClick()
            }
        })

        // The change button, the delivery type selector and the address button pass clicks
        // straight through, without the one-second guard.
        btnCustomTime.setOnChangeBtnClickListener {
            presenter.onChangeDeliveryTimeClick()
        }

        deliveryTypeSelector.setOnDeliveryTypeClickListener {
            presenter.onDeliveryTypeClick(it)
        }

        address.setOnChangeAddressBtnClickListener {
            presenter.onChangeAddressClick()
        }

        btnAllPaymentTypes.setOnClickListener(object : View.OnClickListener {
            var lastEventTimeMs: Long = 0

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastEventTimeMs <= 1000) {
                    return
                }

                lastEventTimeMs = now
                // Opens the full payment list directly instead of asking the presenter first.
                showCartPaymentDialog()
            }
        })

        btnSubmit.setOnClickListener(object : View.OnClickListener {
            var lastEventTimeMs: Long = 0

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastEventTimeMs <= 1000) {
                    return
                }

                lastEventTimeMs = now
                presenter.onSubmitClick()
            }
        })

        btnSelectChange.setOnClickListener(object : View.OnClickListener {
            var lastEventTimeMs: Long = 0

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastEventTimeMs <= 1000) {
                    return
                }

                lastEventTimeMs = now
                presenter.onSelectChangeClick()
            }
        })
    }

    private fun setupBonusesFragment() {
        // The container is shown only when the cache reports the bonus system as enabled. replace
        // under a fixed tag keeps at most one such fragment in the container.
        if (appCache.isBonusSystemEnabled()) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.paymentBonusesContainer,
                    BonusesAndPromocodesFragment.create(
                        BonusesAndPromocodesFragment.ViewType.ONLY_BONUSES
                    ),
                    "SeparateBonusesAndPromoevents.TAG"
                )
                .commit()
            binding.paymentBonusesContainer.visible()
        } else {
            binding.paymentBonusesContainer.gone()
        }
    }

    override fun showLoading(value: Boolean) {
        // Toggles the loading overlay layout that covers the screen.
        binding.layoutLoading.root.isVisible = value
    }

    override fun resetPayment() {
        DeliveryClosestSelfDialog.newInstance().run {
            isCancelable = false
            show(
                this@CartDetailsFragment.childFragmentManager,
                "ru.cybernevod.sushisell.DeliveryClosestSelfDialog"
            )
        }
    }

    override fun showError() {
        // Finds the card dialog by the tag that openGateway shows it under. Nothing happens if it
        // is not showing or is another class.
        childFragmentManager.findFragmentByTag("choose_card")
            ?.let { it as? ChooseCardFragment }
            ?.showError()
    }

    override fun clearCart() {
        childFragmentManager.findFragmentByTag("choose_card")
            ?.let { it as? ChooseCardFragment }
            ?.close()
    }

    override fun openGateway(key: String, gateway: String) {
        // The "choose_card" tag is what showError and clearCart look up, so they must stay in
        // step.
        ChooseCardFragment.newInstance(key, gateway).apply {
            isCancelable = true
            show(this@CartDetailsFragment.childFragmentManager, "choose_card")
        }
    }

    override fun showDeliveryTypeError(selectedDeliveryType: DeliveryType) {
        CartDetailsSelectAddressDialog
            .newInstance(
                selectedDeliveryType,
                CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE
            )
            .show(
                childFragmentManager,
                "CartDetailsSelectAddressDialog.TAG"
            )
    }

    /**
     * Each optional row is hidden when its value is null or not positive, and shown with its
     * formatted value otherwise. tvAmount always shows cleanAmount.
     */
    override fun showTotals(
        deliveryPrice: Double?,
        amount: Float,
        gainedBonuses: Int?,
        usedBonuses: Int?,
        discount: Float?,
        cleanAmount: Int
    ) = binding.run {
        if (deliveryPrice == null || deliveryPrice <= 0) {
            cntrPaidDelivery.gone()
        } else {
            tvDeliveryPrice.text = PriceFormatter.formatDeliveryPrice(deliveryPrice)
            cntrPaidDelivery.visible()
        }
        if (discount == null || discount <= 0) {
            discountSize.gone()
            discountSizeTitle.gone()
        } else {
            discountSize.text = PriceFormatter.formatPrice(discount)
            discountSize.visible()
            discountSizeTitle.visible()
        }
        if (gainedBonuses == null || gainedBonuses <= 0) {
            bonusesGained.gone()
            bonusesGainedTitle.gone()
        } else {
            // getQuantityString uses the count both to pick the plural form and as the format
            // argument.
            bonusesGained.text = resources.getQuantityString(
                R.plurals.cart_details_bonuses,
                gainedBonuses,
                gainedBonuses
            )
            bonusesGained.visible()
            bonusesGainedTitle.visible()
        }
        if (usedBonuses == null || usedBonuses <= 0) {
            bonusesLose.gone()
            bonusesLoseTitle.gone()
        } else {
            bonusesLoseTitle.text =
                getString(
                    R.string.spend_bonuses,
                    ""
                )
            bonusesLose.text = resources.getQuantityString(
                R.plurals.cart_details_bonuses,
                usedBonuses,
                usedBonuses
            )
            bonusesLose.visible()
            bonusesLoseTitle.visible()
        }
        // && binds tighter than ||, so this is three alternatives. Example: discount 50 with no
        // bonuses and no delivery price shows the order sum as amount above the cleanAmount total.
        // With all three absent, only the total stays.
        if (usedBonuses != null && usedBonuses > 0 || discount != null && discount > 0 || deliveryPrice != null && deliveryPrice > 0) {
            orderSum.text = PriceFormatter.formatPrice(amount)
            orderSum.visible()
            orderSumTitle.visible()
        } else {
            orderSum.gone()
            orderSumTitle.gone()
        }
        // cleanAmount is an Int, converted so it uses the same price formatter as the other rows.
        tvAmount.text = PriceFormatter.formatPrice(cleanAmount.toFloat())
    }

    override fun showPaymentTypes(paymentTypes: List<PaymentOption>) {
        // Passes a fresh mutable copy, so the adapter never holds the presenter's own list.
        paymentTypesAdapter.setItems(paymentTypes.toMutableList())
    }

    override fun showPaymentType(forType: PaymentTypeModel?) {
        // Clearing first drops any result stored under this key with no listener. Otherwise
        // registering the listener would deliver that stale result at once.
        childFragmentManager.clearFragmentResult("ru.cybernevod.sushisellCart.Change.REQUEST.KEY")
        // The lambda captures forType. Because re-registering replaces the listener for this key,
        // the latest call's type is the one reported when the dialog answers.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisellCart.Change.REQUEST.KEY",
            this
        ) { _, _ -> presenter.onChangeSelected(forType) }
        CartChangeRedesignDialog.newInstance()
            .show(childFragmentManager, "ru.cybernevod.sushisellCart.Change.Redesign")
    }

    override fun showPaymentTypeChange(
        newType: PaymentTypeModel?,
        prevType: PaymentTypeModel?
    ) {
        // The email field is visible only when the new type requires an email, and hidden when
        // there is no type.
        binding.ilEmail.isVisible = newType?.isEmailRequired ?: false

        // The button is restyled when the type is cleared or its type value differs from the
        // previous one. Two models with the same type value leave the button untouched.
        if (newType == null) {
            updateSubmitButton(null)
        } else if (prevType == null || newType.type != prevType.type) {
            updateSubmitButton(newType)
        }
    }

    /**
     * TaldaVel is checked before Google Pay, so a type with both flags gets the TaldaVel style. A
     * null type or one with neither flag gets the default ordering button.
     */
    fun updateSubmitButton(type: PaymentTypeModel?) = with(binding.btnSubmit) {
        when {
            type?.isTaldaVel == true -> {
                setStartIconDrawable(R.drawable.ic_taldavel_pay)
                setStyle(
                    R.color.taldavel_button,
                    type = DalterelButton.ContentColor.Light
                )

                text = getString(R.string.cart_details_pay_taldavel)
            }

            type?.isGooglePay == true -> {
                setStartIconDrawable(R.drawable.ic_google_pay)
                setStyle(R.color.google_pay_button)

                text = getString(R.string.cart_details_pay_google)
            }

            else -> {
                setStartIconViewDrawable(null)
                setDefaultStyle()

                text = getString(R.string.cart_details_btn_ordering)
            }
        }
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        // The flag is inverted: disabling the submit button shows it in its loading state.
        binding.btnSubmit.setLoading(isEnabled.not())
    }

    /**
     * Marks the field, scrolls to it and picks the message text by whether the email was empty or
     * merely invalid.
     */
    override fun showEmailRequired(isEmptyEmail: Boolean) {
        binding.ilEmail.setErrorState(true)
        scrollToView(binding.ilEmail)
        val text = if (isEmptyEmail) {
            R.string.cart_details_email_empty
        } else {
            R.string.cart_details_email_invalid
        }
        showErrorMessage(getString(text))
    }

    override fun showEmail(email: String?) = binding.run {
        ilEmail.text = email
        // Puts the cursor after the text. A null email places it at 0.
        ilEmail.setSelection(email?.length ?: 0)
    }

    override fun showEmptyState() {
        showMessage(R.string.profile_orders_empty)
    }

    override fun hideEmptyState() {
        SnackbarHelper.showSnackbarResource(this, R.string.cart_details_delivery_not_required, Snackbar.LENGTH_SHORT)
    }

    override fun showEmptyCart() {
        // Flags the address block and scrolls to its top so the message and the highlighted field
        // are seen together.
        showMessage(R.string.cart_details_empty)
        binding.address.showError()
        scrollToView(binding.address, true)
    }

    override fun setDeliveryType(selectedDeliveryType: DeliveryType) {
        // The presenter is told before navigation to the map screen, so it knows a delivery type
        // change is in progress when the screen returns.
        presenter.onDeliveryTypeChangeStarted()
        router.navigateTo(
            Screens.selectAddressOnMapScreen(
                true,
                true,
                selectedDeliveryType
            )
        )
    }

    override fun showCart(cart: Cart) {
        DeliveryTermsDialog.newInstance(cart.deliveryLevels)
            .show(childFragmentManager, "ru.cybernevod.sushisell.DeliveryTermsDialog")
    }

    fun initViews() {
        binding.run {
            // Payment options scroll horizontally.
            rvPaymentTypes.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rvPaymentTypes.adapter = paymentTypesAdapter
            // Removing the animator makes list updates from showPaymentTypes apply without change
            // animations.
            rvPaymentTypes.itemAnimator = null
            // 8 dp is applied both between items and at the list edges.
            rvPaymentTypes.addItemDecoration(
                SpacingItemDecoration(
                    8.dpToPx(),
                    edgeSpacing = 8.dpToPx()
                )
            )

            // Root touches go to dispatchTouchEvent below, which may hide the keyboard.
            root.setOnDispatchTouchEventListener {
                dispatchTouchEvent(it)
            }
        }
    }

    private fun initCompose() {
        val title = ScreenTitle(getString(R.string.cart_details_title))

        // The composition is tied to the fragment's lifecycle, not the view's, so it is disposed
        // when the fragment is destroyed.
        binding.toolbar.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
        )
        binding.toolbar.setContent {
            DalterelToolbar(
                state = title,
                showStartSpace = true,
                onStartIconClick = router::exit
            )
        }
    }

    override fun showDeliveryTypes(
        deliveryTypes: List<Delivery>,
        selectedDeliveryType: DeliveryType
    ) = binding.run {
        // Maps each delivery option to a selector item of its type and title, marking
        // selectedDeliveryType as chosen.
        deliveryTypeSelector.setItems(
            deliveryTypes.map {
                DalterelDeliveryTypeSelector.Item(it.type, it.title)
            },
            selectedDeliveryType
        )
    }

    override fun showDeliveryTimeInfo(
        currentDeliveryType: DeliveryType,
        minimalDeliveryTime: Date?,
        timeMessage: String?,
        selectedDeliveryTime: Date?,
        currentTimeZone: String?,
        currentServerTime: Date?
    ) {
        // The hint is set first, so both branches below run with the hints of the current type.
        updateDeliveryHint(currentDeliveryType)
        // True when nothing is selected or the selected instant equals the minimal one to the
        // millisecond. Both 10:00 gives true, and 10:00 against 11:00 gives false. A selected time
        // with a null minimal time gives false.
        val isNearestTime =
            minimalDeliveryTime?.time == selectedDeliveryTime?.time || selectedDeliveryTime == null

        // Restaurant pickup may show a presenter message for the nearest time. Other types build
        // that text only from the minimal time.
        if (currentDeliveryType == DeliveryType.RESTAURANT) {
            updateRestaurantTimeUi(
                minimalDeliveryTime = minimalDeliveryTime,
                timeMessage = timeMessage,
                selectedDeliveryTime = selectedDeliveryTime,
                currentTimeZone = currentTimeZone,
                currentServerTime = currentServerTime,
                isNearestTime = isNearestTime
            )
        } else {
            updateDeliveryTimeUi(
                minimalDeliveryTime = minimalDeliveryTime,
                selectedDeliveryTime = selectedDeliveryTime,
                currentTimeZone = currentTimeZone,
                currentServerTime = currentServerTime,
                isNearestTime = isNearestTime
            )
        }
    }

    private fun updateRestaurantTimeUi(
        minimalDeliveryTime: Date?,
        timeMessage: String?,
        selectedDeliveryTime: Date?,
        currentTimeZone: String?,
        currentServerTime: Date?,
        isNearestTime: Boolean
    ) = binding.run {

        // timeMessage takes precedence. If it and minimalDeliveryTime are both null, the button
        // text becomes null.
        btnNearestTime.text = (timeMessage ?: minimalDeliveryTime?.let {
            formatDeliveryTime(it, currentServerTime, currentTimeZone)
        })

        // A custom time is shown only when one is selected and it differs from the nearest.
        // Otherwise the custom button falls back to the generic nearest-time label and the nearest
        // button is checked.
        if (selectedDeliveryTime != null && isNearestTime.not()) {
            btnCustomTime.text = formatDeliveryDate(selectedDeliveryTime, currentTimeZone)
            btnCustomTime.setChecked(true)
            btnCustomTime.setChangeBtnVisible(true)
            btnNearestTime.setChecked(false)
        } else {
            btnCustomTime.text = getString(R.string.nearest_time)
            btnCustomTime.setChecked(false)
            btnCustomTime.setChangeBtnVisible(false)
            btnNearestTime.setChecked(true)
        }
    }

    private fun updateDeliveryTimeUi(
        minimalDeliveryTime: Date?,
        selectedDeliveryTime: Date?,
        currentTimeZone: String?,
        currentServerTime: Date?,
        isNearestTime: Boolean
    ) = binding.run {
        // Without a minimal time neither option can be shown, so both buttons are blanked and
        // unchecked.
        if (minimalDeliveryTime != null) {
            btnNearestTime.text = (
                formatDeliveryTime(minimalDeliveryTime, currentServerTime, currentTimeZone)
            )
            btnCustomTime.text = (
                if (isNearestTime || selectedDeliveryTime == null) {
                    getString(R.string.nearest_time)
                } else {
                    formatDeliveryDate(selectedDeliveryTime, currentTimeZone)
                }
            )

            btnNearestTime.setChecked(isNearestTime)
            // Exactly one of the two buttons is checked, and the change icon appears only on the
            // custom one when it is checked.
            btnCustomTime.setChecked(isNearestTime.not())
            btnCustomTime.setChangeBtnVisible(isNearestTime.not())
        } else {
            btnCustomTime.text = ""
            btnNearestTime.text = ""
            btnCustomTime.setChecked(false)
            btnCustomTime.setChangeBtnVisible(false)
            btnNearestTime.setChecked(false)
        }
    }

    private fun updateDeliveryHint(orderType: DeliveryType) = binding.run {
        // Only DELIVERY shows the interval caption. Every other type uses the self-pickup date
        // hint and hides the caption.
        when (orderType) {
            DeliveryType.DELIVERY -> {
                btnCustomTime.hint = getString(R.string.cart_details_delivery_date_hint)
                tvDeliveryInterval.text = getString(R.string.cart_details_address)
                tvDeliveryInterval.visible()
            }

            else -> {
                btnCustomTime.hint = getString(R.string.cart_details_self_date_hint)
                tvDeliveryInterval.gone()
            }
        }
    }

    override fun showDeliveryTime(
        minimalDeliveryTime: Date?,
        currentDeliveryTime: Date?,
        isRestaurant: Boolean,
        displayTimeZone: String?
    ) {
        val dialog = SelectDateTimeNewDialog()
        // The dialog's inputs travel in its arguments bundle, built by its own helper.
        dialog.arguments = SelectDateTimeNewDialog.createArguments(
            minimalDeliveryTime,
            currentDeliveryTime,
            isRestaurant,
            displayTimeZone
        )
        dialog.show(childFragmentManager, "")
    }

    override fun showPaymentSuccessDialog() {
        router.exit()
    }

    override fun showPaymentSuccess() {
        showMessage(R.string.cart_details_payment_success)
        scrollToView(binding.address, true)
    }

    override fun showOrderSuccess(orderNumber: Int?) {
        // One command, so the cart below, emptied by the order, stays covered (it leaves once back reaches it).
        router.replaceScreen(
            Screens.orderScreen(orderNumber ?: -12345678)
        )
    }

    override fun showPaymentError() {
        showDeliveryTypeHint()
        scrollToView(binding.deliveryTypeSelector, true)
    }

    private fun showDeliveryTypeHint() {
        showMessage(R.string.cart_details_select_delivery_type)
    }

    override fun showBonusChange(isVisible: Boolean, change: Int) = binding.run {
        if (isVisible) {
            // A change of 0 shows the "all" wording. Any other amount is formatted into the charge
            // text.
            tvChange.text = if (change == 0) {
                requireContext().getString(
                    R.string.cart_details_charges_all
                )
            } else {
                requireContext().getString(
                    R.string.cart_details_charges,
                    PriceFormatter.formatChange(change)
                )
            }
            currentChangeLayout.visible()
        } else {
            currentChangeLayout.gone()
        }
    }

    override fun showCompensations(
        availableCompensations: List<Compensation>?,
        selectedCompensation: Compensation?
    ) = binding.run {
        // The button shows while there are compensations to choose from or one is already
        // selected. With a selection it shows that compensation's title and formatted amount,
        // otherwise a generic prompt.
        if (!availableCompensations.isNullOrEmpty() || selectedCompensation != null) {
            if (selectedCompensation == null) {
                cartPayByCompensation.text = getString(R.string.cart_details_from_compensation)
                cartPayByCompensation.visible()
            } else {
                val text = String.format(
                    getString(R.string.cart_details_compensation),
                    selectedCompensation.title,
                    PriceFormatter.formatPrice(selectedCompensation.amount)
                )
                cartPayByCompensation.text = text
                cartPayByCompensation.visible()
            }
        } else {
            cartPayByCompensation.gone()
        }
    }

    override fun openPaymentPage(url: String, intentUrl: String, onlineId: String?) {
        // The invoice id is passed as an empty string here, while openInvoice passes a real one
        // and no intent URL.
        PaymentActivity.start(this, url, intentUrl, "", onlineId)
    }

    override fun openInvoice(bankInvoiceId: String, url: String, onlineId: String?) {
        PaymentActivity.start(this, url, null, bankInvoiceId, onlineId)
        // The payment page is started and the TaldaVel invoice flow is launched right after for the
        // same invoice id.
        openInvoicePayment(bankInvoiceId)
    }

    override fun openQrPayment(url: String, qrUrl: String?, bankInvoiceId: String?, onlineId: String?) {
        // With a QR URL the payment runs in the in-app SBP dialog. Otherwise it falls back to the
        // payment activity, with the null qrUrl in the intent URL slot.
        if (qrUrl != null) {
            val dialog = SbpPaymentDialog.newInstance(url, qrUrl, onlineId)
            dialog.show(childFragmentManager, "ru.cybernevod.sushisell_sbp_payment_dialog")
        } else {
            PaymentActivity.start(this, url, qrUrl, bankInvoiceId, onlineId)
        }
    }

    override fun openSberPayment(
        amount: Float,
        invoiceId: String,
        publicId: String,
        departmentId: Int,
        accountId: String?
    ) {
        // Float.toString gives decimal text, for example 1250f becomes "1250.0".
        val payData = PaymentData(
            amount = amount.toString(),
            invoiceId = invoiceId,
            accountId = accountId,
            jsonData = """{"from_widget":true,"department":${departmentId}}"""
        )
        // The configuration sets the SDK's result screen flag to false, and the outcome is handled
        // in onPaymentTransactionResult.
        val paymentConfiguration = PaymentConfiguration(
            publicId,
            payData,
            null,
            false,
            showResultScreen = false
        )
        paymentLauncher.launch(paymentConfiguration)
    }

    private fun onPaymentTransactionResult(transaction: Transaction) {
        transaction.run {
            // A transaction with a null status produces no reaction at all.
            if (status != null) {
                if (status == QuasaviaSDK.TransactionStatus.Succeeded) {
                    presenter.onPaymentSuccess()
                } else if (reasonCode?.toInt() == 0) {
                    showErrorMessage(
                        getString(R.string.cart_details_payment_succeeded, transactionId)
                    )
                } else {
                    showErrorMessage(
                        getString(
                            R.string.cart_details_payment_failed,
                            transactionId,
                            reasonCode
                        )
                    )
                }
            }
        }
    }

    private fun openInvoicePayment(bankInvoiceId: String) {
        TaldaVelLauncher().launch(requireActivity(), bankInvoiceId)
    }

    private fun showCartPaymentDialog() {
        // The payment list dialog is cancelable and shown under the "cart_payment" tag.
        CartPaymentFragment().apply {
            isCancelable = true
            show(
                this@CartDetailsFragment.childFragmentManager,
                "cart_payment"
            )
        }
    }

    override fun showLoading() {
        showErrorMessage(getString(R.string.new_loading))
        scrollToView(binding.rvPaymentTypes)
    }

    override fun hideLoading() {
        val dialog = ChangeIngredientsDialog()
        dialog.setOnNavigateListener { isClearCart ->
            if (isClearCart) {
                showPaymentSuccessDialog()
            } else {
                presenter.onIngredientsDialogDismissed()
            }
        }
        dialog.show(childFragmentManager, "")
    }

    override fun showShimmer(isVisible: Boolean, isWithDeliveryTypes: Boolean) {
        // The shimmer placeholder and the scroll content are shown alternately, and the shimmer
        // animation starts when the placeholder appears.
        if (isVisible) {
            val shimmerBinding: LayoutCartDetailsShimmerBinding = binding.shimmer
            shimmerBinding.root.visible()
            shimmerBinding.shimmerLayout.startShimmer()
            binding.scrollView.gone()
        } else {
            binding.shimmer.root.gone()
            binding.scrollView.visible()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Payment activity outcomes: RESULT_OK completes the payment, code 66 cancels, and code 77
        // reports pending with the online id from the result data, which may be null. Any other
        // code clears the overlay and shows a generic error.
        if (requestCode == PaymentActivity.REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> presenter.onPaymentSuccess()
                66 -> presenter.onPaymentCanceled()
                77 -> presenter.onPaymentPending(
                    data?.getStringExtra("ru.cybernevod.sushisell.result.ONLINE_ID")
                )

                else -> {
                    showLoading(false)
                    showMessage(R.string.cart_details_payment_error)
                }
            }
        } else if (requestCode == 42) {
            // Google Pay result
            if (resultCode == Activity.RESULT_OK) {
                // Parses the wallet PaymentData from the result intent and passes the token
                // extracted from its JSON to the presenter.
                val paymentData = com.google.android.gms.wallet.PaymentData.getFromIntent(data!!)!!
                val token = GooglePayRequests.extractToken(paymentData.toJson())
                presenter.onGooglePayToken(token)
            } else {
                showLoading(false)
                showMessage(R.string.cart_details_payment_error)
            }
        }
    }

    // Hides the keyboard when a touch lands outside the focused input
    override fun dispatchTouchEvent(event: MotionEvent) {
        // Only an EditText that has focus is considered. Touches with no focused field or another
        // kind of focused view change nothing.
        val focusedView = requireActivity().currentFocus
        if (focusedView is EditText) {
            // The hit area is the enclosing DalterelInputLayout when there is one, so taps on its
            // decorations do not close the keyboard.
            val inputLayout = findInputLayout(focusedView) ?: focusedView
            val rect = Rect()
            // The rectangle is in window coordinates and is compared with the event's raw
            // coordinates, so a tap anywhere outside the hit area clears focus.
            inputLayout.getGlobalVisibleRect(rect)

            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                KeyboardUtils.hideKeyboard(requireActivity())
                focusedView.clearFocus()
            }
        }
    }

    private fun findInputLayout(input: EditText): View? {
        var viewParent = input.parent
        // Walks up parents until the first DalterelInputLayout; returns null if the view tree ends
        // without one.
        while (viewParent is View) {
            if (viewParent is DalterelInputLayout) {
                return viewParent
            }
            viewParent = (viewParent as View?)?.parent
        }
        return null
    }

    /**
     * Builds the nearest-time label from the day difference between server time and the minimal
     * time. A null server time is treated like the same day.
     */
    private fun formatDeliveryTime(
        minimalDeliveryTime: Date,
        serverTime: Date?,
        timeZone: String?
    ): String {
        return if (serverTime == null) {
            String.format(
                "%s %s",
                getString(R.string.fast_delivery_time_label),
                getString(
                    R.string.fast_delivery_time,
                    DateFormatter.format(
                        DateFormatter.Pattern.TIME_24H,
                        minimalDeliveryTime,
                        timeZone
                    )
                )
            )
        } else {
            // 0 shows only the time and 1 uses the "with date" template. Any other result,
            // including negatives or 2 and more, shows the full day and month with time.
            when (DateUtils.daysBetween(serverTime, minimalDeliveryTime, timeZone)) {
                0L -> String.format(
                    "%s %s",
                    getString(R.string.fast_delivery_time_label),
                    getString(
                        R.string.fast_delivery_time,
                        DateFormatter.format(
                            DateFormatter.Pattern.TIME_24H,
                            minimalDeliveryTime,
                            timeZone
                        )
                    )
                )

                1L -> String.format(
                    "%s %s",
                    getString(R.string.fast_delivery_time_label),
                    getString(
                        R.string.fast_delivery_time_with_date,
                        DateFormatter.format(
                            DateFormatter.Pattern.TIME_24H,
                            minimalDeliveryTime,
                            timeZone
                        )
                    )
                )

                else -> String.format(
                    "%s %s",
                    getString(R.string.fast_delivery_time_label),
                    formatDeliveryDate(
                        minimalDeliveryTime,
                        timeZone
                    )
                )
            }
        }
    }

    /**
     * The string resource takes two arguments: the date in day and full month form, then the
     * 24-hour time, both in the given time zone.
     */
    private fun formatDeliveryDate(selectedDeliveryTime: Date, currentTimeZone: String?) =
        String.format(
            getString(R.string.cart_details_delivery_time),
            DateFormatter.format(
                DateFormatter.Pattern.DATE_DAY_FULL_MONTH,
                selectedDeliveryTime,
                currentTimeZone
            ),
            DateFormatter.format(
                DateFormatter.Pattern.TIME_24H,
                selectedDeliveryTime,
                currentTimeZone
            )
        )

    override fun showAddressState(state: CartDetailsAddress.State) {
        // The address block renders the whole state object itself.
        binding.address.setupState(state)
    }
}
