/*
 * Shows the phone-login screen opened from the cart: a Compose phone input, a grid of login-type
 * buttons, policy links, optional back and skip buttons and a Compose network-error screen, all
 * driven by LoginFromCartPresenter through the LoginTypesView callbacks. The arguments written by
 * newInstance decide whether back and skip appear and whether the logo animation is prepared. The
 * logo animation is started only from the window-insets listener, on the first keyboard
 * appearance. Two saved-state flags keep the animation and the automatic keyboard focus from
 * repeating after recreation. Navigation to the SMS screen waits for the keyboard to finish hiding
 * when it is open.
 */
package ru.obterel.android.feature.login

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import analytics.events.AnalyticsEvent
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import account.AgreementType
import auth.LoginType
import app.view.base.BaseFragment
import app.di.LoginComponent
import app.error.ErrorStateViewModel
import app.error.bindRefresh
import keyboard.showKeyboard
import utils.KeyboardUtils
import app.ui.text.LinkTextBuilder.setLinkText
import app.login.ui.UiLoginTypeModel
import app.login.ui.LoginTypesAdapter
import app.login.ui.LoginTypesView
import app.login.ui.toPhoneInputListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import app.ui.networkerror.NetworkErrorConnectionScreen
import app.observe.observeAsState
import app.composables.PhoneNumberInput
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.databinding.FragmentAuthCartBinding
import ru.obterel.android.feature.common.agreement.AgreementDialog
import app.navigation.Screens
import view.utils.hide
import view.utils.invisible
import view.utils.show
import app.view.base.viewBinding
import viewmodel.ViewModelFactory
import kotlin.math.max

class LoginFromCartFragment : BaseFragment(), LoginTypesView {

    /**
     * Assigned by LoginFromCartFragment$$PresentersBinder through its bind method.
     */
    @InjectPresenter
    lateinit var presenter: LoginFromCartPresenter

    override lateinit var router: AppRouter
    lateinit var secondaryRouter: AppRouter
    lateinit var appCache: AppCache

    override val layoutRes: Int? = R.layout.fragment_auth_cart

    /**
     * Becomes true the first time onApplyInsets sees an IME inset. While it is false,
     * showLoginTypes focuses the phone input and opens the keyboard. It is saved and restored
     * across recreation.
     */
    private var wasKeyboardShown = false
    /**
     * Becomes true once startLogoAnimation has been launched. When restored as true, onViewCreated
     * shows the static header instead of preparing the animation again.
     */
    private var wasAnimationShown = false

    /**
     * Holds the running logo animator so that cancelAnimations can strip its listeners and stop
     * it.
     */
    private var animator: ValueAnimator? = null

    /**
     * cancelAnimations is the binding's callback because the animator's listeners write to binding
     * views.
     */
    private val binding by viewBinding(FragmentAuthCartBinding::bind) { cancelAnimations() }
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * requireArguments throws if the fragment has no arguments; a missing key reads as false.
     */
    private val withAnimation by lazy { requireArguments().getBoolean(EXTRA_WITH_ANIMATION) }
    private val adapter by lazy {
        // A click reports the analytics event first and then passes the chosen type to the
        // presenter.
        LoginTypesAdapter {
            utility.reportButtonClick(AnalyticsEvent.SELECT_LOGIN_TYPE)
            presenter.onLoginTypeSelected(it)
        }
    }
    /**
     * Uses the injected viewModelFactory, so it must not be touched before injection in onCreate.
     */
    private val viewModel by viewModels<ErrorStateViewModel> { viewModelFactory }

    /**
     * Called by the binder's LoginFromCartPresenterField.providePresenter when Moxy needs the
     * instance.
     */
    @ProvidePresenter
    fun providePresenter() = presenter

