/*
 * A full-height bottom sheet that shows one Address for editing and sends every field change to
 * EditAddressesPresenter, which keeps the edited model and decides what to save or delete. The
 * Address comes in through the arguments set by newInstance and is handed to the presenter in
 * createPresenter; the presenter's attachView then calls showAddress to fill the fields. Text
 * watchers and the private-house checkbox push each edit to the presenter, and save and remove are
 * routed through it too, remove only after a confirmation child dialog. The presenter answers
 * through the view methods for loading, field errors and closeWithResult, which posts a fragment
 * result and dismisses.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.EditText
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.setFragmentResult
import dalterel.toolbar.DalterelToolbar
import app.di.MainComponent
import editaddress.EditAddressesView
import editmodel.AddressModel
import model.Address
import utils.KeyboardUtils
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.address.remove.RemoveAddressDialog
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogEditAddressesBinding
import ru.obterel.android.databinding.EditAddressLayoutBinding
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import ru.obterel.android.view.component.design_system.DalterelInputLayout
import toolbar.ScreenTitle
import toolbar.ToolbarStyle
import app.view.base.viewBinding
import view.utils.KeyboardOverlapListener
import view.utils.applyScrollBottomInset
import view.utils.hide
import view.utils.setKeyboardOverlapListener
import view.utils.show

class EditAddressesDialog : BaseFullHeightBottomSheet(), EditAddressesView {
    @InjectPresenter
    lateinit var presenter: EditAddressesPresenter

    val binding by viewBinding(DialogEditAddressesBinding::bind)

    override val layoutResId: Int?
        get() = R.layout.dialog_edit_addresses
    override val heightOffset = 1

    @ProvidePresenter
    fun createPresenter(): EditAddressesPresenter {
        // Reads back the Address that newInstance stored, so the presenter builds its edit model
        // before attachView asks for it to be shown.
        val model = BundleCompat.getSerializable(requireArguments(), ARG_ADDRESSES, Address::class.java)
        presenter.loadAddress(model)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads the lateinit presenter field, so injection has to happen before
        // the base class's create step can call it.
        getComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // With pan mode the window shifts instead of resizing when the keyboard opens; the
            // overlap listeners from setupInputLayouts then scroll the covered field into view.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        initComposeView()
        setupInputLayouts()
        // The intercept listener sees every touch on the root before its children do, so a tap
        // anywhere in the sheet can close the keyboard.
        binding.root.setOnInterceptTouchListener(::dispatchTouchEvent)
    }

    // Drops focus and hides the keyboard when the touch lands outside the focused input
    private fun dispatchTouchEvent(event: MotionEvent) {
        val focused = dialog?.currentFocus

        if (focused is EditText) {
            val focusedInput = focused
            // The hit area is the whole enclosing DalterelInputLayout where there is one. Without
            // that, a tap on the layout's own decoration around the text would count as outside
            // and would close the keyboard.
            val container = focusedInput.findInputLayoutParent() ?: focusedInput
            val containerRect = Rect()
            // For example, if the container's rect is (0,300)-(1080,450) and the tap lands at
            // y=500, contains is false and the keyboard is hidden.
            container.getGlobalVisibleRect(containerRect)

            val touched = containerRect.contains(
                event.rawX.toInt(),
                event.rawY.toInt(),
            )

            if (!touched) {
                KeyboardUtils.hideKeyboard(dialog)
                // Clearing focus as well means the next tap outside finds no focused EditText and
                // does nothing.
                focusedInput.clearFocus()
            }
        }
    }

    /**
     * Walks up the parent chain until it finds a DalterelInputLayout. It returns null when no
     * ancestor is one, or when it reaches a parent that is not a View, such as the view root.
     */
    fun EditText.findInputLayoutParent(): View? {
        var current: ViewParent? = parent

        while (current != null) {
            if (current is DalterelInputLayout) {
                return current
            }
            val view = current as? View ?: return null
            current = view.parent
        }

        return null
    }

    private fun initComposeView() {
        val title = ScreenTitle(getString(R.string.edit_addresses))
        // Ties the toolbar composition to the view's lifecycle, so it is disposed with the view
        // and not kept for the fragment's whole life.
        binding.toolbar.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.toolbar.setContent {
            DalterelToolbar(
                state = title,
                style = ToolbarStyle.MODAL,
            )
        }
    }

    private fun bindListeners() {
        val layout = binding.editAddressLayout
        layout.editAddressPrivateHouseCheckbox.setOnCheckedChangeListener { _, checked ->
            onPrivateHouseChanged(layout, checked)
        }
        // The safe calls mean that a layout without an inner EditText gets no watcher, and its
        // presenter field is never updated from typing.
        layout.editAddressStreetTil.editText?.doOnTextChanged(::onStreetChanged)
        layout.editAddressFlatTil.editText?.doOnTextChanged(::onFlatChanged)
        layout.editAddressEntranceTil.editText?.doOnTextChanged(::onEntranceChanged)
        layout.editAddressFloorTil.editText?.doOnTextChanged(::onFloorChanged)
        layout.editAddressHouseTil.editText?.doOnTextChanged(::onHouseChanged)

        binding.saveButton.setOnClickListener(::onSaveClicked)
        binding.removeButton.setOnClickListener(::onRemoveClicked)
    }

    fun setupInputLayouts() {
        val dialogBinding = binding
        val layouts = dialogBinding.editAddressLayout
        val inputs = listOf(
            layouts.editAddressHouseTil,
            layouts.editAddressFlatTil,
            layouts.editAddressCityTil,
            layouts.editAddressEntranceTil,
            layouts.editAddressFloorTil,
            layouts.editAddressStreetTil,
        )
        // The city field is in the list too, even though showAddress disables it.
        dialogBinding.root.applyScrollBottomInset(dialogBinding.scroll)

        for (layout in inputs) {
            layout.setKeyboardOverlapListener(object : KeyboardOverlapListener() {
                override fun onKeyboardOverlap(overlap: Int) {
                    // Scrolls down by exactly the covered height; for example, scrollY 300 with an
                    // overlap of 120 becomes 420.
                    dialogBinding.scroll.scrollY += overlap
                }
            })
        }
    }

    private fun onHouseChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setHouse(text.toString())
    }

    private fun onSaveClicked(view: View) {
        presenter.save()
    }

    private fun onRemoveClicked(view: View) {
        showRemoveDialog()
    }

    private fun onPrivateHouseChanged(layout: EditAddressLayoutBinding, checked: Boolean) {
        presenter.setPrivateHouse(checked)

        // Hidden fields keep their text, and the presenter keeps their values; saveAddress clears
        // entrance and floor and sets the flat marker for private houses anyway.
        if (checked) {
            layout.editAddressEntranceTil.hide()
            layout.editAddressFloorTil.hide()
            layout.editAddressFlatTil.hide()
        } else {
            layout.editAddressEntranceTil.show()
            layout.editAddressFloorTil.show()
            layout.editAddressFlatTil.show()
            // Sends the visible flat text again, because while the box was checked the model could
            // hold the "ч/д" marker, which showAddress never writes into the field; this lets
            // validation see what the user actually sees.
            presenter.setFlat(layout.editAddressFlatTil.text.toString())
        }
    }

    private fun onStreetChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setStreet(text.toString())
    }

    private fun onFlatChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setFlat(text.toString())
    }

    private fun onEntranceChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setEntrance(text.toString())
    }

    private fun onFloorChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setFloor(text.toString())
    }

    fun showRemoveDialog() {
        val dialog = RemoveAddressDialog.newInstance()
        // The listener is registered on the child manager, which hosts the confirmation dialog,
        // and is tied to this fragment's lifecycle; it must be in place before show so the result
        // is not missed.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.remove_address.request_key",
            this,
            ::onRemoveResult,
        )
        dialog.show(childFragmentManager, "RemoveAddressDialog")
    }

    private fun onRemoveResult(requestKey: String, bundle: Bundle) {
        // getBoolean falls back to false, so a result without the key never deletes.
        val confirmed = bundle.getBoolean("ru.cybernevod.sushisell.remove_address.result_key")
        if (confirmed) {
            presenter.delete()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.saveButton.setLoading(isLoading)
    }

    override fun showAddress(address: AddressModel) {
        val layout = binding.editAddressLayout

        // Setting the checkbox fires its change listener the same way a tap does, so the presenter
        // and field visibility follow.
        layout.editAddressPrivateHouseCheckbox.isChecked = address.isPrivateHouse

        layout.editAddressCityTil.text = address.city
        // The city is shown but locked; there is no watcher for it, and mergeModel leaves the city
        // of the loaded Address unchanged.
        layout.editAddressCityTil.isEnabled = false

        layout.editAddressStreetTil.text = address.street

        // Leaves the flat field untouched when it holds the marker that saveAddress writes for
        // private houses, so the marker never shows up as a flat number.
        if (address.flat != "ч/д") {
            layout.editAddressFlatTil.text = address.flat
        }

        layout.editAddressEntranceTil.text = address.entrance

        layout.editAddressFloorTil.text = address.floor

        layout.editAddressHouseTil.text = address.house

        if (address.isPrivateHouse) {
            layout.editAddressEntranceTil.hide()

            layout.editAddressFloorTil.hide()

            layout.editAddressFlatTil.hide()
        }
    }

    /**
     * The presenter can send both errors for one save, and each one only marks its own field.
     */
    override fun showError(error: EditAddressError) {
        when (error) {
            EditAddressError.StreetError -> {
                binding.editAddressLayout.editAddressStreetTil.showError(true)
            }

            EditAddressError.FlatError -> {
                binding.editAddressLayout.editAddressFlatTil.showError(true)
            }
        }
    }

    override fun closeWithResult(isAddressChanged: Boolean) {
        // The boolean is true only after the presenter's save or delete succeeded, and false when
        // save found nothing to change.
        setFragmentResult(
            "ru.cybernevod.sushisell.edit_address.request_key",
            bundleOf("ru.cybernevod.sushisell.edit_address.result_key" to isAddressChanged),
        )
        dismiss()
    }

    companion object {
        private const val ARG_ADDRESSES: String = "ru.cybernevod.sushisell.ADDRESSES"

        fun newInstance(item: Address): EditAddressesDialog {
            val dialog = EditAddressesDialog()
            // The copy places a separate Address instance in the arguments rather than the
            // caller's own object.
            dialog.arguments = bundleOf(ARG_ADDRESSES to item.copy())
            return dialog
        }

    }
}
