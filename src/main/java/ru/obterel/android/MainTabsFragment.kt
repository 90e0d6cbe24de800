/*
 * Hosts the main tab area and a side drawer menu, and turns launch arguments and login-flow
 * results into a first screen. onCreate builds and injects a Dagger component before the base
 * class runs, then reads the launch arguments once, on first creation, and routes them through
 * navigateTo. BurgerMenuPresenter fills the drawer by calling back through the MainView methods:
 * showUser switches between a guest block and a profile block, showBonusCard picks one of three
 * bonus states, and showNavItems feeds the link list. Two routers are used: the injected router
 * for catalog, category, product and cart screens, and rootRouter for every other screen and flow.
 */
package ru.obterel.android

import navmenu.NavAdapter
import navmenu.NavItem
import app.view.base.BaseFragment
import app.view.base.viewBinding
import ru.obterel.android.databinding.FragmentBurgerMenuBinding
import mvp.MvpViewHost
import app.debugmenu.DebugMenu
import di.BranoNexComponent
import di.DaggerBranoNexComponent
import modules.BonusProgramModule
import phone.PhoneNumberFormatter
import regions.PhoneRegions
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.presenter.BurgerMenuPresenter
import credentials.CredentialStore
import models.CardsResponse
import settings.AppSettings
import app.navigation.ContainerNavigator as AppNavigator
import core.TesterOptions
import com.github.terrakok.cicerone.NavigatorHolder as ContainerHolder
import com.github.terrakok.cicerone.Navigator
import navigation.AppRouter as Router
import com.github.terrakok.cicerone.androidx.FragmentScreen as Screen
import dev.chrisbanes.insetter.applyInsetter
import utils.KeyboardUtils
import utils.PriceFormatter
import views.ViewUtils
import menu.MainView
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.BidiFormatter
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * Serves as the Moxy view for the drawer presenter and as a host that hands its own Dagger
 * component to whatever asks through getComponent.
 */
