/*
 * Acts as the common host activity. It builds the Dagger activity component, injects itself,
 * attaches a Cicerone navigator to the fragment container and shows errors, messages, stop lists
 * and dialogs for its Moxy presenter. onCreate also installs a global image loader backed by an
 * OkHttp client that uses SslHolder's certificates. Most feedback goes through the BaseFragment in
 * R.id.fragment_container, so snackbars are skipped when that fragment is missing or of another
 * type.
 */
package ru.obterel.android.view.base

import analytics.events.ConfigurableReporter
import animated.AnimatedFragment
import api.ApiException
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import delivery.DeliveryError
import app.di.BaseComponent
import di.DaggerActivityComponent
import errors.AppError
import events.EventsData
import app.view.base.BaseFragment
import imageloader.ImageLoaderFactory
import images.ImageLoaderHolder
import app.login.ui.SmsFragment2
import modules.ComponentModule
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import view.BaseActivityView
import app.navigation.ContainerNavigator
import okhttp3.OkHttpClient
import promo.dialog.PromoEventIsNotValidDialog
import app.promoevent.PromoEventList
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.databinding.ActivityMainBinding
import ru.obterel.android.feature.common.stoplist.StopListNewDialog
import ru.obterel.android.presenter.BaseActivityPresenter
import ssl.SslHolder
import com.google.android.material.snackbar.Snackbar
import utils.SnackbarHelper
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

@SuppressLint("Registered")
open class BaseActivity: MvpAppCompatActivity(), BaseActivityView {

    lateinit var binding: ActivityMainBinding

    lateinit var rootView: View

    lateinit var appCache: AppCache

    lateinit var activityHelper: ConfigurableReporter

    lateinit var activityComponent: BaseComponent

    lateinit var mainRouter: Router

    /**
     * holder is never assigned in this class but is used in onPause and onResumeFragments, so it
     * must be set by the time the activity resumes.
     */
    lateinit var holder: NavigatorHolder

    /**
     * Created on the first resume and reused, so the same navigator is attached again after each
     * pause.
     */
    private val navigator by lazy(::createNavigator)

    val sslHolder by lazy { SslHolder() }

