/*
 * Bottom sheet that lets the user pick a date and a time, built from the arguments that
 * createArguments packs. A calendar in the given time zone is seeded from the current choice, else
 * the earliest allowed time, else now, and fills both pickers. Apply writes the picker values back
 * into that same calendar and hands the resulting Date to the presenter, which calls close() when
 * the order accepts it.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.di.CartComponent
import app.view.base.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSelectDateTimeBinding
import ru.obterel.android.view.base.BaseBottomSheet
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

/** Picks the day and time to deliver or cook the order, not earlier than the nearest possible one. */
class SelectDateTimeNewDialog : BaseBottomSheet(), SelectDateTimeView {

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectDateTimePresenter

    private val binding by viewBinding(DialogSelectDateTimeBinding::bind)

    override val layoutResId: Int? = R.layout.dialog_select_date_time

    @ProvidePresenter
    fun providePresenter(): SelectDateTimePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // providePresenter reads the lateinit field, so the component must fill it before anything
        // in super.onCreate asks Moxy for the presenter.
        getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val minimal = arguments.getSerializable(ARG_MINIMAL_TIME) as Date?
        val current = arguments.getSerializable(ARG_CURRENT_TIME) as Date?
        // Dates are shown in the zone of the restaurant, the device's when it is unknown.
        val calendar = Calendar.getInstance(arguments.getString(ARG_TIME_ZONE)?.let(TimeZone::getTimeZone) ?: TimeZone.getDefault())
        // Example: with no current choice but a minimal time, the pickers open at that earliest
        // time; with both null they open at now.
        calendar.time = current ?: minimal ?: Date()
        binding.tvTitle.setText(
            if (arguments.getBoolean(ARG_IS_RESTAURANT)) R.string.cart_details_self_date_hint else R.string.cart_details_delivery_date_hint
        )
        // minDate takes epoch milliseconds, which Date.time gives.
        minimal?.let { binding.datePicker.minDate = it.time }
        binding.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        binding.timePicker.minute = calendar.get(Calendar.MINUTE)
        binding.btnApply.setOnClickListener {
            // Fields are set in the calendar's zone, so 14:30 picked means 14:30 in that zone, not
            // on the device; seconds are reset to 0.
            calendar.set(binding.datePicker.year, binding.datePicker.month, binding.datePicker.dayOfMonth, binding.timePicker.hour, binding.timePicker.minute, 0)
            presenter.onTimeSelected(calendar.time)
        }
    }

    override fun close() {
        dismiss()
    }

    companion object {
        private const val ARG_MINIMAL_TIME = "SelectDateTimeNewDialog.ARG_MINIMAL_TIME"
        private const val ARG_CURRENT_TIME = "SelectDateTimeNewDialog.ARG_CURRENT_TIME"
        private const val ARG_IS_RESTAURANT = "SelectDateTimeNewDialog.ARG_IS_RESTAURANT"
        private const val ARG_TIME_ZONE = "SelectDateTimeNewDialog.ARG_TIME_ZONE"

        /**
         * Null dates and a null zone are stored as null; when read back, getSerializable returns
         * null, which the casts to Date? accept.
         */
        fun createArguments(minimalTime: Date?, currentTime: Date?, isRestaurant: Boolean, timeZone: String?): Bundle =
            bundleOf(
                ARG_MINIMAL_TIME to minimalTime,
                ARG_CURRENT_TIME to currentTime,
                ARG_IS_RESTAURANT to isRestaurant,
                ARG_TIME_ZONE to timeZone,
            )
    }
}
