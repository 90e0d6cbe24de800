/*
 * Shows an animated launch logo while the presenter loads start-up data, then turns the
 * presenter's decision into a screen change or an exit dialog. The presenter calls
 * startIntroAnimation first, then showError or handleNavigation once loading ends. The intro
 * animator chains into an endless pulse, and the cleanup given to the binding delegate tears both
 * down. Most navigations fade the logo out and switch screens only when the fade ends, while a
 * load error shows a Compose screen whose refresh asks the presenter to reload.
 */
package ru.obterel.android.feature.launch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import compat.ContextColors
import app.di.LaunchComponent
import app.error.ErrorStateViewModel
import app.error.bindRefresh
import app.ui.networkerror.NetworkErrorConnectionScreen
import viewmodel.ViewModelFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.Screens
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentLaunchBinding
import store.openAppStore

class LaunchFragment : BaseFragment2(), LaunchView {

    @Inject lateinit var router: AppRouter
    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Kept so a running animator can be cancelled before a replacement starts and released on
     * cleanup; both are null after cancelAnimations.
     */
    private var pulseAnimator: ValueAnimator? = null
    private var introAnimator: ValueAnimator? = null

    override val layoutId: Int? get() = R.layout.fragment_launch

    @Inject @InjectPresenter lateinit var presenter: LaunchPresenter

    private val viewModel: ErrorStateViewModel by viewModels { viewModelFactory }