    private fun createNavigator(): Navigator = object: ContainerNavigator(this, null, getContainerId()) {

        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            // Moving from an animated screen to the SMS screen uses no enter animation and slides
            // the old screen out to the left; every other transition keeps the parent's setup.
            if(currentFragment is AnimatedFragment && nextFragment is SmsFragment2) {
                fragmentTransaction.setCustomAnimations(0, R.anim.slide_out_left)
            } else {
                super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
            }
        }
    }

    open fun getContainerId() = R.id.fragment_container

    override fun showError(message: String?) {
        if (message== null) {
            showDefaultError()
        } else {
            getContainerFragment()?.apply {
                SnackbarHelper.showSnackbarText(this, message, Snackbar.LENGTH_LONG)
            }
        }
    }

    private fun getContainerFragment(): BaseFragment? {
        // Looks up R.id.fragment_container directly, not getContainerId(), and returns null for an
        // empty container or a fragment that is not a BaseFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        return if (fragment is BaseFragment) fragment else null
    }

    fun syncAppState() {
        val application = application as ObterelApplication
        val notificationsEnabled = application.areNotificationsEnabled()

        // The cache is written only when the system setting differs from the stored flag.
        if (appCache.isNotificationEnabled() != notificationsEnabled) {
            appCache.setNotificationEnabled(notificationsEnabled)
        }
    }

    fun disableNavBarContrast() {
        // isNavigationBarContrastEnforced exists from API 29 (Q), so older versions keep the
        // system default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        window.isNavigationBarContrastEnforced = false
    }

    fun showEventsDialog(data: EventsData) {
        val dialog = PromoEventIsNotValidDialog.newInstance(PromoEventList(data.events.map { PromoEventList.Item(it, null) }))
        dialog.show(supportFragmentManager, dialog.javaClass.name)
    }

    fun showErrorDialog(message: String) {
        getContainerFragment()?.hideLoading()
        val dialog = BaseInfoDialog.newInstance(getString(R.string.error), message)
        dialog.show(supportFragmentManager, dialog.javaClass.name)
    }

    override fun showStopList(stopList: List<StopListNewDialog.StopListItem>, cartIsEmpty: Boolean) {
        // A stop list dialog already showing under this tag blocks a new one; if the tag is found
        // but no dialog is visible, the new one is still shown.
        val existed =supportFragmentManager.findFragmentByTag("StopListNewDialog.TAG")?.let{
            (it as? DialogFragment)?.dialog?.isShowing
        }==true
        if(existed) return
        // Residual info is shown only on the delivery cart screen with a non-empty cart; when
        // there is no container fragment this gives false.
        val showResidual = getContainerFragment()?.let {
            it is CartDeliveryFragment && !cartIsEmpty
        }==true
        StopListNewDialog.newInstance(stopList, showResidual).show(supportFragmentManager, "StopListNewDialog.TAG")
    }

    fun showInvalidDeliveryDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.delivery_no)
                .setPositiveButton("OK", null)
                .create()
                .show()
    }

    @InjectPresenter
    lateinit var presenter: BaseActivityPresenter

    @Suppress("unused")
    @ProvidePresenter
    fun providePresenter() = presenter

    fun createComponentModule() = ComponentModule(this)

    /**
     * Requires the application injector to be set; createAppComponent throws a
     * NullPointerException through !! when it is null.
     */
    private fun initActivityComponent() {
        activityComponent = DaggerActivityComponent.builder()
                .appComponent(createAppComponent())
                .componentModule(createComponentModule())
                .build()
    }

    override fun showMessage(resId: Int) {
        getContainerFragment()?.also {
            SnackbarHelper.showSnackbarResource(it, resId, Snackbar.LENGTH_LONG)
        }
    }

    override fun showDefaultError() {
        showMessage(R.string.common_error)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The container fragment sees each touch first; its result is ignored and normal dispatch
        // always follows.
        ev?.also {
            getContainerFragment()?.dispatchTouchEvent(it)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun createAppComponent() = (application as ObterelApplication).injector!!

    override fun onCreate(savedInstanceState: Bundle?) {
        disableNavBarContrast()
        enableEdgeToEdge()
        // Injection comes before super.onCreate because Moxy creates presenters there, and
        // providePresenter returns this injected field, which would otherwise still be
        // uninitialized.
        initActivityComponent()
        activityComponent.inject(this)
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        rootView = window.decorView.rootView

        val okHttpClient = OkHttpClient.Builder()
            .sslSocketFactory(sslHolder.socketFactory(), sslHolder.trustManager())
            .build()


        // Each creation replaces the process-wide image loader factory with one built on this
        // client.
        ImageLoaderHolder.imageLoaderFactory = ImageLoaderFactory.create(applicationContext, okHttpClient)

        syncAppState()
    }

    override fun onPause() {
        // While no navigator is attached, Cicerone holds router commands until onResumeFragments
        // sets it again.
        holder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        holder.setNavigator(navigator)
    }

    override fun handleError(e: Throwable) {
        // The events dialog is shown in addition to the handling below, not instead of it.
        if(e is AppError.EventsError){
            showEventsDialog(EventsData(e.events))
        }
        when (e) {
            is AppError.MessageError -> {
                // A null text becomes an empty string, so the snackbar path is taken instead of
                // the default error.
                showError(e.text ?: "")
            }
            is AppError.TitledError -> {
                // Without text, the details fill the error_text template, and an empty string is
                // used when the details are null too.
                val message = e.text ?: getString(R.string.error_text, e.details ?: "")
                showErrorDialog(message)
            }
            is ApiException -> {
                showError(e.message)
            }
            is DeliveryError -> {
                // Only the invalid department delivery reason gets the alert dialog; other
                // delivery reasons show their message.
                if(e.reason==DeliveryError.Reason.INVALID_DEPARTMENT_DELIVERY.code()){
                    showInvalidDeliveryDialog()
                } else {
                    showError(e.message)
                }

            }
            else -> {
                showDefaultError()
            }
        }
    }
}
