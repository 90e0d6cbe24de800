/*
 * Builds navigation destinations for Cicerone. Each public function captures its arguments in a
 * FragmentScreen lambda, and that lambda calls a private builder. The navigator invokes the lambda
 * with its FragmentFactory only when it executes the command, so the fragment is created then and
 * not when the screen object is made. Every private builder ignores the factory and creates the
 * fragment through a newInstance call or a no-argument constructor. Aliased imports make several
 * differently named screens build the same fragment class.
 */
package app.navigation

import ru.obterel.android.feature.bonus.program.BranoNexFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment as CatalogFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment as NewCartFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.login.ui.SmsFragment2
import app.binder.TutorialFlowFragment
import ru.obterel.android.feature.cart.details.CartDetailsFragment as NewDetailsFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment as NewListFragment
import feature.ui.PushFeedbackFragment
import ru.obterel.android.feature.launch.LaunchFragment as NewSplashFragment
import delivery.Delivery
import model.User
import ru.obterel.android.feature.order.current.OrderFragmentRemake as OrderInfoFragment
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.burger.referral.ReferralSystemFlowFragment
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.MainTabsFragment
import auth.LoginType

/**
 * Stateless singleton with one private builder per public screen function; a new destination needs
 * both, and the argument order must match between them.
 */
@Suppress("TooManyFunctions")
object Screens {

    fun loginFromCartScreen(
        showNavBar: Boolean,
        canSkip: Boolean,
        withAnimation: Boolean,
    ): FragmentScreen {
        // The three flags are captured here and reach LoginFromCartFragment.newInstance in the
        // same order; it is the navigator's FragmentFactory, which the builder does not use.
        return FragmentScreen { loginFromCartFragment(showNavBar, canSkip, withAnimation, it) }
    }

    fun messagesScreen(): FragmentScreen {
        return FragmentScreen { messagesFragment(it) }
    }

    /**
     * Creates OrderFragmentRemake for the id; orderInfoScreen reaches the same class and call
     * through the OrderInfoFragment alias.
     */
    fun orderScreen(orderId: Int): FragmentScreen {
        return FragmentScreen { orderFragment(orderId, it) }
    }

    /**
     * The id is passed unchanged to OrdersHistoryFragment.newInstance.
     */
    fun ordersHistoryScreen(orderId: Int): FragmentScreen {
        return FragmentScreen { ordersHistoryFragment(orderId, it) }
    }

    /**
     * Builds a PushFeedbackFragment, handing the URL string straight to its newInstance.
     */
    fun serviceWebScreen(serviceUrl: String): FragmentScreen {
        return FragmentScreen { serviceWebFragment(serviceUrl, it) }
    }

    /**
     * Any of the three arguments may be null; they go as given to BannerPagerFragment.newInstance,
     * the same call catalogScreen makes through the CatalogFragment alias.
     */
    fun bannerPagerScreen(pageId: Int?, pageIdArray: IntArray?, sourceScreen: String?): FragmentScreen {
        return FragmentScreen { bannerPagerFragment(pageId, pageIdArray, sourceScreen, fragmentFactory = it) }
    }

    /**
     * The ReferralSystem object is held by the lambda from now until the command runs, then given
     * to ReferralSystemFlowFragment.newInstance.
     */
    fun referralSystemScreen(referralSystem: User.ReferralSystem): FragmentScreen {
        return FragmentScreen { referralSystemFragment(referralSystem, it) }
    }

    /**
     * Differs from bannerPagerScreen only in its defaults: catalogScreen() with no arguments calls
     * BannerPagerFragment.newInstance(null, null, null).
     */
    fun catalogScreen(pageId: Int? = null, pageIdArray: IntArray? = null, sourceScreen: String? = null): FragmentScreen {
        return FragmentScreen { catalogFragment(pageId, pageIdArray, sourceScreen, fragmentFactory = it) }
    }

    /**
     * Through the NewCartFragment alias this creates a plain CartDeliveryFragment, the same
     * fragment as cartDeliveryScreen.
     */
    fun newCartScreen(): FragmentScreen {
        return FragmentScreen { newCartFragment(it) }
    }

    fun bonusDetailsScreen(isAfterRegistration: Boolean): FragmentScreen {
        return FragmentScreen { bonusDetailsFragment(isAfterRegistration, it) }
    }