class MainTabsFragment :
    BaseFragment(),
    MainView,
    MvpViewHost<BranoNexComponent> {

    @InjectPresenter
    lateinit var burgerMenuPresenter: BurgerMenuPresenter

    /**
     * Set once per instance in initComponent and never cleared afterwards.
     */
    private var appComponent: BranoNexComponent? = null

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var credentialStore: CredentialStore

    /**
     * The !! makes any call before onCreate has run initComponent throw a NullPointerException.
     */
    override fun getComponent(): BranoNexComponent = appComponent!!

    @Inject
    override lateinit var holder: ContainerHolder

    @Inject
    override lateinit var router: Router

    override val layoutRes: Int? = R.layout.fragment_burger_menu

    private val binding by viewBinding(FragmentBurgerMenuBinding::bind)

    /**
     * Built on first use, by setupViews or showNavItems. Two url values act as internal keys that
     * open screens through rootRouter, and any other value goes to openUrl. Every branch closes
     * the drawer after navigating.
     */
    private val navAdapter: NavAdapter by lazy {
        NavAdapter { navItem ->
            when (navItem.url) {
                "departments_navigation_url" -> {
                    rootRouter.navigateTo(AppScreens.departments())
                    closeDrawer()
                }

                "delivery_conditions_navigation_url" -> {
                    rootRouter.navigateTo(AppScreens.deliveryConditions())
                    closeDrawer()
                }

                else -> {
                    openUrl(navItem.url)
                    closeDrawer()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields and getComponent are ready before the
        // base class's onCreate starts.
        initComponent()

        super.onCreate(savedInstanceState)

        // Arguments are acted on only on first creation, so recreating the fragment after a
        // restore does not open the launch screen a second time.
        if (savedInstanceState == null) {
            handleArguments()
        }
        System.out.println("onCreate MainTabs")
        // Handles the login flow's result. The screen argument defaults to an empty string, and an
        // empty or unknown value matches no branch, so nothing happens.
        setFragmentResultListener("ru.cybernevod.sushisell.LoginFlowFragment.REQUEST_KEY") { _, bundle ->
            System.out.println("setFragmentResultListener LoginFlowFragment")
            val arg = bundle.getString("ru.cybernevod.sushisell.LoginFlowFragment.ARG_SCREEN", "")
            arg?.let {
                when (arg) {
                    "cart" -> openCart()
                    "login_from_banners" -> openBonusCardFlow()
                    "chat" -> rootRouter.navigateTo(AppScreens.chat())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // addressesItem shows the settings label when appCache reports an authorized user, and the
        // login label otherwise.
        binding.menuItems.addressesItem.setText(getLoginLabel())
        ViewUtils.show(binding.drawerLayout)
    }

    override fun onBackPressed(): Boolean {
        // With the drawer open, back closes it and returns true, so the press is not passed on.
        // With it closed, the base handling decides.
        return if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START, true)
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only visibility changes and the count itself is not displayed. For example, 3 shows
     * tvAddresses, while 0 or a negative count hides it.
     */
    override fun setAddressesCount(count: Int) = with(binding.menuItems) {
        tvAddresses.isVisible = count > 0
    }

    override fun setNotificationVisible(visibility: Boolean) {
        binding.menuItems.addressesItem.setNotificationShowing(visibility)
    }

    /**
     * A null user means guest. Each of the two show methods hides the other's blocks, so calling
     * showUser again switches state either way.
     */
    override fun showUser(user: CardsResponse?) {
        if (user == null) {
            showGuestState()
        } else {
            showUserProfile(user)
        }
    }

    override fun showNavItems(items: List<NavItem>) {
        // submitList replaces the adapter's whole list with the given items.
        navAdapter.submitList(items)
    }

    override fun showBonusCard(settings: AppSettings, user: CardsResponse) {
        val itemProfile = binding.profileBlock
        val bonusSettings = settings.bonuses
        val points = user.bonus()?.points()
        // Used only as a presence check. toIntOrNull gives null for a missing, non-numeric or
        // out-of-Int-range number (above 2147483647), and null leads to the registration branch.
        val cardNumber = user.bonus()?.cardNumber()?.toIntOrNull()
        // When bonus settings say the program is off, both bonus views are hidden,
        // whatever the user data holds.
        if (bonusSettings != null && bonusSettings.bonusSystemEnabled == false) {
            ViewUtils.hide(itemProfile.bonusCardRegistration)
            ViewUtils.hide(itemProfile.bonusCardInfo)
        } else if (cardNumber != null && points != null) {
            ViewUtils.hide(itemProfile.bonusCardRegistration)
            itemProfile.tvBonusValue.text = getString(
                R.string.bonus_card_tv_value_points,
                points.toInt().toString()
            )
            // The points balance is the quantity that picks the plural form, and it is also the
            // value that gets formatted.
            itemProfile.tvBonusPoints.text = resources.getQuantityString(
                R.plurals.common_points,
                points.toInt(),
                PriceFormatter.format(points.toInt())
            )
            itemProfile.bonusCardInfo.setOnClickListener {
                rootRouter.navigateTo(AppScreens.bonusCard())
                closeDrawer()
            }
            ViewUtils.show(itemProfile.bonusCardInfo)
        } else {
            ViewUtils.hide(itemProfile.bonusCardInfo)
            ViewUtils.show(itemProfile.bonusCardRegistration)
            // The result listener is registered on each click, before navigation. When a result
            // arrives under that key, the callback calls exitWithResult with resultScreen(true).
            // openBonusCardFlow uses the same sequence.
            itemProfile.bonusCardRegistration.setOnClickListener {
                rootRouter.setResultListener("REQUEST_KEY_REGISTRATION_BONUS") {
                    rootRouter.exitWithResult(AppScreens.resultScreen(true))
                }
                rootRouter.navigateTo(AppScreens.bonusRegistration())
                closeDrawer()
            }
        }
    }

    protected override fun createNavigator(): Navigator {
        // Uses the parent fragment's router when nested in a BaseFragment. Otherwise, as the
        // activity's root screen, back pops the tabs' own stack.
        val router =
            (parentFragment as? BaseFragment)?.router

        // The router may be null, and it is passed on as it is, together with navFragmentManager.
        return MainTabsNavigator(router, requireActivity(), navFragmentManager)
    }

    override fun hideKeyboardOnTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) { // Проверяем, был ли это клик
            val focusedView = requireActivity().currentFocus
            if (focusedView is EditText) {
                // getGlobalVisibleRect and rawX/rawY both use screen coordinates, so the
                // containment test compares values in the same space.
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)

                // Если клик находится за пределами EditText, скрываем клавиатуру
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        }
    }

    @ProvidePresenter
    fun createBurgerMenuPresenter(): BurgerMenuPresenter = burgerMenuPresenter

    private fun initComponent() {
        appComponent = DaggerBranoNexComponent.builder()
            .appComponent(getActivityScope()!!)
            .parentComponent(getAppComponent())
            .module(BonusProgramModule(this))
            .build()

        appComponent!!.inject(this)
    }

    /**
     * With no current cart in credentialStore, the flow screen opens on rootRouter with needResult
     * set and HomeFragment's canonical name as caller tag. Otherwise the cart opens through the
     * tab router. A "cart" result from the login-flow listener in onCreate also lands here.
     */
    fun openCart() {
        if (credentialStore.getCurrentCart() == null) {
            rootRouter.navigateTo(
                AppScreens.flowScreen(
                    tab = "cart",
                    needResult = true,
                    forTab = true,
                    callerTag = HomeFragment::class.java.canonicalName ?: "",
                )
            )
        } else {
            router.navigateTo(AppScreens.cart())
        }
    }

    /**
     * newRootScreen resets the tab stack to the catalog alone. It is the default launch target,
     * and several launch actions call it before opening another screen on rootRouter.
     */
    fun openHome() {
        router.newRootScreen(AppScreens.catalog())
    }

    fun openOrders() = rootRouter.navigateTo(AppScreens.orders())

    fun openDrawer() {
        // The user is loaded again, so what changed since (a card saved by a payment, bonuses) shows.
        burgerMenuPresenter.loadUser()
        binding.drawerLayout.openDrawer(GravityCompat.START, true)
    }

    /**
     * Decides from the cached user in appCache, not from the presenter's data. No cached user, or
     * no bonus object, leads to registration; otherwise the bonus card screen opens.
     */
    fun openBonusCardFlow() {
        val userBonus = appCache.getUser()?.bonus
        if (userBonus == null) {
            rootRouter.setResultListener(
                "REQUEST_KEY_REGISTRATION_BONUS"
            ) {
                rootRouter.exitWithResult(AppScreens.resultScreen(true))
            }
            rootRouter.navigateTo(AppScreens.bonusRegistration())
        } else {
            rootRouter.navigateTo(AppScreens.bonusCard())
        }
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START, true)
    }

    /**
     * Both tvCompanyName and menuCard open the same external page and then close the drawer.
     */
    private fun setupViews() {
        with(binding) {
            tvCompanyName.setOnClickListener {
                openUrl("https://studio.example/")
                closeDrawer()
            }
            tvCompanyAppVersion.text =
                getString(R.string.mainMenu_appVersion, "1.52.02")
            recyclerView.adapter = navAdapter
            // The listener raises the header and menu card elevation once the content scrolls away
            // from the top.
            val scrollListener = createScrollListener()
            scrollView.setOnScrollChangeListener(scrollListener)
            menuCard.setOnClickListener {
                openUrl("https://studio.example/")
                drawerLayout.closeDrawer(GravityCompat.START, true)
            }

            // The version label gets a click handler only when tester options are available. One
            // DebugMenu is built per view setup and shared by all its clicks.
            if (TesterOptions.TESTER_OPTIONS_AVAILABLE) {
                val debugMenu = DebugMenu(credentialStore)
                tvCompanyAppVersion.setOnClickListener { anchor ->
                    debugMenu.onVersionClick(anchor)
                }
            }
        }
    }

    /**
     * Only the two footer labels take navigation-bar padding, so they stay clear of the system
     * navigation bar.
     */
    override fun setupInsets() {
        with(binding) {
            tvCompanyName.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
            tvCompanyAppVersion.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
        }
    }

    /**
     * Maps a launch action to a first screen. Category and product replace the current tab screen.
     * Chat, order, feedback and rating first reset the tabs to the catalog and then open their
     * screen above it. Any action without a branch leaves navigation unchanged.
     */
    private fun navigateTo(
        navigate: MainActivity.NavigationAction?,
        orderId: Int,
        categoryId: Int,
        productId: Int,
        feedbackBundle: Bundle?,
        isNewOrder: Boolean,
    ) {
        when (navigate) {
            // A null action, such as the one Tab.UNDEFINED carries, opens the catalog.
            null -> openHome()

            MainActivity.NavigationAction.BONUS_CARD -> openBonusCardFlow()

            MainActivity.NavigationAction.SHOW_CATEGORY ->
                router.replaceWith(AppScreens.catalog(categoryId))

            MainActivity.NavigationAction.SHOW_PRODUCT ->
                router.replaceWith(AppScreens.product(categoryId, productId))

            MainActivity.NavigationAction.SHOW_CART -> openCart()

            MainActivity.NavigationAction.SHOW_CHAT -> {
                router.newRootScreen(AppScreens.catalog())
                rootRouter.navigateTo(AppScreens.chat())
            }

            // orderId may be Int.MIN_VALUE, which newInstance stores when no id is given, and it
            // is passed on unchanged.
            MainActivity.NavigationAction.SHOW_ORDER -> {
                val orderId = if (orderId == Int.MIN_VALUE) {
                    Int.MIN_VALUE
                } else {
                    orderId
                }
                router.newRootScreen(AppScreens.catalog())
                rootRouter.navigateTo(AppScreens.orderDetails(orderId, isNewOrder))
            }

            // showRatingDialog resets the tabs to the catalog before the dialog appears.
            MainActivity.NavigationAction.SCORE_ORDER -> showRatingDialog(orderId)

            MainActivity.NavigationAction.SHOW_PUSH_FEEDBACK -> handleFeedbackPush(feedbackBundle)

            else -> Unit
        }
    }

    /**
     * Bundle.getInt returns 0 for an absent key. newInstance always writes all three ids, so a
     * fragment built that way sees Int.MIN_VALUE for a missing id, not 0.
     */
    private fun handleArguments() {
        val arguments = arguments
        if (arguments != null) {
            val navAction = MainActivity.NavigationAction.fromAction(
                arguments.getString(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.ACTION", null
                )
            )
            val orderId = arguments.getInt("ru.cybernevod.sushisell.extra.NAVIGATION.ORDER_ID")
            val categoryId = arguments.getInt("ru.cybernevod.sushisell.extra.NAVIGATION.CATEGORY_ID")
            val productId = arguments.getInt("ru.cybernevod.sushisell.extra.NAVIGATION.PRODUCT_ID")
            val feedbackPush = arguments.getBundle("ru.cybernevod.sushisell.extra.NAVIGATION.FEEDBACK_PUSH")
            val isNewOrder = arguments.getBoolean("ru.cybernevod.sushisell.extra.NAVIGATION_IS_NEW_ORDER")
            navigateTo(navAction, orderId, categoryId, productId, feedbackPush, isNewOrder)
        } else {
            // With no arguments at all, for example when the fragment is created without
            // newInstance, the catalog opens.
            openHome()
        }
    }

    private fun createScrollListener() = ScrollElevationListener(this)

    /**
     * Does nothing for a null bundle. The URL extra defaults to an empty string, so a bundle
     * without it still opens the feedback screen, with an empty code.
     */
    private fun handleFeedbackPush(feedbackBundle: Bundle?) {
        feedbackBundle?.let {
            val code =
                feedbackBundle.getString("ru.cybernevod.sushisell.extra.FEEDBACK_PUSH.URL", "")

            router.newRootScreen(AppScreens.catalog())
            rootRouter.navigateTo(AppScreens.feedback(code!!))
        }
    }

    /**
     * The dialog goes on childFragmentManager, so it belongs to this fragment. The tag lets the
     * dialog be found again by name.
     */
    private fun showRatingDialog(orderId: Int) {
        router.newRootScreen(AppScreens.catalog())
        RatingOrderRedesignFragment
            .newInstance(orderId)
            .show(childFragmentManager, "RatingOrderRedesign")
    }

    private fun getLoginLabel(): String =
        getString(if (appCache.isAuthorized()) R.string.nav_item_settings else R.string.nav_item_login)

    /**
     * When the name is null or blank, the formatted phone takes the name line and the number line
     * is hidden.
     */
    private fun showUserProfile(user: CardsResponse) {
        ViewUtils.hide(binding.guestBlock.root)
        ViewUtils.hide(binding.guestFooter.root)

        with(binding.profileBlock) {
            if (!user.name().isNullOrBlank()) {
                tvName.text = user.name()
                tvNumber.text = formatPhone(user.phone())
            } else {
                tvName.text = formatPhone(user.phone())
                ViewUtils.hide(tvNumber)
            }
            tvName.setOnClickListener {
                rootRouter.navigateTo(AppScreens.profile())
                closeDrawer()
            }

            ViewUtils.show(root)
        }

        with(binding.menuItems) {
            addressesItem.setOnClickListener {
                rootRouter.navigateTo(AppScreens.chat())
                closeDrawer()
            }
            ordersItem.setOnClickListener {
                rootRouter.navigateTo(AppScreens.orders())
                closeDrawer()
            }
            tvAddresses.setOnClickListener {
                rootRouter.navigateTo(AppScreens.favorites())
                closeDrawer()
            }
            tvPayCards.apply {
                // The pay-cards entry is shown only when the user has at least one card.
                visibility = if (user.cards().isNotEmpty()) View.VISIBLE else View.GONE
                setOnClickListener {
                    rootRouter.navigateTo(AppScreens.payCards())
                    closeDrawer()
                }
            }
            // The referral entry is shown only when referral data exists, and the elvis branch
            // hides it otherwise.
            user.referral()?.let { referralData ->
                ViewUtils.show(tvRefferalSystem)
                tvRefferalSystem.setOnClickListener {
                    rootRouter.navigateTo(AppScreens.referral(referralData))
                    closeDrawer()
                }
            } ?: ViewUtils.hide(tvRefferalSystem)

            ViewUtils.show(root)
        }
    }


    /**
     * Hides the profile and menu blocks and shows the guest block and footer, the reverse of
     * showUserProfile.
     */
    private fun showGuestState() {
        ViewUtils.hide(binding.profileBlock.root)
        ViewUtils.hide(binding.menuItems.root)

        with(binding.guestBlock) {
            loginButton.setOnClickListener {
                // Opens the flow screen with tab "login", needResult true and forTab false, and
                // passes this class's canonical name as the caller tag.
                rootRouter
                    .navigateTo(
                        AppScreens.flowScreen("login", true, false, MainTabsFragment::class.java.canonicalName ?: "")
                    )
                closeDrawer()
            }
            ViewUtils.show(root)
        }
        ViewUtils.show(binding.guestFooter.root)
    }

    /**
     * Formats the number with the RU region rules, then wraps it with bidi marks so it keeps
     * left-to-right order inside right-to-left text.
     */
    private fun formatPhone(userNumber: String): String {
        return PhoneNumberFormatter(
            PhoneRegions.RU,
            true,
        ).apply { setNumber(userNumber) }
            .toString()
            .let { phone -> BidiFormatter.getInstance().unicodeWrap(phone) }
    }

    /**
     * Animates both card elevations between 0 and 24 over 50 ms. It starts only when leaving the
     * top with the header at exactly 0, and reverses only when returning to the top with the
     * header at exactly 24. For example, a scroll from 0 to 40 with elevation 0 starts the
     * animation, but a value of 12 halfway through matches neither branch.
     */
    private inner class ScrollElevationListener(
        private val fragment: MainTabsFragment,
    ) : NestedScrollView.OnScrollChangeListener {

        private val elevationDp = 24f

        /**
         * Created on first access. Both cards take the same animated value on each frame, so their
         * elevations stay equal.
         */
        private val elevationAnimator: ValueAnimator by lazy {
            ValueAnimator.ofFloat(0f, elevationDp).apply {
                duration = 50
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    fragment.binding.headerCard.cardElevation =
                        animation.animatedValue as Float
                    fragment.binding.menuCard.cardElevation = animation.animatedValue as Float
                }
                start()
            }
        }

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            when {
                oldScrollY == 0 && scrollY > 0
                        && fragment.binding.headerCard.cardElevation == 0f ->
                    elevationAnimator.start()

                oldScrollY > 0 && scrollY == 0
                        && fragment.binding.headerCard.cardElevation == elevationDp ->
                    elevationAnimator.reverse()
            }
        }
    }

    /**
     * Puts screens into the drawer_content container of the given fragment manager, and passes the
     * possibly null outer router to the base navigator.
     */
    class MainTabsNavigator(
        router: com.github.terrakok.cicerone.Router?,
        activity: FragmentActivity,
        manager: FragmentManager,
    ) : AppNavigator(
        activity,
        router,
        R.id.drawer_content,
        manager,
    ) {

        override fun setupFragmentTransaction(
            screen: Screen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment,
        ) {
            // The base navigator's transaction setup runs first for every screen.
            super.setupFragmentTransaction(
                screen,
                fragmentTransaction,
                currentFragment,
                nextFragment,
            )

            if (currentFragment == null) {
                when (nextFragment.javaClass) {
                }
            }
        }
    }

    /** The screen the tabs open with, for callers that name it by tab. */
    enum class Tab(val action: MainActivity.NavigationAction?) {
        UNDEFINED(null),
        CATEGORY(MainActivity.NavigationAction.SHOW_CATEGORY),
        PRODUCT(MainActivity.NavigationAction.SHOW_PRODUCT),
    }

    companion object {
        /**
         * Maps a Tab to its action. There is no feedback bundle, and isNewOrder is false.
         */
        fun newInstance(navigation: Tab, categoryId: Int? = null, productId: Int? = null, orderId: Int? = null) =
            newInstance(navigation.action, orderId, categoryId, productId, null, false)

        fun newInstance(
            navigation: MainActivity.NavigationAction?,
            orderId: Int?,
            categoryId: Int?,
            productId: Int?,
            feedbackBundle: Bundle?,
            isNewOrder: Boolean,
        ) = MainTabsFragment().apply {

            // Every id is always written, with Int.MIN_VALUE for null. For example,
            // newInstance(Tab.CATEGORY, categoryId = 7) stores 7 as the category and Int.MIN_VALUE
            // as the order and product, and navigateTo then replaces the tab screen with
            // catalog(7).
            arguments = Bundle(5).apply {
                putString(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.ACTION",
                    navigation?.action
                )
                putInt(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.ORDER_ID",
                    orderId ?: Int.MIN_VALUE
                )
                putInt(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.CATEGORY_ID",
                    categoryId ?: Int.MIN_VALUE
                )
                putInt(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.PRODUCT_ID",
                    productId ?: Int.MIN_VALUE
                )
                putBundle("ru.cybernevod.sushisell.extra.NAVIGATION.FEEDBACK_PUSH", feedbackBundle)
                putBoolean("ru.cybernevod.sushisell.extra.NAVIGATION_IS_NEW_ORDER", isNewOrder)
            }
        }
    }
}
