/*
 * Base Moxy bottom sheet fragment that injects itself from the host activity's component, reports
 * the screen, and shows its layout in an expanded BottomSheetDialog sized from screen height. It
 * implements BaseView's message calls with toasts and alert dialogs. handleError turns exception
 * types into messages. One checkout error code opens SelectAddressDialog, and a positive fragment
 * result from it navigates to the delivery selection screen. Dependency components come from the
 * nearest parent fragment that exposes one, otherwise from the activity.
 */
package ru.obterel.android.view.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import moxy.MvpBottomSheetDialogFragment
import navigation.AppRouter
import app.view.base.BaseFragment2
import app.view.base.BaseView
import di.HasComponent
import analytics.events.ConfigurableReporter
import app.navigation.Screens
import feature.ui.SelectAddressDialog
import ru.obterel.android.R
import utils.Toaster
import view.utils.dpToPx
import view.utils.getStatusBarHeight
import api.ApiException
import checkout.CheckoutException
import errors.AppErrors.FormatArgsException

abstract class BaseBottomSheet : MvpBottomSheetDialogFragment(), BaseView {

    @Inject
    lateinit var utility: ConfigurableReporter

    /**
     * Only one listener is kept; setDismissListener replaces it, and onDismiss calls it after
     * every dismissal.
     */
    private var dismissListener: DismissListener? = null

    @Inject
    lateinit var mainRouter: AppRouter

    /**
     * Value in dp that calculateSheetHeight subtracts from the screen height; with 0 only the
     * status bar height is removed.
     */
    open val heightOffset = 0

    /**
     * The host activity must be a BaseActivity, or this cast throws when onCreate injects.
     */
    private val activityComponent
        get() = (activity as BaseActivity).activityComponent

    /**
     * Null makes onCreateView fall back to the superclass view instead of inflating.
     */
    @get:LayoutRes
    abstract val layoutResId: Int?

    @Suppress("MemberVisibilityCanBePrivate")
    val component: Any?
        get() = when (parentFragment) {
            is HasComponent<*> -> (parentFragment as HasComponent<*>).component
            is BaseFragment2 -> (parentFragment as BaseFragment2).component
            is BaseBottomSheet -> (parentFragment as BaseBottomSheet).component
            else -> (activity as? HasComponent<*>)?.component
        }


    /**
     * The listener is tied to viewLifecycleOwner, so it is dropped with the view. It is registered
     * before the dialog is shown, so a result cannot arrive unheard.
     */
    private fun showAddressDialog() {
        val dialog = SelectAddressDialog.newInstance()

        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.SelectAddressDialog.request_key",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            this.onAddressSelected(dialog, requestKey, bundle)
        }

        dialog.show(childFragmentManager, "SelectAddressDialog")
    }

    /**
     * A null message falls back to the default error text.
     */
    override fun showError(error: String?) {
        if (error == null) {
            showDefaultError()
        } else {
            Toaster.showToast(this, error, 0)
        }
    }

    /**
     * A null component throws a plain Exception; a component of another type makes type.cast throw
     * instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun <C : Any> getComponent(type: Class<C>): C = this.component?.let {
        type.cast(it)
    } ?: throw Exception("HasComponent not impl")

    /**
     * Example: a 2400 px tall screen with an 80 px status bar and heightOffset 0 gives 2320 px.
     */
    fun calculateSheetHeight(): Int {
        return resources.displayMetrics.heightPixels - requireActivity().getStatusBarHeight() - dpToPx(heightOffset)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        Toaster.showToast(this, getString(resId, *formatArgs), 0)
    }

    /**
     * Returns false both when no component is found and when it has another type, where
     * getComponent would throw.
     */
    fun <C : Any> hasComponent(type: Class<C>): Boolean {
        return this.component?.let {
            type.isInstance(it)
        } ?: false
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun showMessageDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", null)
            .create()
            .show()
    }

    override fun showMessage(message: Int) {
        Toaster.showToastRes(this, message, 0)
    }

    override fun showDefaultError() {
        showMessage(R.string.error_default)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because the next line reads the lateinit utility that
        // injection sets.
        activityComponent.inject(this)
        // Reports the concrete subclass name, so each sheet is reported separately.
        utility.reportShowScreen(javaClass.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // Peek height is set close to full screen, so even the collapsed state shows nearly the
        // whole sheet.
        dialog.behavior.peekHeight = calculateSheetHeight()
        dialog.behavior.isHideable = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = layoutResId
        // Resize mode shrinks the window when the keyboard opens, so inputs are not covered.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return layoutId?.let {
            inflater.inflate(it, container, false)
        } ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling has completed.
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // This property exists only from API 29, hence the version check.
                window.isNavigationBarContrastEnforced = false
            }
        }
    }

    fun interface DismissListener {
        fun onDismiss()
    }

    override fun handleError(e: Throwable) {
        // проверки не взаимоисключающие: ранний выход есть только у CheckoutException
        if (e is ApiException) {
            showError(e.message)
        }

        if (e is FormatArgsException) {
            showError(getString(2131821312, e.argument))
        }

        // Item messages are checked first on the exception, then on its body; only the first
        // item's message is shown.
        if (e is CheckoutException) {
            e.items?.let { error ->
                if (error.isNotEmpty()) {
                    val message = error[0].message
                    showMessageDialog(getString(R.string.failed_checkout, message))
                    return
                }
            }
            e.body?.items?.let { error ->
                if (error.isNotEmpty()) {
                    val message = error[0].message
                    showMessageDialog(getString(R.string.failed_checkout, message))
                    return
                }
            }
            // This code asks the user to pick an address instead of showing a message.
            if (e.code == CheckoutException.ErrorCode.INVALID_DEPARTMENT_DELIVERY.value) {
                showAddressDialog()
            } else {
                showError(e.message)
            }
            return
        }

        showDefaultError()
    }

    private fun onAddressSelected(
        dialog: SelectAddressDialog,
        requestKey: String,
        bundle: Bundle
    ) {
        // Ignores results registered under any other key than the one used in showAddressDialog.
        if (requestKey != "ru.cybernevod.sushisell.SelectAddressDialog.request_key") return
        // A missing flag reads as false, so the sheet then stays as it is.
        val address = bundle.getBoolean("result_key")
        if (!address) {
            return
        }
        // Opens the delivery screen first, then closes the address dialog.
        mainRouter.navigateTo(Screens.selectDeliveryScreen(true))
        dialog.dismiss()
    }

}