    /**
     * Unlike bonusDetailsScreen, the flag has a default, false.
     */
    fun branoNexScreen(isAfterRegistration: Boolean = false): FragmentScreen {
        return FragmentScreen { branoNexFragment(isAfterRegistration, it) }
    }

    fun savedAddressesScreen(): FragmentScreen {
        return FragmentScreen { savedAddressesFragment(it) }
    }

    fun savedCardsScreen(): FragmentScreen {
        return FragmentScreen { savedCardsFragment(it) }
    }

    /**
     * A null city id is passed through as is to SelectCityFragment.newInstance.
     */
    fun selectCityScreen(currentCityId: Int?): FragmentScreen {
        return FragmentScreen { selectCityFragment(currentCityId, it) }
    }

    fun cartDeliveryScreen(): FragmentScreen {
        return FragmentScreen { cartDeliveryFragment(it) }
    }

    /**
     * canBack defaults to false and is the only value SelectDeliveryFlowFragment.newInstance
     * receives.
     */
    fun selectDeliveryScreen(canBack: Boolean = false): FragmentScreen {
        return FragmentScreen { selectDeliveryFragment(canBack, it) }
    }

    /**
     * Creates a no-argument CartDetailsFragment, which newDetailsScreen also creates through the
     * NewDetailsFragment alias.
     */
    fun cartDetailsScreen(): FragmentScreen {
        return FragmentScreen { cartDetailsFragment(it) }
    }

    /**
     * Uses HomeFragment's no-argument constructor, so unlike homeScreen it carries no category or
     * product id.
     */
    fun newListScreen(): FragmentScreen {
        return FragmentScreen { newListFragment(it) }
    }

    /**
     * With no arguments the builder calls SelectAddressOnMapFragment.newInstance(false, true,
     * null, false); citiesWasShown is the only flag that defaults to true.
     */
    fun selectAddressOnMapScreen(
        canBack: Boolean = false,
        citiesWasShown: Boolean = true,
        preselectedDeliveryType: Delivery.DeliveryType? = null,
        navigateToHomeWhenNoInternet: Boolean = false
    ): FragmentScreen {
        return FragmentScreen {
            selectAddressOnMapFragment(
                canBack,
                citiesWasShown,
                preselectedDeliveryType,
                navigateToHomeWhenNoInternet,
                it
            )
        }
    }

    fun newDetailsScreen(): FragmentScreen {
        return FragmentScreen { newDetailsFragment(it) }
    }

    /**
     * With no arguments the tab is MainTabsFragment.Tab.UNDEFINED and the category, product and
     * order ids are all null.
     */
    fun mainTabsScreen(
        navigation: MainTabsFragment.Tab = MainTabsFragment.Tab.UNDEFINED,
        categoryId: Int? = null,
        productId: Int? = null,
        orderId: Int? = null
    ): FragmentScreen {
        return FragmentScreen { mainTabsFragment(navigation, categoryId, productId, orderId, it) }
    }

    /**
     * The phone may be null; phone, nav bar flag and login type reach SmsFragment.newInstance in
     * that order.
     */
    fun smsScreen(
        phone: String?,
        showNavBar: Boolean,
        authType: LoginType
    ): FragmentScreen {
        return FragmentScreen { smsFragment(phone, showNavBar, authType, it) }
    }

    /**
     * Both values are captured now and given to CourierPositionFragment.newInstance when the
     * command runs.
     */
    fun courierPositionScreen(isUseYandexMap: Boolean, orderNumber: String): FragmentScreen {
        return FragmentScreen { courierPositionFragment(isUseYandexMap, orderNumber, it) }
    }

    /**
     * Both flags are forwarded to TutorialFlowFragment.newInstance.
     */
    fun referralOrBonusScreen(hasReferralProgram: Boolean, hasBranoNex: Boolean): FragmentScreen {
        return FragmentScreen { referralOrBonusFragment(hasReferralProgram, hasBranoNex, it) }
    }

    /**
     * Its builder creates the same CourierPositionFragment as courierPositionScreen with the map
     * flag fixed to false, so orderDetailsScreen(n) builds what courierPositionScreen(false, n)
     * builds.
     */
    fun orderDetailsScreen(orderNumber: String): FragmentScreen {
        return FragmentScreen { orderDetailsFragment(orderNumber, it) }
    }

