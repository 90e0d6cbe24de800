/*
 * Shows a dialog where the user confirms or adjusts the details of a delivery address passed in as
 * an argument. The address is stored in the fragment arguments under one key. It is handed to the
 * presenter when Moxy asks for a presenter, and it fills the form when the view is created. Text
 * edits and the private-house switch go to the presenter, which calls back through the view
 * interface to show the address or an error, adapt to a country, clear inputs or close. Clicks on
 * the form fields only send analytics events.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import databinding.AddressesConfirmationFormBinding
import databinding.DialogAddressesConfirmationBinding
import di.ScreenComponent
import app.view.base.BaseDialogFragment2
import model.Address
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import mvp.AddressesConfirmationView
import region.Country
import ru.obterel.android.R
import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditEvent
import utils.Toaster
import ui.ViewUtils
import app.view.base.viewBinding

class AddressesConfirmationDialog : BaseDialogFragment2(), AddressesConfirmationView {

    companion object {
        /**
         * Both providePresenter and setUpViews read the address back under this key, so all three
         * uses must stay in sync.
         */
        private const val ADDRESS_KEY = "ru.cybernevod.sushisell.addresses_confirmation_dialog.extra_addresses"

        /**
         * Putting the address into arguments lets it survive fragment recreation. bundleOf throws
         * if Address is not a type a Bundle can hold.
         */
        fun newInstance(address: Address): AddressesConfirmationDialog {
            return AddressesConfirmationDialog().apply {
                arguments = bundleOf(ADDRESS_KEY to address)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: AddressesConfirmationPresenter

    private val binding by viewBinding(DialogAddressesConfirmationBinding::bind)

    override val layoutRes: Int
        get() = R.layout.dialog_addresses_confirmation

    /**
     * Returns the injected instance after giving it the address. A missing argument, or one that
     * is not an Address, reaches the presenter as null through the safe cast.
     */
    @ProvidePresenter
    fun providePresenter(): AddressesConfirmationPresenter {
        val address = arguments?.get(ADDRESS_KEY) as? Address
        presenter.setGeoAddress(address)

        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit presenter is set before the
        // base class can request it through providePresenter. Reading it earlier would throw.
        getComponent(ScreenComponent::class.java).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first, so the address is reloaded each time the
        // dialog returns to the foreground.
        presenter.loadDeliveryAddress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun showError(error: AddressEditEvent) {
        // Only Invalid is handled: it shows a toast and marks the flat field. Every other event is
        // ignored.
        when (error) {
            AddressEditEvent.Invalid -> {
                Toaster.show(this, R.string.error_invalid_input, 0)
                with(binding.form) {
                    editAddressFlatTil.showError(true)
                }
            }
            else -> {}
        }
    }

    override fun showAddress(address: Address) {
        with(binding) {
            titleView.text = address.title

            // A null or empty subtitle hides the view instead of showing blank text.
            if (address.subtitle.isNullOrEmpty()) {
                ViewUtils.hide(subtitle)
            } else {
                subtitle.text = address.subtitle
            }
        }
    }

    override fun updateForLocale(locale: Country) {
        // For AE the private-house switch, its label and all four detail fields are hidden. Other
        // countries keep the layout as is.
        when (locale) {
            Country.AE -> {
                with(binding.form) {
                    ViewUtils.hide(deliveryToPrivateHouse)
                    ViewUtils.hide(textView)
                    ViewUtils.hide(editAddressFlatTil)
                    ViewUtils.hide(editAddressIntercomTil)
                    ViewUtils.hide(editAddressEntranceTil)
                    ViewUtils.hide(editAddressFloorTil)
                }
            }
            else -> {}
        }
    }

    /**
     * Empties the four detail fields. The street field is left untouched.
     */
    override fun clearInputs() {
        with(binding.form) {
            editAddressIntercomTil.setText("")
            editAddressFlatTil.setText("")
            editAddressEntranceTil.setText("")
            editAddressFloorTil.setText("")
        }
    }

    private fun setUpViews() {
        // If the argument is missing, no values are filled and no listeners are attached.
        val address = arguments?.get(ADDRESS_KEY) as? Address ?: return
        with(binding.form) form@{
            with(deliveryToPrivateHouse) {
                // The initial state is set before the listener is attached, so it does not call
                // setPrivateHouse.
                isChecked = address.isPrivateHouse
                setOnCheckedChangeListener { button, isOn ->
                    onPrivateHouseToggled(this@form, button, isOn)
                }
                setOnClickListener { onPrivateHouseClicked(it) }
            }
            with(editAddressFlatTil) {
                setText(address.flat)
                if (address.flat != "ч/д") {
                    setText(address.flat)
                }
                // Listeners are added after the initial setText, so filling the form is not
                // reported. Only later edits reach the presenter.
                doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
                    presenter.onBuildingChanged(text.toString())
                }
                setOnClickListener { onFlatClicked(it) }
            }
            with(editAddressIntercomTil) {
                setText(address.intercom)
                doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
                    presenter.onEntranceChanged(text.toString())
                }
                setOnClickListener { onIntercomClicked(it) }
            }
            with(editAddressEntranceTil) {
                setText(address.entrance)
                doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
                    presenter.onHouseChanged(text.toString())
                }
                setOnClickListener { onEntranceClicked(it) }
            }
            with(editAddressFloorTil) {
                setText(address.floor)
                doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
                    presenter.onApartmentChanged(text.toString())
                }
                setOnClickListener { onFloorClicked(it) }
            }
            with(streetLayout) {
                setText(address.street)
                doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
                    presenter.onStreetChanged(text.toString())
                }
                setOnClickListener { onCommentClicked(it) }
            }
        }
        // The edit button logs an event and asks the presenter to confirm. Closing is left to the
        // presenter through closeDialog.
        with(binding.editButton) {
            setOnClickListener { onEditAddressClicked(it) }
        }
        // This repeats the hiding in onPrivateHouseToggled. It is needed because setting isChecked
        // before the listener existed did not trigger that method.
        if (address.isPrivateHouse) {
            with(binding.form) {
                ViewUtils.hide(editAddressEntranceTil)
                ViewUtils.hide(editAddressFloorTil)
                ViewUtils.hide(editAddressIntercomTil)
                ViewUtils.hide(editAddressFlatTil)
            }
        }
        with(binding) {
            // Unlike showAddress, the subtitle here is set without checking whether it is empty.
            titleView.text = address.title
            titleView.setOnClickListener { onEmptyClicked(it) }
            subtitle.text = address.subtitle
        }
    }

    private fun onEditAddressClicked(view: View) {
        screen.track(AnalyticsEvent.EDIT_ADDRESS_INFO)
        presenter.confirmAddress()
    }

    private fun onPrivateHouseToggled(formBinding: AddressesConfirmationFormBinding, button: CompoundButton, isOn: Boolean) {
        // The presenter is updated first. Then the four detail fields are hidden when the switch
        // is on and shown when it is off.
        presenter.setPrivateHouse(isOn)
        if (isOn) {
            with(formBinding) {
                ViewUtils.hide(editAddressEntranceTil)
                ViewUtils.hide(editAddressFloorTil)
                ViewUtils.hide(editAddressFlatTil)
                ViewUtils.hide(editAddressIntercomTil)
            }
        } else {
            with(formBinding) {
                ViewUtils.show(editAddressEntranceTil)
                ViewUtils.show(editAddressFloorTil)
                ViewUtils.show(editAddressFlatTil)
                ViewUtils.show(editAddressIntercomTil)
            }
        }
    }

    /**
     * Runs as the click listener next to the checked-change listener, and only records the
     * analytics event.
     */
    private fun onPrivateHouseClicked(view: View) {
        screen.track(AnalyticsEvent.SWITCH_PRIVATE_HOUSE)
    }

    private fun onEntranceClicked(view: View) {
        screen.track(AnalyticsEvent.INPUT_ENTRANCE)
    }

    private fun onIntercomClicked(view: View) {
        screen.track(AnalyticsEvent.INPUT_INTERCOM)
    }

    private fun onFlatClicked(view: View) {
        screen.track(AnalyticsEvent.INPUT_FLAT)
    }

    /**
     * The title's click listener points here and does nothing.
     */
    private fun onEmptyClicked(view: View) {
    }

    private fun onFloorClicked(view: View) {
        screen.track(AnalyticsEvent.INPUT_FLOOR)
    }

    private fun onCommentClicked(view: View) {
        screen.track(AnalyticsEvent.INPUT_COMMENT_ADDRESS)
    }
}