    companion object {
        private const val LOGO_ANIMATION_DURATION = 500L

        private const val AGREEMENT_DIALOG_TAG = "card_agreement"

        private const val SAVE_ARGS_WAS_SHOWED_KEYBOARD = "saveArgs.WAS_SHOWED_KEYBOARD"

        private const val BUNDLE_WAS_SHOWED_ANIMATION = "saveArgs.BUNDLE_WAS_SHOWED_ANIMATION"

        /**
         * Аргумент в бандле. [Boolean], который определяет, нужно ли показывать кнопку назад
         */
        private const val EXTRA_FROM_SHOW_NAV_BAR = "ru.cybernevod.sushisell.extra.EXTRA_FROM_SHOW_NAV_BAR"

        /**
         * Аргумент в бандле. [Boolean], который должен появляться, если можно скипнуть авторизацию
         */
        private const val EXTRA_FROM_CAN_SKIP = "ru.cybernevod.sushisell.extra.EXTRA_FROM_CAN_SKIP"

        /**
         * Аргумент в бандле. [Boolean], который определяет, нужно ли показывать анимацию логотипа
         */
        private const val EXTRA_WITH_ANIMATION = "ru.cybernevod.sushisell" + "extra.WITH_ANIMATION"

        /**
         * Each flag is stored under its own argument key; any key that is absent later reads as
         * false.
         */
        fun newInstance(
            showNavBar: Boolean,
            canSkip: Boolean,
            withAnimation: Boolean,
        ): LoginFromCartFragment =
            LoginFromCartFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_FROM_SHOW_NAV_BAR, showNavBar)
                    putBoolean(EXTRA_FROM_CAN_SKIP, canSkip)
                    putBoolean(EXTRA_WITH_ANIMATION, withAnimation)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null bundle on first creation leaves both flags false.
        wasKeyboardShown = savedInstanceState?.getBoolean(SAVE_ARGS_WAS_SHOWED_KEYBOARD, false) ?: false
        wasAnimationShown = savedInstanceState?.getBoolean(BUNDLE_WAS_SHOWED_ANIMATION, false) ?: false
        // Outside-touch dismissal is tied to the same flag that shows the back button.
        setAllowTouchOutsideToDismiss(arguments?.getBoolean(EXTRA_FROM_SHOW_NAV_BAR) == true)
        // Injection runs before super.onCreate, so the injected fields are set before anything the
        // base class does there.
        getComponent(LoginComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply {
            putBoolean(SAVE_ARGS_WAS_SHOWED_KEYBOARD, wasKeyboardShown)
            putBoolean(BUNDLE_WAS_SHOWED_ANIMATION, wasAnimationShown)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: withAnimation true after a rotation with wasAnimationShown true gives false, so
        // the static header is shown.
        setAnimationState(prepareForAnimation = !wasAnimationShown && withAnimation)

        setupRecycler()
        setupNavigationButtons()
        setupPolicyText()

        with(binding.networkError.root) {
            // Disposal follows the fragment's lifecycle. Refresh hides the error screen and
            // reloads through onAuthFinished.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {

                val state = viewModel.composeViewState().value
                NetworkErrorConnectionScreen(
                    state,
                    viewModel.bindRefresh {
                        binding.networkError.root.visibility = View.GONE
                        onAuthFinished()
                    },
                )
            }
        }

        with(binding.phoneInput) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                // State is observed from the presenter, and input events go back to it through the
                // listener adapter.
                PhoneNumberInput(
                    state = presenter.phoneInputState().observeAsState().value,
                    listener = presenter.toPhoneInputListener(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(horizontal = dimensionResource(R.dimen.margin_horizontal)),
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setAnimationState(prepareForAnimation: Boolean) = with(binding) {
        // A touch-down anywhere on the container hides the keyboard. Returning false leaves the
        // event unconsumed, so normal touch handling continues.
        container.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard()
            }
            false
        }
        // The prepared state hides the header and shows the logo and shimmer that the animation
        // will move and fade. startLogoAnimation calls this again with false when it ends.
        if (prepareForAnimation) {
            headerObterel.invisible()
            animationLogo.show()
            animationShimmer.show()
        } else {
            headerObterel.show()
            animationLogo.hide()
            animationShimmer.hide()
        }
    }

    private fun cancelAnimations() {
        // Listeners are removed before cancel. ValueAnimator.cancel also fires onAnimationEnd, so
        // this stops the end-state reset from running on views being torn down.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    override fun onViewReady() {
        super.onViewReady()

        // слушаем инсеты, чтобы подстроить отступы и запустить анимацию лого при показе клавиатуры
        ViewCompat.setOnApplyWindowInsetsListener(binding.scroll, ::onApplyInsets)
    }

    /**
     * Automatic focus stops once the keyboard has appeared at least once.
     */
    override fun showLoginTypes(types: List<UiLoginTypeModel>) {
        adapter.submitList(types)
        if (!wasKeyboardShown) {
            focusPhoneInput()
        }
    }

    private fun focusPhoneInput() {
        binding.phoneInput.requestFocus()
        requireActivity().showKeyboard()
    }

    override fun setRefreshing(value: Boolean) {
        if (value) {
            // While the shimmer is visible, the progress view is not shown on top of it. Hiding
            // always applies.
            if (binding.animationShimmer.visibility != View.VISIBLE) {
                binding.progress.root.show()
            }
        } else {
            binding.progress.root.hide()
        }
    }

    override fun showFatalError(value: Throwable?) {
        viewModel.reportError(value)
        // A null error clears the error screen.
        binding.networkError.root.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    override fun showSmsScreen(phone: String, type: LoginType) {
        // Nothing happens if the view is gone.
        view?.let { parentView ->
            val isKeyboardVisible = ViewCompat.getRootWindowInsets(parentView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // With the keyboard open, progress is shown and navigation waits until the IME hide
            // animation ends, so the next screen is not opened mid-animation. With the keyboard
            // closed, navigation is immediate.
            when {
                isKeyboardVisible -> {
                    setRefreshing(true)
                    hideKeyboard()
                    // CONTINUE_ON_SUBTREE lets child views still receive the inset animation.
                    ViewCompat.setWindowInsetsAnimationCallback(parentView, object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                        override fun onEnd(animation: WindowInsetsAnimationCompat) {
                            setRefreshing(false)
                            proceedWithPhone(phone, type)
                        }

                        // Insets are passed through unchanged; only onEnd matters here.
                        override fun onProgress(
                            insets: WindowInsetsCompat,
                            runningAnimations: MutableList<WindowInsetsAnimationCompat>
                        ): WindowInsetsCompat =
                            insets
                    })
                }
                else -> {
                    proceedWithPhone(phone, type)
                }
            }
        }
    }

    override fun showLoginFailed() {
        showMessage(R.string.sellex_login_error)
    }

    private fun setupRecycler() {
        val layoutManager = binding.authRv.layoutManager as GridLayoutManager
        // при нечётном количестве последний элемент занимает всю строку
        val spanSize = object : GridLayoutManager.SpanSizeLookup() {
            // Example: with 5 items, count % 2 is 1, so position 4 gets span 2 and positions 0–3
            // get span 1. With 4 items every position gets 1.
            override fun getSpanSize(position: Int): Int {
                val count = adapter.itemCount
                return if (count % 2 > 0 && position == adapter.itemCount - 1) 2 else 1
            }
        }

        layoutManager.spanSizeLookup = spanSize

        binding.authRv.adapter = adapter
    }

    private fun setupNavigationButtons() {
        // flag, нужно ли показывать кнопку назад
        if (arguments?.getBoolean(EXTRA_FROM_SHOW_NAV_BAR) == true) {
            binding.ivBack.show()
            // Back leaves through the injected router.
            binding.ivBack.setOnClickListener {
                router.exit()
            }
        } else {
            binding.ivBack.hide()
        }
        // flag, если можно скипнуть авторизацию
        if (arguments?.getBoolean(EXTRA_FROM_CAN_SKIP) == true) {
            binding.skipButton.show()
            // Skipping does not navigate. It only publishes a fragment result with the is-skipped
            // flag under that request key for whichever listener handles it.
            binding.skipButton.setOnClickListener {
                utility.reportButtonClick(AnalyticsEvent.SKIP_LOGIN)
                setFragmentResult(
                    "ru.cybernevod.sushisell.SmsFragment.REQUEST_KEY",
                    bundleOf("ru.cybernevod.sushisell.SmsFragment.RESULT_IS_SKIPPED" to true),
                )
            }
        } else {
            binding.skipButton.hide()
        }
    }

    /**
     * Устанавливает кликабельные части у политики использования
     *
     * @see R.string.login_cart_submit
     * @see R.string.login_cart_submit_link
     * @see R.string.login_cart_submit_private_policy
     * @see R.string.login_cart_submit_private_policy_link
     * */
    private fun setupPolicyText() = with(binding) {
        // Each link text is paired with its click lambda in order: submit policy first, then
        // private policy.
        regPersonalCheckText.setLinkText(
            getString(R.string.login_cart_submit),
            getString(R.string.login_cart_submit_link),
            getString(R.string.login_cart_submit_private_policy),
            getString(R.string.login_cart_submit_private_policy_link),
            { showSubmitPolicy() },
            { showPrivatePolicy() },
        )
    }

    private fun startLogoAnimation() = with(binding) {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Computed once, when the animation starts. Example: heightPixels 2000, logo height
            // 400 and anchor y 300 give 1000 − 100 − 300 = 600. The two Int divisions truncate
            // before the Float anchor is subtracted.
            val titleOffsetDown = resources.displayMetrics.heightPixels / 2 - animationLogo.height / 4 - logoAnchor.y
            duration = LOGO_ANIMATION_DURATION
            addUpdateListener {
                // Over the 0→1 value the logo rises by titleOffsetDown and shrinks to half size,
                // the bottom panel slides up from its own height to 0, and the shimmer fades out.
                val value = it.animatedValue as Float
                animationLogo.translationY = -value * titleOffsetDown
                animationLogo.scaleX = 1 - value / 2
                animationLogo.scaleY = animationLogo.scaleX
                bottomPanel.translationY = bottomPanel.height * (1 - value)
                animationShimmer.alpha = 1 - value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The end state shows the header and hides the logo and shimmer.
                    setAnimationState(prepareForAnimation = false)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator?.start()
    }

    private fun showSubmitPolicy() {
        // Both policy dialogs use the same AGREEMENT_DIALOG_TAG in the child fragment manager.
        val dialog = AgreementDialog.newInstance(AgreementType.SUBMIT_PRIVATE_POLICY, true)
        dialog.show(childFragmentManager, AGREEMENT_DIALOG_TAG)
    }

    private fun showPrivatePolicy() {
        val dialog = AgreementDialog.newInstance(AgreementType.PRIVATE_POLICY, true)
        dialog.show(childFragmentManager, AGREEMENT_DIALOG_TAG)
    }

    private fun hideKeyboard() {
        // Focus is cleared first so the Compose input does not keep the keyboard requested.
        binding.phoneInput.clearFocus()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    private fun onApplyInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val isVisible = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0
        val top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top

        val bottomInsetNav = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        // Top padding follows the status bar. Bottom padding is the larger of the IME and
        // navigation-bar insets: IME 800 and nav 48 give 800, and a closed keyboard with nav 48
        // gives 48.
        binding.scroll.setPaddingRelative(
            binding.scroll.paddingStart,
            top,
            binding.scroll.paddingEnd,
            max(windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom, bottomInsetNav),
        )

        val bottomInsetKeyboard = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // Example: scroll 1800, top 60, IME 900, nav 48, phone input 168 and bottom panel 700 give
        // −76. With the keyboard visible, the confirmation text is then hidden.
        val spaceWithoutComposables =
            binding.scroll.height - top - bottomInsetKeyboard - bottomInsetNav - (binding.phoneInput.height + binding.bottomPanel.height)
        binding.sendConfirmationTextView.visibility = when {
            isVisible && spaceWithoutComposables <= 0 -> View.GONE
            else -> View.VISIBLE
        }

        // Runs on every insets pass and keeps the phone input at the top of the visible area.
        binding.scroll.scrollTo(0, binding.phoneInput.top)

        if (isVisible) {
            // The logo animation starts only on the first keyboard appearance, and only if it was
            // requested and not already played.
            if (withAnimation && !wasAnimationShown) {
                startLogoAnimation()
                wasAnimationShown = true
            }
            if (!wasKeyboardShown) {
                wasKeyboardShown = true
            }
        }
        // Insets are returned unconsumed, so other listeners still receive them.
        return windowInsets
    }

    private fun proceedWithPhone(phone: String, type: LoginType) {
        // The show-nav-bar argument is passed on to the SMS screen.
        router.navigateTo(
            Screens.smsScreen(
                phone,
                requireArguments().getBoolean(EXTRA_FROM_SHOW_NAV_BAR),
                type,
            ),
        )
    }

    /**
     * Also called from the network-error refresh action; it asks the presenter to reload.
     */
    fun onAuthFinished() {
        presenter.reload()
    }
}