    fun registrationBonusScreen(): FragmentScreen {
        return FragmentScreen { registrationBonusFragment(it) }
    }

    fun departmentsInfoScreen(): FragmentScreen {
        return FragmentScreen { departmentsInfoFragment(it) }
    }

    /**
     * No arguments; the builder uses EditProfileFlowFragment's constructor.
     */
    fun editProfileScreen(): FragmentScreen = FragmentScreen { editProfileFragment(it) }

    fun finishedOrderScreen(orderId: Int): FragmentScreen = FragmentScreen { finishedOrderFragment(orderId, it) }

    /**
     * Without an argument the default id is forwarded unchanged to OrderFragmentRemake.newInstance
     * through the OrderInfoFragment alias, as in orderScreen.
     */
    fun orderInfoScreen(orderId: Int = 12345678): FragmentScreen = FragmentScreen { orderInfoFragment(orderId, it) }

    /**
     * Either id may be null; both go to HomeFragment.newInstance, unlike newListScreen, which uses
     * the bare constructor.
     */
    fun homeScreen(categoryId: Int? = null, productId: Int? = null): FragmentScreen =
        FragmentScreen { homeFragment(categoryId, productId, it) }

    /**
     * launchScreen and newSplashScreen both create a LaunchFragment with no arguments, the second
     * through the NewSplashFragment alias.
     */
    fun launchScreen(): FragmentScreen = FragmentScreen { launchFragment(it) }

    fun newSplashScreen(): FragmentScreen = FragmentScreen { newSplashFragment(it) }

    /**
     * Builds SmsFragment2 from the screen name and source string; by default the nav bar is shown
     * and skipping is not allowed.
     */
    fun chatScreen(screen: String, showNavBar: Boolean = true, canSkip: Boolean = false, sourceScreen: String = ""): FragmentScreen {
        return FragmentScreen { chatFragment(screen, showNavBar, canSkip, sourceScreen, it) }
    }

    /**
     * Each builder takes the FragmentFactory as its last parameter only so it fits the
     * FragmentScreen lambda; none reads it, which is why the unused-parameter warning is
     * suppressed on every one.
     */
    private fun loginFromCartFragment(
        showNavBar: Boolean,
        canSkip: Boolean,
        withAnimation: Boolean,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory,
    ): Fragment {
        return LoginFromCartFragment.newInstance(showNavBar, canSkip, withAnimation)
    }

