/*
 * Shows the checkout address in one of three modes and passes the user's edits back. setupState
 * draws a State into the bound views. The text watchers and the checkbox listener set up in init
 * pass each edit to the OnChangeAddressInfoListener, if one is set. showError paints the address
 * line in the accent colour, and the next setupState call brings back the title's colour. The flat
 * fields show only for a delivery that is not a private house; the box and the comment show only
 * for delivery.
 */
package ru.obterel.android.feature.cart.details.view_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import model.Address
import ru.obterel.android.R
import ru.obterel.android.databinding.ViewCartDetailsAddressBinding

/** The address block of the checkout: the delivery address with its editable fields, or the pickup point. */
class CartDetailsAddress(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * One callback per editable field. The text callbacks get the field's whole text after each
     * change, not just the typed part.
     */
    interface OnChangeAddressInfoListener {
        fun onEntranceChanged(entrance: String)
        fun onFlatChanged(flat: String)
        fun onFloorChanged(floor: String)
        fun onIntercomChanged(intercom: String)
        fun onPrivateHouseChanged(isPrivateHouse: Boolean)
        fun onCommentChanged(comment: String)
    }

    sealed interface State {
        /** Delivery to [address]; its entrance, floor, flat, intercom and comment are editable. */
        data class Delivery(val address: Address) : State

        /** Pickup at a restaurant. */
        data class Pickup(val title: String?, val address: String?) : State

        /**
         * No address chosen yet: the block says an address is missing and hides the box, the flat
         * fields and the comment.
         */
        data object NoAddress : State
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding = ViewCartDetailsAddressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setOnChangeAddressInfo is called; edits made before then are dropped, not
     * replayed later.
     */
    private var listener: OnChangeAddressInfoListener? = null

    init {
        binding.etEntrance.doAfterTextChanged { listener?.onEntranceChanged(it.toString()) }
        binding.etFlat.doAfterTextChanged { listener?.onFlatChanged(it.toString()) }
        binding.etFloor.doAfterTextChanged { listener?.onFloorChanged(it.toString()) }
        binding.etIntercom.doAfterTextChanged { listener?.onIntercomChanged(it.toString()) }
        binding.etComment.doAfterTextChanged { listener?.onCommentChanged(it.toString()) }
        binding.cbPrivateHouse.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutFields.setFieldsVisible(isChecked.not())
            listener?.onPrivateHouseChanged(isChecked)
        }
    }

    fun getBinding(): ViewCartDetailsAddressBinding = binding

    fun setOnChangeAddressInfo(listener: OnChangeAddressInfoListener) {
        this.listener = listener
    }

    fun setOnChangeAddressBtnClickListener(listener: OnClickListener) {
        binding.btnChange.setOnClickListener(ThrottledClickListener(1000L, listener, this))
    }

    /** Shows that an address must be chosen before the order can be placed. */
    fun showError() {
        binding.tvAddress.text = context.getString(R.string.cart_details_address_empty)
        binding.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.btn_bcg_primary))
    }

    fun setupState(state: State) = with(binding) {
        // Undoes the accent colour showError may have set, by copying the title's current colour.
        tvAddress.setTextColor(tvTitle.currentTextColor)
        when (state) {
            is State.Delivery -> {
                tvTitle.text = context.getString(R.string.cart_details_address)
                // Null parts are dropped before joining: street "Main St" with house "5" gives
                // "Main St, 5", and with no house just "Main St".
                tvAddress.text = listOfNotNull(state.address.street, state.address.house).joinToString(", ")
                // Only a field whose text differs is set, so its text watcher fires and reports to
                // the listener only for that field.
                etEntrance.setIfChanged(state.address.entrance)
                etFloor.setIfChanged(state.address.floor)
                etFlat.setIfChanged(state.address.flat)
                etIntercom.setIfChanged(state.address.intercom)
                etComment.setIfChanged(state.address.comment)
                // Setting the box to the value it already has runs no change listener; a real
                // change runs the one from init, which also reports it to the listener.
                cbPrivateHouse.isChecked = state.address.isPrivateHouse
                cbPrivateHouse.isVisible = true
                layoutFields.setFieldsVisible(state.address.isPrivateHouse.not())
                etComment.isVisible = true
            }

            is State.Pickup -> {
                // Title and address are nullable here and are shown as given, so a null leaves its
                // line empty.
                tvTitle.text = state.title
                tvAddress.text = state.address
                cbPrivateHouse.isVisible = false
                layoutFields.setFieldsVisible(false)
                etComment.isVisible = false
            }

            State.NoAddress -> {
                tvTitle.text = context.getString(R.string.cart_details_address)
                tvAddress.text = context.getString(R.string.cart_details_address_empty)
                cbPrivateHouse.isVisible = false
                layoutFields.setFieldsVisible(false)
                etComment.isVisible = false
            }
        }
    }

    // The private-house box stays visible; only the flat fields (each in its labelled layout) hide.
    private fun android.widget.LinearLayout.setFieldsVisible(isVisible: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Every child except a CheckBox follows isVisible, so a CheckBox placed among the
            // fields keeps its own visibility.
            if (child !is CheckBox) child.isVisible = isVisible
        }
    }

    // Typing already put the text there; setting it again would move the cursor.
    private fun EditText.setIfChanged(value: String?) {
        // A null value counts as empty text, so a null against an empty field sets nothing.
        if (text.toString() != (value ?: "")) setText(value)
    }
}
