/*
 * Base for Moxy fragments that wires injection, navigation, back handling and error display.
 * onCreate injects fields from the activity's component, reports the screen and then registers a
 * back callback. onResume attaches the lazily built navigator to holder and onPause detaches it,
 * so a subclass that supplies a holder has navigation only while resumed. Presenter errors reach
 * handleError and become snackbars, or an alert dialog for cart exceptions. The host activity must
 * be a BaseActivity, since getAppComponent casts it without a check.
 */
package app.view.base

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import navigation.AppRouter
import app.di.AppComponent
import app.di.BaseComponent
import api.ApiException
import exception.CartException
import analytics.events.Reporter
import app.navigation.ContainerNavigator
import com.google.android.material.snackbar.Snackbar
import utils.SnackbarHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.core.view.WindowCompat
import android.content.Context
import android.telecom.TelecomManager
import di.HasComponent
import javax.inject.Inject
import moxy.MvpAppCompatFragment
import ru.obterel.android.R
import ru.obterel.android.view.base.BaseActivity

abstract class BaseFragment : MvpAppCompatFragment(R.layout.activity_layout), BaseView {

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var utility: Reporter

    /**
     * The lookup chain is getLayoutResId, then getLayoutId, then layoutRes, so a subclass may
     * override any one of them; all null means onCreateView uses the constructor layout.
     */
    open fun getLayoutResId(): Int? = getLayoutId()
    open fun getLayoutId(): Int? = layoutRes
    open val layoutRes: Int? = null
    /**
     * Built on the first getNavigator call and reused afterwards, so the navigator keeps the
     * router, container and activity it had on that first call.
     */
    private val lazyRouter = lazy { createNavigator() }
    open fun onBackPressed(): Boolean = false

