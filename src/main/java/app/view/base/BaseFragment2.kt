/*
 * Base for MVP fragments that injects shared services from the hosting activity's component,
 * reports the shown screen and inflates an optional layout. It holds a CompositeDisposable that is
 * disposed in onDestroy. It implements BaseView with short toasts, and handleError maps API,
 * validation and order exceptions to specific messages or dialogs. Helpers open the dialer, URLs
 * and app links with fallbacks, and the component lookup resolves a dependency component from the
 * nearest parent fragment or the activity.
 */
package app.view.base

import navigation.AppRouter
import api.ApiException
import api.isVpnError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import moxy.MvpAppCompatFragment
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import di.HasComponent
import ru.obterel.android.view.base.BaseActivity
import ru.obterel.android.view.base.BaseBottomSheet
import validation.Validator
import orders.OrderException
import utils.Toaster
import analytics.events.Reporter
import credentials.CredentialStore

abstract class BaseFragment2 : MvpAppCompatFragment(), BaseView {
    var enabled = true

    /**
     * Subscriptions added here live until onDestroy; once disposed, a CompositeDisposable disposes
     * anything added afterwards right away.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var credentialStore: CredentialStore

    @Inject
    lateinit var utility: Reporter

    @Inject
    lateinit var cache: AppCache

    @Inject
    lateinit var mainRouter: AppRouter

    @get:LayoutRes
    abstract val layoutId: Int?

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseActivity).activityComponent.inject(this)
        // Runs after injection, because utility is an injected lateinit field; the cast before it
        // requires the host to be a BaseActivity.
        utility.reportShowScreen(javaClass.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null layoutId leaves view creation to the superclass.
        val layoutId = layoutId ?: return super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroy() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses override onViewReady to set up their views once the root view exists.
        onViewReady()
    }

    open fun onViewReady() {}

    fun dismissChildDialogs() {
        val fragmentManager = childFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            // Only bottom sheets among the direct child fragments are dismissed; other child
            // fragments stay.
            if (fragment is BottomSheetDialogFragment) {
                fragment.dismiss()
            }
        }
    }

    override fun showError(error: String?) {
        // A null message falls back to the generic error text.
        error?.let {
            Toaster.show(this, it, Toast.LENGTH_SHORT)
        } ?: showDefaultError()
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        Toaster.show(this, getString(resId, *formatArgs), Toast.LENGTH_SHORT)
    }

    override fun showMessage(message: Int) {
        Toaster.show(this, message, Toast.LENGTH_SHORT)
    }

    override fun showDefaultError() {
        showMessage(R.string.common_error)
    }

    override fun handleError(e: Throwable) {

        // A VPN-related API error is reported to analytics and gets its own message; other API
        // errors show their message text.
        if (e is ApiException) {
            if (e.isVpnError()) {
                utility.reportUsingVpn()
                showMessage(R.string.lm_using_vpn)
            } else {
                showError(e.message)
            }
            return
        }

        if (e is Validator.FieldException) {
            showError(getString(R.string.field_exception, e.field))
            return
        }

        // Order errors take the first title from errors, otherwise from the order's items, and
        // only when both are empty decide by code. Example: errors empty and items [A, B] shows
        // the out-of-stock message for A.
        if (e is OrderException) {
            val errors = e.errors
            if (!errors.isNullOrEmpty()) {
                showDialogMessage(
                    getString(
                        R.string.lm_out_of_stock,
                        errors[0].title
                    )
                )
                return
            }
            val items = e.order?.items
            if (!items.isNullOrEmpty()) {
                showDialogMessage(
                    getString(
                        R.string.lm_out_of_stock,
                        items[0].title
                    )
                )
                return
            }
            // A department delivery mismatch gets a fixed dialog; other codes show the exception
            // message, or the generic error when it is null.
            if (e.code == OrderException.Code.INVALID_DEPARTMENT_DELIVERY.value) {
                showOkDialog()
            } else {
                showError(e.message)
            }

            return
        }

        // Any other throwable gets the generic error message.
        showDefaultError()
    }

    /**
     * Dialog with only one (positive) button
     */
    private fun showOkDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.basket_invalid)
            .setPositiveButton("OK", null)
            .create().show()
    }

    fun showDialogMessage(message: String?) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", null)
            .create().show()
    }

    fun callPhone(phone: String?) {
        // Null, empty or whitespace-only numbers show a message instead of opening the dialer.
        if (phone == null || phone.isBlank()) {
            showMessage(R.string.no_phone)
            return
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call; the
            // intent is then limited to the default dialer package.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
            val telecomManager =
                requireContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            callIntent.setPackage(telecomManager.defaultDialerPackage)
            startActivity(callIntent)
        } catch (x: Throwable) {
            // Any failure, including no activity to handle the intent, shows the generic error.
            showDefaultError()
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Throwable) {
            showDefaultError()
        }
    }

    /**
     * Открывает URI. А если URI не поддерживается,
     * то открывает его посредством магазинной ссылки
     *
     * @param uri    - ссылка приложения
     * @param marketUrl - ссылка на магазин
     */
    fun openUri(uri: Uri?, marketUrl: String?) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // With no flags, queryIntentActivities checks whether any activity can open the URI; if
        // none can, the market link is used, and without one a not-installed message is shown.
        val resolveInfo: List<ResolveInfo> =
            requireActivity().packageManager.queryIntentActivities(intent, 0)
        if (resolveInfo.isNotEmpty()) {
            startActivity(intent)
        } else if (marketUrl != null) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(marketUrl)
            startActivity(i)
        } else {
            showMessage(R.string.obterel_mobile_not_install)
        }
    }

    // ------------------------------
    // Components
    // ------------------------------
    val component: Any?
        get() {
            // Only the direct parent is checked; a BaseFragment2 parent repeats the lookup one
            // level up, so the search walks up the chain to the activity's component.
            val parent = parentFragment
            // The direct parent is checked in this order; with no matching parent, the activity's
            // component is used if it has one, otherwise null.
            return when (parent) {
                is HasComponent<*> -> parent.component
                is BaseFragment2 -> parent.component
                is BaseBottomSheet -> parent.component
                else -> (activity as? HasComponent<*>)?.component
            }
        }

    /**
     * Class.cast throws ClassCastException for a component of the wrong type and returns null for
     * a null one, which turns into the thrown exception.
     */
    fun <C> requireComponent(tClass: Class<C>): C {
        val component = component
        return tClass.cast(component) ?: throw Exception("HasComponent not impl")
    }

    /**
     * False both when no component is found and when it has another type.
     */
    fun <C> hasComponent(tClass: Class<C>): Boolean {
        return tClass.isInstance(component)
    }

    /**
     * Requires an attached activity whose application is ObterelApplication; otherwise the call
     * throws.
     */
    val obterelApplication: ObterelApplication
        get() = requireActivity().application as ObterelApplication
}
