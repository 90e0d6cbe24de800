/*
 * Shows a bottom sheet of additional delivery items where the user adds or removes items, then
 * confirms or skips. CartDeliveryAdditionalPresenter decides the outcome and answers through the
 * CartAdditionalView methods: items, total price, loading and whether confirm is enabled.
 * onViewCreated chooses a toolbar from the flag set in newInstance, wires the clicks and the list,
 * and creates the animator that raises the card while the list is scrolled. Adapter events are
 * routed to the presenter. A successful confirm posts a fragment result and dismisses the sheet.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import cartadditional.CartAdditionalAdapter
import cartadditional.CartAdditionalView
import domain.DeliveryGroup as CartItem
import app.di.CartComponent
import divider.DividerDecoration
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCartAdditionalBinding
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import scroll.attach
import decoration.SpacingItemDecoration
import view.utils.dpToPx
import view.utils.show
import utils.PriceFormatter
import app.view.base.viewBinding

class CartAdditionalDialog : BaseFullHeightBottomSheet(), CartAdditionalView {

    @InjectPresenter
    lateinit var presenter: CartDeliveryAdditionalPresenter

    /**
     * The block given to viewBinding calls releaseAnimator, so the animator and scroll listener
     * are dropped together with the binding.
     */
    private val binding by viewBinding(FragmentCartAdditionalBinding::bind) {

        releaseAnimator()
    }

    private val adapter: CartAdditionalAdapter by lazy {

        CartAdditionalAdapter(::onAdditionalEvent)
    }

    /**
     * Used in two ways: converted through dpToPx for list spacing, and passed raw as heightOffset.
     */
    private val itemSpacing = 16
    private var elevationAnimator: ValueAnimator? = null
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so the lateinit presenter that providePresenter
        // returns is already set when the base onCreate runs.
        getComponent(CartComponent::class.java).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // True shows the forced toolbar. Only in that case does showItems fill the no-items
        // message.
        val isDialogOpenedPreviously = requireArguments().getBoolean(IS_DIALOG_WAS_OPENED_PREVIOUSLY)

        if (isDialogOpenedPreviously) {

            showForcedToolbar()
        } else {

            showUserToolbar()
        }
        setupListeners()
        setupRecycler()

        initElevationAnimator()
    }

    override val layoutResId: Int =

        R.layout.fragment_cart_additional

    override val heightOffset: Int =

        itemSpacing

    override fun setLoading(isLoading: Boolean) =

        binding.confirmButton.setLoading(isLoading)

    override fun setTotalPrice(totalPrice: Float) {

        // A price of 0 or less leaves the plain label. A price of 150f gives the label followed by
        // the formatted 150.
        if (totalPrice > 0) {

            binding.confirmButton.text = "${getString(R.string.fragment_cart_additional_btn_confirm)} ${PriceFormatter.formatPrice(totalPrice)}"
        } else {

            binding.confirmButton.text = getString(R.string.fragment_cart_additional_btn_confirm)
        }
    }

    override fun showItems(items: List<CartItem>) {

        adapter.submitItems(items)

        if (binding.toolbarForced.isVisible) {

            updateNoItemsMessage(items)
        }
    }

    override fun setConfirmEnabled(enable: Boolean) {

        binding.confirmButton.isEnabled = enable
    }

    override fun onSuccessClose() {

        setFragmentResult(REQUEST_KEY_CART_ADDITIONAL_SUCCESS, bundleOf(
            ARG_CART_ADDITIONAL_SUCCESS to true
        ))

        dismiss()
    }

    @ProvidePresenter
    fun providePresenter(): CartDeliveryAdditionalPresenter =

        presenter

    private fun updateNoItemsMessage(items: List<CartItem>) {
        val textView = binding.noItemsText
        val currentText = textView.text

        // The message is written once. After the text is set, later showItems calls leave it
        // unchanged.
        if (currentText.isNullOrBlank()) {
            // Items none of whose options has a positive quantity
            val availableItems = items.filter { item -> item.slots.all { option -> option.quantity <= 0 } }
            val itemsText = availableItems.joinToString(", ") { "\"${it.name}\"" }

            textView.text = getString(R.string.cart_additional_dialog_no_items, itemsText)
        }
    }

    private fun releaseAnimator() {
        // Listeners are removed before cancel, so cancelling sends no callbacks to code that
        // touches the binding.
        elevationAnimator?.removeAllUpdateListeners()
        elevationAnimator?.removeAllListeners()
        elevationAnimator?.cancel()
        elevationAnimator = null
        scrollListener = null
    }

    private fun setupListeners() {

        binding.confirmButton.setOnClickListener {

            presenter.onConfirmClick()
        }
        binding.closeButton.setOnClickListener {

            dismiss()
        }
        binding.skipButton.setOnClickListener {

            presenter.onSkipClick()
        }

        // Raises the card while the list is scrolled away from the top
        scrollListener = binding.containerRecycler.attach(viewLifecycleOwner, scrollListener = object : NestedScrollView.OnScrollChangeListener {

            // Must equal the end value in initElevationAnimator, because the reverse branch
            // compares the card's elevation with it exactly.
            private val maxElevation = 24f

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                // Does nothing before the animator is created or after it is released.
                val animator = elevationAnimator ?: return
                val binding = binding
                val cardView = binding.card
                val currentElevation = cardView.cardElevation

                when {
                    // Starts only when scrolling off the top while the card is flat, and reverses
                    // only when returning to exactly 0 at full elevation. For example, 0→30
                    // starts, 30→60 does nothing, and 60→0 reverses.
                    oldScrollY == 0 && scrollY > 0 && currentElevation == 0f -> animator.start()
                    oldScrollY > 0 && scrollY == 0 && currentElevation == maxElevation -> animator.reverse()
                }
            }
        })
    }

    private fun setupRecycler() {
        val binding = binding

        binding.recycler.run {
            adapter = this@CartAdditionalDialog.adapter
            // The divider decoration is added before the spacing decoration.
            addItemDecoration(createItemDecoration())
            addItemDecoration(SpacingItemDecoration(itemSpacing.dpToPx()))
        }
    }

    private fun createItemDecoration(): DividerDecoration {

        return DividerDecoration(requireContext(), LinearLayout.VERTICAL).apply {
            // The divider is one dp, truncated to whole pixels: a density of 2.75 gives 2 px.
            setDividerSize(resources.displayMetrics.density.toInt())
            setShowLastDivider(false)
            setDrawable(requireContext(), R.drawable.dividerhorizontal)
        }
    }

    private fun showForcedToolbar() {

        binding.toolbarForced.show()
    }

    private fun showUserToolbar() {

        binding.toolbarUser.show()
    }

    private fun initElevationAnimator() {
        val maxElevation = 24f

        elevationAnimator = ValueAnimator.ofFloat(0f, maxElevation).apply {
            // Runs for 50 ms in each direction.
            duration = 50
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                binding.card.cardElevation = animation.animatedValue as Float
            }
        }
    }

    /**
     * The when covers both event types, so a new CartAdditionalEvent subtype must be added here.
     */
    private fun onAdditionalEvent(event: CartAdditionalEvent) = when (event) {

        is CartAdditionalEvent.ItemAdded -> presenter.onItemAdded(event.position, event.item)
        is CartAdditionalEvent.ItemRemoved -> presenter.onItemRemoved(event.position, event.item)
    }

    companion object {

        private const val IS_DIALOG_WAS_OPENED_PREVIOUSLY = "isDialogWasOpenedPreviously"
        /**
         * The result is posted under this key with ARG_CART_ADDITIONAL_SUCCESS set to true, and
         * only from onSuccessClose.
         */
        const val REQUEST_KEY_CART_ADDITIONAL_SUCCESS = "isSuccessAdditionalKey"
        const val ARG_CART_ADDITIONAL_SUCCESS = "isSuccessAdditionalArg"

        fun newInstance(isForced: Boolean): CartAdditionalDialog =

            CartAdditionalDialog().apply {

                // The bundle carries a single boolean, read back in onViewCreated to choose the
                // toolbar.
                arguments = Bundle(1).apply {
                    putBoolean(IS_DIALOG_WAS_OPENED_PREVIOUSLY, isForced)
                }
            }
    }
}
