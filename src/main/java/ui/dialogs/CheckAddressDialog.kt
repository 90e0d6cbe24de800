/*
 * Asks the user to confirm an address and reports the answer as a Boolean fragment result under
 * REQUEST_KEY and RESULT_KEY. newInstance puts the street, build number and self-delivery flag
 * into arguments, onCreate copies them into fields, and onViewCreated shows the address and picks
 * one of two titles. Confirm posts true and dismisses. Cancel marks the address as declined, and
 * onDismiss posts the negation of that flag, so every way of closing ends with a result.
 */
package ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.view.base.BaseDialogFragment
import app.view.base.viewBinding
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.ModalCheckAddressBinding

/**
 * Модальное окно проверки адреса.
 */
class CheckAddressDialog : BaseDialogFragment() {

    // The content sits inside the dialog base's card, so the binding takes the card's child.
    private val binding by viewBinding({ ModalCheckAddressBinding.bind(it.findViewById<ViewGroup>(R.id.containerLayout)!!.getChildAt(0)) })

    /**
     * Copied from arguments in onCreate and only read in onViewCreated, which runs later.
     */
    private var street: String? = null
    private var buildNumber: String? = null
    private var isSelfDelivery: Boolean = false
    private var isDeclined: Boolean = false

    override fun getContentLayoutId(): Int = R.layout.modal_check_address

    /**
     * True selects the take-away string and false selects the delivery one.
     */
    private fun setTitleForDelivery(isSelfDelivery: Boolean) = with(binding) {
        tvTitle.setText(
            if (isSelfDelivery) {
                R.string.label_address_lack_for_take_away
            } else {
                R.string.label_address_lack_for_delivery
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the fields keep their defaults: no street is shown and the delivery
        // title is used.
        arguments?.let { bundle ->
            street = bundle.getString(ADDRESS_STREET)
            buildNumber = bundle.getString(ADDRESS_BUILD_NUMBER)
            isSelfDelivery = bundle.getBoolean(IS_SELF_DELIVERY)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Any dismissal, including back press or touch outside, posts true unless cancel declined
        // the address.
        setFragmentResult(
            REQUEST_KEY,
            Bundle().apply { putBoolean(RESULT_KEY, !isDeclined) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyInsetter(::configureInsets)

        street?.let {
            // Street and build number are joined with one space, e.g. "Main" and "12" give "Main
            // 12"; a null or empty build number leaves the street on its own.
            binding.tvCurrentStreet.text = StringBuilder(it).apply {
                if (!buildNumber.isNullOrEmpty()) {
                    append(" ")
                    append(buildNumber)
                }
            }.toString()
        }

        setTitleForDelivery(isSelfDelivery)

        binding.btnConfirm.setOnClickListener {
            // onDismiss then posts true a second time, since isDeclined is still false, so the
            // result stays true.
            setFragmentResult(
                REQUEST_KEY,
                Bundle().apply { putBoolean(RESULT_KEY, true) },
            )
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            // Cancel uses dismissImmediately; onDismiss still runs and posts the false.
            isDeclined = true
            dismissImmediately()
        }
    }

    companion object {
        const val ADDRESS_STREET =
            "ru.cybernevod.sushisell.CheckAddressModal.ADDRESS_STREET"
        const val ADDRESS_BUILD_NUMBER =
            "ru.cybernevod.sushisell.CheckAddressModal.ADDRESS_BUILD_NUMBER"
        const val IS_SELF_DELIVERY =
            "ru.cybernevod.sushisell.CheckAddressModal.IS_SELF_DELIVERY"
        const val REQUEST_KEY =
            "ru.cybernevod.sushisell.CheckAddressModal.REQUEST_KEY"
        const val RESULT_KEY =
            "ru.cybernevod.sushisell.CheckAddressModal.RESULT_KEY"

        fun newInstance(
            addressStreet: String,
            addressNumberBuild: String,
            isSelfDelivery: Boolean,
        ): CheckAddressDialog =
            CheckAddressDialog().apply {
                arguments = Bundle().apply {
                    putString(ADDRESS_STREET, addressStreet)
                    putString(ADDRESS_BUILD_NUMBER, addressNumberBuild)
                    putBoolean(IS_SELF_DELIVERY, isSelfDelivery)
                }
            }

        /**
         * Применяет отступы от системных областей к корневому View.
         */
        private fun configureInsets(insetter: InsetterDsl) {
            // Only the third inset-type flag is on, and insets of that type become padding on the
            // binding's root view.
            insetter.type(false, false, true) {
                padding()
            }
        }
    }
}