    private fun messagesFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return MessagesFragment()
    }

    private fun orderFragment(orderId: Int, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return OrderFragmentRemake.newInstance(orderId)
    }

    private fun ordersHistoryFragment(orderId: Int, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return OrdersHistoryFragment.newInstance(orderId)
    }

    private fun serviceWebFragment(
        serviceUrl: String,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory
    ): Fragment {
        return PushFeedbackFragment.newInstance(serviceUrl)
    }

    /**
     * This builder and catalogFragment name the factory parameter fragmentFactory because their
     * screens pass it by that name, so renaming it breaks those calls.
     */
    private fun bannerPagerFragment(pageId: Int?, pageIdArray: IntArray?, sourceScreen: String?, @Suppress("UNUSED_PARAMETER") fragmentFactory: FragmentFactory): Fragment {
        return BannerPagerFragment.newInstance(pageId, pageIdArray, sourceScreen)
    }

    private fun referralSystemFragment(referralSystem: User.ReferralSystem, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return ReferralSystemFlowFragment.newInstance(referralSystem)
    }

    private fun catalogFragment(pageId: Int?, pageIdArray: IntArray?, sourceScreen: String?, @Suppress("UNUSED_PARAMETER") fragmentFactory: FragmentFactory): Fragment {
        // CatalogFragment is the alias for BannerPagerFragment, so this is the same call as in
        // bannerPagerFragment.
        return CatalogFragment.newInstance(pageId, pageIdArray, sourceScreen)
    }

    private fun newCartFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return NewCartFragment()
    }

    private fun bonusDetailsFragment(isAfterRegistration: Boolean, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return BonusDetailsFragment.newInstance(isAfterRegistration)
    }

    private fun savedAddressesFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return SavedAddressesRedesignFragment()
    }

    private fun savedCardsFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return SavedCardsFragment()
    }

    private fun branoNexFragment(isAfterRegistration: Boolean, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return BranoNexFragment.newInstance(isAfterRegistration)
    }

    private fun selectCityFragment(currentCityId: Int?, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return SelectCityFragment.newInstance(currentCityId)
    }

    private fun cartDeliveryFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return CartDeliveryFragment()
    }

    private fun selectDeliveryFragment(canBack: Boolean, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        // canBack is the only value passed; no other delivery state is carried by this screen.
        return SelectDeliveryFlowFragment.newInstance(canBack)
    }

    private fun cartDetailsFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return CartDetailsFragment()
    }

    private fun newListFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return NewListFragment()
    }

    private fun selectAddressOnMapFragment(
        canBack: Boolean,
        citiesWasShown: Boolean,
        preselectedDeliveryType: Delivery.DeliveryType?,
        navigateToHomeWhenNoInternet: Boolean,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory
    ): Fragment {
        // The four values go positionally, so their order must match
        // SelectAddressOnMapFragment.newInstance.
        return SelectAddressOnMapFragment.newInstance(
            canBack,
            citiesWasShown,
            preselectedDeliveryType,
            navigateToHomeWhenNoInternet
        )
    }

    private fun newDetailsFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return NewDetailsFragment()
    }

    private fun mainTabsFragment(
        navigation: MainTabsFragment.Tab,
        categoryId: Int?,
        productId: Int?,
        orderId: Int?,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory,
    ): Fragment {
        // orderId is the only argument passed by name; tab, category and product depend on
        // newInstance's parameter order.
        return MainTabsFragment.newInstance(navigation, categoryId, productId, orderId = orderId)
    }

    private fun smsFragment(
        phone: String?,
        showNavBar: Boolean,
        authType: LoginType,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory
    ): Fragment {
        // The login type decides nothing here; it is passed straight to SmsFragment.newInstance
        // with the phone and flag.
        return SmsFragment.newInstance(phone, showNavBar, authType)
    }

    private fun courierPositionFragment(
        isUseYandexMap: Boolean,
        orderNumber: String,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory
    ): Fragment {
        return CourierPositionFragment.newInstance(isUseYandexMap, orderNumber)
    }

    private fun referralOrBonusFragment(
        hasReferralProgram: Boolean,
        hasBranoNex: Boolean,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory,
    ): Fragment {
        return TutorialFlowFragment.newInstance(hasReferralProgram, hasBranoNex)
    }

    private fun orderDetailsFragment(
        orderNumber: String,
        @Suppress("UNUSED_PARAMETER") factory: FragmentFactory,
    ): Fragment {
        // The map flag is hard-coded to false; only the order number comes from the screen.
        return CourierPositionFragment.newInstance(false, orderNumber)
    }

    private fun registrationBonusFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        // Unlike most no-argument screens, this one goes through newInstance() rather than a
        // constructor.
        return RegistrationBonusFragment.newInstance()
    }

    private fun departmentsInfoFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return DepartmentsInfoFlowFragment()
    }

    private fun editProfileFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return EditProfileFlowFragment()
    }

    private fun finishedOrderFragment(orderId: Int, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return FinishedOrderFragment.newInstance(orderId)
    }

    private fun orderInfoFragment(orderId: Int, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        // OrderInfoFragment is the alias for OrderFragmentRemake, so this matches orderFragment.
        return OrderInfoFragment.newInstance(orderId)
    }

    private fun homeFragment(categoryId: Int?, productId: Int?, @Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return HomeFragment.newInstance(categoryId, productId)
    }

    private fun launchFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment = LaunchFragment()

    private fun newSplashFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment = NewSplashFragment()

    private fun chatFragment(screen: String, showNavBar: Boolean, canSkip: Boolean, source: String, @Suppress("UNUSED_PARAMETER") fragmentFactory: FragmentFactory): Fragment {
        // source receives chatScreen's sourceScreen, and all four values go to
        // SmsFragment2.newInstance in this order.
        return SmsFragment2.newInstance(screen, showNavBar, canSkip, source)
    }
}
