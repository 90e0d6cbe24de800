/*
 * Shows a bottom sheet where the user picks an address or shop and can optionally switch delivery
 * type, acting as a passive Moxy view: clicks and selections go to
 * CartDetailsSelectAddressPresenter, which pushes lists, texts and loading state back. The
 * arguments written by newInstance hold the delivery type and the dialog type as enum ordinals.
 * providePresenter reads both to initialize the presenter, and selectedDialogType reads the dialog
 * type to pick the header widgets. Every result reaches the parent through setFragmentResult under
 * REQUEST_VIEW, and each bundle carries exactly one of the KEY_ constants, which tells the parent
 * what happened.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import adapters.AddressAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.CartComponent
import app.di.MainComponent
import app.view.base.viewBinding
import decoration.SpacingItemDecoration
import delivery.Delivery
import delivery.Delivery.DeliveryType
import cartmodel.CartDetailsAddresses
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogCartDetailsSelectAddressBinding
import ru.obterel.android.view.base.BaseBottomSheet
import ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector
import view.utils.dpToPx
import view.utils.hide
import view.utils.show
import java.util.Locale

class CartDetailsSelectAddressDialog : BaseBottomSheet(), CartDetailsSelectAddressView {

    @InjectPresenter
    lateinit var presenter: CartDetailsSelectAddressPresenter
    private val binding by viewBinding(DialogCartDetailsSelectAddressBinding::bind)
    /**
     * Read once on first access and then cached, so the arguments must already be set when it is
     * first read.
     */
    private val selectedDialogType by lazy { dialogTypeFromArguments }
    /**
     * Any dismissal reports KEY_DIALOG_CLOSED_WITHOUT_CHANGING unless closeDialog or
     * sendSelectedDeliveryType has cleared this first.
     */
    private var dismissListener: (() -> Unit)? = { sendCloseResult() }
    private val addressAdapter by lazy { buildAddressAdapter() }

    private fun buildAddressAdapter(): AddressAdapter =
        AddressAdapter { model -> onAddressSelected(model) }

    /**
     * Обработчик выбора адреса в списке. Передаёт выбранный адрес в презентер.
     */
    private fun onAddressSelected(model: CartDetailsAddresses) {
        presenter.selectAddress(model)
    }

    /**
     * Decodes the ordinal stored by newInstance and falls back to WITHOUT_SELECTING_TYPE when the
     * argument is missing. The enum order must stay the same between writing and reading.
     */
    private val dialogTypeFromArguments: CartDetailsSelectAddressView.DialogType
        get() {
            val index = requireArguments().getInt(
                ARG_DIALOG_TYPE,
                CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE.ordinal,
            )
            return CartDetailsSelectAddressView.DialogType.values()[index]
        }

    override val layoutResId: Int? = R.layout.dialog_cart_details_select_address

    private fun setupViews() {
        updateVisibility()
        // Each button ignores taps that come less than 1000 ms after the last tap it handled, so
        // the presenter sees no double clicks.
        binding.btnShowMore.setOnThrottledClickListener(1000L) { presenter.onShowMoreClicked() }
        binding.btnAddNewAddress.setOnThrottledClickListener(1000L) { presenter.onAddNewAddressClicked() }
        binding.btnApply.setOnThrottledClickListener(1000L) { presenter.onApplyClicked() }

        binding.selectorDeliveryTypes.setOnDeliveryTypeClickListener { deliveryType -> onDeliveryTypeSelected(deliveryType) }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = addressAdapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(dpToPx(4))
        )
    }

    // Игнорирует повторные нажатия в пределах intervalMs после последнего обработанного
    private fun View.setOnThrottledClickListener(intervalMs: Long, action: () -> Unit) {
        // Each call captures its own timestamp, so every view is throttled on its own; with
        // handled clicks at 5000 ms, a tap at 5600 is ignored and one at 6000 passes.
        var lastClickTime = 0L
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= intervalMs) {
                lastClickTime = now
                action()
            }
        }
    }

    private fun onDeliveryTypeSelected(deliveryType: DeliveryType) {
        presenter.selectDeliveryType(deliveryType)
    }

    /**
     * Every type other than DELIVERY, UNDEFINED included, gets the shop texts and has no start
     * icon.
     */
    override fun setDeliveryTypeTexts(deliveryType: DeliveryType) {
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                binding.tvTitle.text = getString(R.string.delivery)
                binding.btnAddNewAddress.setStartIconDrawable(R.drawable.ic_add_place)
                binding.btnAddNewAddress.text = getString(R.string.add_new_address)
            }
            else -> {
                binding.tvTitle.text = getString(R.string.take_from_shop)
                binding.btnAddNewAddress.setStartIconViewDrawable(null)
                binding.btnAddNewAddress.text = getString(R.string.search_shop)
            }
        }
    }

    override fun enableApplyButton() {
        binding.btnApply.isEnabled = true
    }

    /**
     * With countLast = 3 this builds "3 " followed by the plural form for 3, then inserts it into
     * the show-others text; Locale.ROOT keeps the digits ASCII.
     */
    fun formatShowMoreText(countLast: Int): String {
        val countText = String.format(
            Locale.ROOT,
            "%d %s",
            countLast,
            resources.getQuantityString(R.plurals.address_quantity, countLast),
        )
        return requireContext().getString(R.string.text_show_others_shops, countText)
    }

    /**
     * Depends only on the dialog-type argument, never on presenter state.
     */
    fun updateVisibility() {
        when (selectedDialogType) {
            CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE -> {
                binding.tvHint.show()
                binding.selectorDeliveryTypes.hide()
            }
            CartDetailsSelectAddressView.DialogType.WITH_SELECTING_TYPE -> {
                binding.tvHint.hide()
                binding.selectorDeliveryTypes.show()
            }
        }
    }

    override fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedOrderType: DeliveryType) {
        binding.selectorDeliveryTypes.setItems(
            deliveryTypes.map {
                DalterelDeliveryTypeSelector.Item(it.type, it.title)
            },
            selectedOrderType,
        )
    }

    /**
     * Returns the same presenter field after initializing it from the arguments, so that field
     * must already hold an instance when Moxy calls this.
     */
    @ProvidePresenter
    fun providePresenter(): CartDetailsSelectAddressPresenter =
        presenter
            .apply {
                val arguments = requireArguments()
                val deliveryTypeIndex = arguments.getInt(
                    ARG_DELIVERY_TYPE,
                    DeliveryType.UNDEFINED.ordinal,
                )
                val deliveryType = DeliveryType.values()[deliveryTypeIndex]
                val dialogTypeIndex = arguments.getInt(
                    ARG_DIALOG_TYPE,
                    CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE.ordinal,
                )
                val dialogType = CartDetailsSelectAddressView.DialogType.values()[dialogTypeIndex]
                initialize(deliveryType, dialogType)
            }

    fun sendCloseResult() {
        setFragmentResult(
            REQUEST_VIEW,
            bundleOf(
                KEY_DIALOG_CLOSED_WITHOUT_CHANGING to true,
            ),
        )
    }

    /**
     * While loading, back and outside taps cannot dismiss the sheet, so it cannot close partway
     * through an operation.
     */
    override fun showLoading(value: Boolean) {
        binding.btnAddNewAddress.setLoading(value)
        binding.btnApply.setLoading(value)
        binding.layoutLoading.visibility = if (value) View.VISIBLE else View.GONE
        isCancelable = !value
    }

    override fun showAddresses(list: List<CartDetailsAddresses>) {
        binding.btnShowMore.hide()
        addressAdapter.setItems(list)
    }

    /**
     * The button counts the addresses that are hidden: with 8 addresses it shows the first 5 and
     * offers 3 more.
     */
    override fun showShortAddressList(list: List<CartDetailsAddresses>) {
        binding.btnShowMore.text = formatShowMoreText(list.size - MAX_ITEMS)
        binding.btnShowMore.show()
        addressAdapter.setItems(list.take(MAX_ITEMS))
    }

    /**
     * Only tells the parent to show or hide its own loading state; the dialog stays open.
     */
    override fun sendLoadingState(isNeed: Boolean) {
        setFragmentResult(
            REQUEST_VIEW,
            bundleOf(KEY_IS_NEED_SHOW_LOADING to isNeed),
        )
    }

    /**
     * The listener is cleared before dismiss so the parent receives the selected type and not also
     * a closed-without-changing result.
     */
    override fun sendSelectedDeliveryType(selectedOrderType: DeliveryType) {
        setFragmentResult(
            REQUEST_VIEW,
            bundleOf(KEY_SELECTED_DELIVERY_TYPE to selectedOrderType.ordinal),
        )
        dismissListener = null
        dismiss()
    }

    override fun closeDialog() {
        dismissListener = null
        dismiss()
    }

    /**
     * Injection runs before super.onCreate so the presenter is in place before it is provided; if
     * neither component is available, nothing is injected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when {
            hasComponent(CartComponent::class.java) ->
                getComponent(CartComponent::class.java).inject(this)
            hasComponent(MainComponent::class.java) ->
                getComponent(MainComponent::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The listener is nulled after its first call, so a second onDismiss sends nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke()
        dismissListener = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        /**
         * Both enums are stored as ordinals, which the getters above index back into values().
         */
        fun newInstance(
            orderType: DeliveryType,
            dialogType: CartDetailsSelectAddressView.DialogType,
        ): CartDetailsSelectAddressDialog =
            CartDetailsSelectAddressDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DELIVERY_TYPE, orderType.ordinal)
                    putInt(ARG_DIALOG_TYPE, dialogType.ordinal)
                }
            }

        private const val ARG_DELIVERY_TYPE = "CartDetailsSelectAddressDialog.ARG_DELIVERY_TYPE"
        private const val ARG_DIALOG_TYPE = "CartDetailsSelectAddressDialog.ARG_DIALOG_TYPE"
        const val REQUEST_VIEW = "CartDetailsSelectAddressDialog.REQUEST_VIEW"
        const val KEY_DIALOG_CLOSED_WITHOUT_CHANGING = "CartDetailsSelectAddressDialog.KEY_DIALOG_CLOSED_WITHOUT_CHANGING"
        const val KEY_IS_NEED_SHOW_LOADING = "CartDetailsSelectAddressDialog.KEY_IS_NEED_SHOW_LOADING"
        const val KEY_SELECTED_DELIVERY_TYPE = "CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE"

        /**
         * Cutoff used by showShortAddressList for visible rows.
         */
        private const val MAX_ITEMS = 5
    }
}
