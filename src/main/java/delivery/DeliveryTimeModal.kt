/*
 * A bottom sheet that shows the delivery or pickup time in minutes, followed by one button per
 * TimeType. Tapping a button posts that type's ordinal as a fragment result under REQUEST_KEY and
 * closes the sheet. newInstance stores only the delivery type's ordinal and the time in seconds in
 * the arguments. onViewCreated rebuilds every view from those arguments, so the sheet looks the
 * same after recreation.
 */
package delivery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.view.base.viewBinding
import com.google.android.material.button.MaterialButton
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.obterel.android.R
import ru.obterel.android.view.base.BaseBottomSheet
import ui.dialogs.DeliveryTimeBinder

/**
 * The delivery time of the cart, with the choice between the nearest time and another one. The
 * chosen TimeType's ordinal is posted under RESULT_KEY.
 */
class DeliveryTimeModal : BaseBottomSheet() {

    enum class TimeType { NEAREST, ANY_ANOTHER }

    private val binding by viewBinding(DeliveryTimeBinder)

    override val layoutResId: Int? = R.layout.modal_delivery_time

    fun setOnCloseListener(listener: () -> Unit) = setDismissListener { listener() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Seconds are cut to whole minutes: 150 gives 2. A missing time is stored as 0 and shows
        // as 0.
        val minutes = TimeUnit.SECONDS.toMinutes(args.getInt(ARG_DELIVERY_TIME).toLong()).toInt()
        // Compares ordinals because the arguments hold the enum's ordinal. Every type other than
        // DELIVERY gets the pickup text.
        val isDelivery = args.getInt(ARG_DELIVERY_TYPE) == Delivery.DeliveryType.DELIVERY.ordinal
        binding.root.addView(TextView(requireContext()).apply {
            text = getString(if (isDelivery) R.string.home_delivery_time else R.string.home_pickup_time, minutes)
        })
        // Buttons are added in enum order, so NEAREST comes first.
        TimeType.entries.forEach { type ->
            binding.root.addView(MaterialButton(requireContext()).apply {
                setText(if (type == TimeType.NEAREST) R.string.fast_delivery_time_label else R.string.nearest_time)
                setOnClickListener {
                    // The receiver gets only an index, so reordering TimeType changes what each
                    // posted number means.
                    setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to type.ordinal))
                    dismiss()
                }
            })
        }
    }

    companion object {
        /**
         * Public, so a listener can register with setFragmentResultListener under the same key and
         * read RESULT_KEY.
         */
        const val REQUEST_KEY = "ru.cybernevod.sushisell.DeliveryTimeModal.REQUEST_KEY"
        const val RESULT_KEY = "ru.cybernevod.sushisell.DeliveryTimeModal.RESULT_KEY"
        private const val ARG_DELIVERY_TYPE = "ru.obterel.android.DeliveryTimeModal.DELIVERY_TYPE"
        private const val ARG_DELIVERY_TIME = "ru.obterel.android.DeliveryTimeModal.DELIVERY_TIME"

        /** Only the type and the time in seconds are shown; the other arguments are not used. */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(
            deliveryType: Delivery.DeliveryType,
            availableDeliveryTypes: List<Delivery.DeliveryType>,
            deliveryDate: Date?,
            currentDate: Date,
            deliveryTime: Int?,
            displayTimeZone: String?,
        ) = DeliveryTimeModal().apply {
            // A null deliveryTime is stored as 0.
            arguments = bundleOf(ARG_DELIVERY_TYPE to deliveryType.ordinal, ARG_DELIVERY_TIME to (deliveryTime ?: 0))
        }
    }
}