    /**
     * The lambda handed to the binding delegate is the cleanup hook that stops both animators and
     * disposes subscriptions.
     */
    val binding: FragmentLaunchBinding by viewBinding(FragmentLaunchBinding::bind) {
        cancelAnimations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enabled = false
        // Injection precedes super.onCreate, so router, viewModelFactory and presenter are set
        // before any base-class setup runs.
        requireComponent(LaunchComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCompose()
    }

    override fun startIntroAnimation() {
        // The update listener holds the logo only weakly, so a live animator never keeps a
        // destroyed view; once it is gone, get() returns null and frames are skipped.
        val imageView = WeakReference(binding.logoImage)
        introAnimator?.cancel()

        // Scale grows from 0 to 2 while alpha follows min(value / 4 + 0.5, 1): 0.5 at value 0,
        // 0.75 at 1, and 1.0 only at 2, the final frame.
        introAnimator = ValueAnimator.ofFloat(0f, 2f).apply {
            duration = 800
            interpolator = DecelerateInterpolator(1.5f)
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                imageView.get()?.apply {
                    alpha = minOf(value / 4 + 0.5f, 1f)
                    scaleX = value
                    scaleY = value
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Chains the pulse so it begins at scale 2, exactly where the intro stops,
                    // with no visible jump.
                    startPulseAnimation()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    fun startPulseAnimation() {
        val imageView = WeakReference(binding.logoImage)
        pulseAnimator?.cancel()

        // Breathes between 2 and 1.9 every 2000 ms forever; it stops only when cancelled.
        pulseAnimator = ValueAnimator.ofFloat(2f, 1.9f, 2f).apply {
            duration = 2000
            startDelay = 0
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                imageView.get()?.apply {
                    scaleX = value
                    scaleY = value
                }
            }
            start()
        }
    }

    private fun cancelAnimations() {
        // Guarded so a second cleanup call does not dispose an already disposed container.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // Listeners are removed before cancel because Animator.cancel also fires onAnimationEnd,
        // which on the intro animator would start a fresh pulse.
        pulseAnimator?.removeAllUpdateListeners()
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null

        introAnimator?.removeAllUpdateListeners()
        introAnimator?.removeAllListeners()
        introAnimator?.cancel()
        introAnimator = null
    }

    /**
     * Moxy uses this instance instead of creating its own, so the presenter is the injected one.
     */
    @ProvidePresenter
    fun createLaunchPresenter(): LaunchPresenter = presenter

    override fun showError(value: Throwable?) {
        viewModel.reportError(value)
        // A null error hides the error screen and any other value shows it; the presenter sends
        // null at the start of every load.
        binding.connectionErrorLayout.root.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    override fun handleNavigation(navigation: LaunchView.Navigation) {
        pulseAnimator?.cancel()
        introAnimator?.cancel()

        when (navigation) {
            LaunchView.Navigation.Delivery -> navigateToDelivery()
            LaunchView.Navigation.Main -> navigateToMain()
            is LaunchView.Navigation.Order -> navigateToOrder(navigation.orderId)
            LaunchView.Navigation.Banners -> navigateToBanners()
            is LaunchView.Navigation.HomeWithPrograms -> {
                showHomeWithPrograms(navigation.hasReferralProgram, navigation.hasBranoNex)
            }
            LaunchView.Navigation.ExitDialog -> showExitDialog()
        }
    }

    fun navigateToDelivery() {
        // With no token the chat screen is swapped in at once without fading; with one, the
        // selection screen appears after the fade.
        if (credentialStore.token.isNullOrEmpty()) {
            mainRouter.swapScreen(Screens.chatScreen("delivery", false, true, LaunchFragment::class.java.canonicalName ?: ""))
        } else {
            fadeOutThen { mainRouter.swapScreen(Screens.selectDeliveryScreen()) }
        }
    }

    fun navigateToMain() {
        if (credentialStore.token.isNullOrEmpty()) {
            mainRouter.swapScreen(Screens.chatScreen("main", false, true, LaunchFragment::class.java.canonicalName ?: ""))
        } else {
            fadeOutThen { mainRouter.swapScreen(Screens.mainTabsScreen()) }
        }
    }

    fun navigateToOrder(orderId: Int) {
        // Main tabs are swapped in first and the order screen pushed on top, so leaving the order
        // returns to the tabs.
        fadeOutThen {
            mainRouter.swapScreen(Screens.mainTabsScreen())
            mainRouter.navigateTo(Screens.orderScreen(orderId))
        }
    }

    fun navigateToBanners() {
        if (credentialStore.token.isNullOrEmpty()) {
            mainRouter.swapScreen(Screens.chatScreen("banners", false, true, LaunchFragment::class.java.canonicalName ?: ""))
        } else {
            fadeOutThen {
                mainRouter.swapScreen(Screens.mainTabsScreen())
                // Like navigateToOrder, the banner pager is pushed above freshly swapped main
                // tabs.
                mainRouter.navigateTo(Screens.bannerPagerScreen(null, null, LaunchFragment::class.java.canonicalName))
            }
        }
    }

    fun showExitDialog() {
        val exitDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.exit_message))
            .setNegativeButton(R.string.exit_negative) { _, _ -> requireActivity().finish() }
            .setPositiveButton(R.string.exit_positive) { _, _ ->
                openAppStore(requireContext())
                requireActivity().finish()
            }
            .create()
        // AlertDialog buttons exist only once the dialog is shown, so the negative button is
        // coloured in the show listener.
        exitDialog.setOnShowListener { dialogInterface ->
            exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextColors.getColor(requireContext(), R.color.orange))
        }
        exitDialog.show()
    }

    fun showHomeWithPrograms(hasReferralProgram: Boolean, hasBranoNex: Boolean) {
        fadeOutThen {
            router.swapScreen(Screens.referralOrBonusScreen(hasReferralProgram, hasBranoNex))
        }
    }

    /**
     * Fades the logo to transparent over 500 ms and runs action from onAnimationEnd, so the screen
     * switch happens after the fade.
     */
    fun fadeOutThen(action: () -> Unit) {
        ObjectAnimator.ofFloat(binding.logoImage, "alpha", 1f, 0f).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { action() }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun initCompose() {
        binding.connectionErrorLayout.root.apply {
            // The composition is disposed with this fragment's lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
            )
            setContent {
                val uiState = viewModel.composeViewState()
                NetworkErrorConnectionScreen(
                    state = uiState.value,
                    delegate = viewModel.bindRefresh {
                        // Hides the error screen right away, then asks the presenter to load
                        // again.
                        binding.connectionErrorLayout.root.visibility = View.GONE
                        retryLoading()
                    },
                )
            }
        }
    }

    fun retryLoading() {
        presenter.reload()
    }
}