    override fun showError(error: String?) {
        // A null message, such as an ApiException without one, falls back to the generic server
        // error text.
        if (error == null) {
            showDefaultError()
        } else {
            SnackbarHelper.showErrorSnackbarText(this, error, Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Null by default, so onResume and onPause do nothing for navigation unless a subclass
     * supplies a holder.
     */
    open val holder: NavigatorHolder? = null

    /**
     * A subclass's router here is what child BaseFragments pick up in their createNavigator.
     */
    open val router: Router? = null

    val rootRouter: AppRouter get() = appRouter

    // Prefers the router of an enclosing BaseFragment over the injected one
    protected open fun createNavigator(): Navigator {
        val parentFragment = parentFragment
        val cRouter = (parentFragment as? BaseFragment)?.router
                ?: appRouter
        val containerId = getContainerId()
        val childManager = navFragmentManager

        return ContainerNavigator(requireActivity(), cRouter, containerId, childManager)
    }

    open fun getContainerId(): Int = R.id.fragmentContainer

    val navFragmentManager: FragmentManager get() = childFragmentManager

    /**
     * Throws if the fragment is detached or the activity is not a BaseActivity.
     */
    fun getAppComponent(): BaseComponent = (activity as BaseActivity).activityComponent

    fun getActivityScope(): AppComponent? = (activity as BaseActivity).createAppComponent()

    fun getNavigator(): Navigator = lazyRouter.value

    /**
     * The DI component of the parent fragment (a flow that has one, or a BaseFragment2 parent's) or,
     * without one, of the activity.
     */
    fun <C> getComponent(type: Class<C>): C =
        type.cast(
            (parentFragment as? HasComponent<*>)?.component
                ?: (parentFragment as? BaseFragment2)?.component
                ?: (activity as? HasComponent<*>)?.component
        ) ?: throw Exception("HasComponent not impl")

    override fun showMessage(message: Int) {
        SnackbarHelper.showErrorSnackbarResource(this, message, Snackbar.LENGTH_LONG)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        SnackbarHelper.showErrorSnackbarText(this, getString(resId, *formatArgs), Snackbar.LENGTH_LONG)
    }

    override fun showDefaultError() {
        showMessage(R.string.server_error_message)
    }

    /**
     * Insets are applied before onViewReady, so subclass setup runs with its inset listeners
     * already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsListeners()
        onViewReady()
    }

    /** Screens apply their window insets here, once their view exists. */
    open fun applyInsetsListeners() {}

    fun showErrorMessage(message: String) = showError(message)

    open fun onViewReady() {

    }

    open fun dispatchTouchEvent(event: MotionEvent) {
        hideKeyboardOnTouch(event)
    }

    open fun hideKeyboardOnTouch(event: MotionEvent) {}

    open fun setupInsets() {}

    /** Whether a touch outside the screen's content closes it. */
    var allowTouchOutsideToDismiss = false
        private set

    fun setAllowTouchOutsideToDismiss(allow: Boolean) {
        allowTouchOutsideToDismiss = allow
    }

    /** Lays the window out under the system bars, so the screen's insets place its views. */
    fun applyEdgeToEdgeInsets(enabled: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, !enabled)
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Opens the default dialer with the number; a blank number shows the no-phone message. */
    fun callPhone(phone: String?) {
        if (phone == null || phone.isBlank()) {
            showMessage(R.string.no_phone)
            return
        }
        try {
            // The catch turns a failed TelecomManager lookup, or no activity for the dial intent,
            // into the default error.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
            val telecomManager =
                requireContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            callIntent.setPackage(telecomManager.defaultDialerPackage)
            startActivity(callIntent)
        } catch (x: Throwable) {
            showDefaultError()
        }
    }

    open fun showLoading() {}

    open fun hideLoading() {}

    fun openUrl(url: String) {
        // Uri.parse does not validate, so a URL no app can open only fails at startActivity and
        // shows the default error.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (t: Throwable) {
            showDefaultError()
        }
    }

    override fun handleError(t: Throwable) {
        // A CartException names its first stop-list item, else its first cart item, else shows its
        // message. A null stopList compares as null rather than false, so it falls through to the
        // cart check. Example: an empty stopList with a two-item cart names the first cart item.
        when (t) {
            is ApiException -> showError(t.message)
            is CartException -> when {
                t.stopList?.isEmpty() == false -> showActionCancelled(String.format("Акция \"%s\" отменена. ", t.stopList[0].name))
                t.cart?.items?.isNotEmpty() == true -> showActionCancelled(String.format("Акция \"%s\" отменена. ", t.cart?.items?.get(0)?.name))
                else -> showError(t.message)
            }
            else -> showDefaultError()
        }
    }

    private fun showActionCancelled(message: String) {
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show()
    }

    private fun registerBackHandler() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A subclass that returns true consumes the press; otherwise one child back-stack
                // entry is popped before the activity gets the press.
                if (onBackPressed()) return
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    // Hand the back press to the activity, then register this callback again while
                    // the fragment is still attached (the press may have removed it)
                    remove()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    activity?.onBackPressedDispatcher?.addCallback(this@BaseFragment, this)
                }
            }
        }
        // Bound to this fragment's lifecycle, so the dispatcher runs the callback only while the
        // fragment is started and removes it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Only visible BaseFragment2 children dismiss their child dialogs; hidden children keep
     * theirs.
     */
    fun refreshVisibleFragments() {
        childFragmentManager.fragments
                .filter { it.isVisible && it is BaseFragment2 }
                .forEach { (it as BaseFragment2).dismissChildDialogs() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before utility is read on the next line, because a lateinit field read
        // before it is set throws.
        getAppComponent().inject(this)
        // canonicalName is null for anonymous or local subclasses.
        utility.reportShowScreen(javaClass.canonicalName)
        super.onCreate(savedInstanceState)
        registerBackHandler()
    }

    /**
     * Example: a subclass leaving layoutRes null gets super's view, which inflates the
     * constructor's activity_layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            getLayoutResId()?.let { inflater.inflate(it, container, false) } ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onPause() {
        holder?.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        holder?.setNavigator(getNavigator())
    }
}
