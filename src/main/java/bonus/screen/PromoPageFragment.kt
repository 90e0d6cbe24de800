/*
 * Opens the banner pager for a promo page. onCreate builds a StoriesComponent and injects router
 * and holder after super.onCreate. On first creation it passes the page id, the page id array and
 * the source screen that newInstance stored in the arguments to Screens.bannerPagerScreen, then
 * navigates there.
 */
package bonus.screen

import navigation.AppRouter
import navigation.LoginHolder
import di.HasComponent
import modules.CartModule
import android.os.Bundle
import app.view.base.BaseFragment
import app.di.StoriesComponent
import app.di.StoriesComponents
import app.navigation.Screens

class PromoPageFragment : BaseFragment(), HasComponent<StoriesComponent> {

    private var diComponent: StoriesComponent? = null
    override lateinit var holder: LoginHolder
    override lateinit var router: AppRouter

    /**
     * Throws NullPointerException until initComponent has run in onCreate.
     */
    override fun getComponent(): StoriesComponent = diComponent!!

    private fun initComponent() {
        diComponent = StoriesComponents.newBuilder()
            .activityScope(getActivityScope())
            .appComponent(getAppComponent())
            .cartModule(CartModule(this))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        component.inject(this)

        if (savedInstanceState == null) {
            val screenFrom = requireArguments().getString("ru.cybernevod.sushisell.extra.SOURCE_SCREEN")
            // Int.MIN_VALUE marks a missing page id, and a null array becomes an empty one below,
            // so newInstance(null, null, "menu") reaches the pager with Int.MIN_VALUE and an empty
            // array.
            val promoPage = requireArguments().getInt("ru.cybernevod.sushisell.extra.PROMO_PAGE", Int.MIN_VALUE)
            val promoPageArray = requireArguments().getIntArray("ru.cybernevod.sushisell.extra.PROMO_PAGE_ARRAY")
            router.navigateTo(Screens.bannerPagerScreen(promoPage, promoPageArray ?: intArrayOf(), screenFrom))
        }
    }

    companion object {

        fun newInstance(
            pageId: Int?,
            pageIdArray: IntArray?,
            sourceScreen: String?
        ) = PromoPageFragment().apply {
            arguments = Bundle().apply {
                // Page id and array are stored only as a pair: if either is null, neither is
                // stored.
                if (pageId != null && pageIdArray != null) {
                    putInt("ru.cybernevod.sushisell.extra.PROMO_PAGE", pageId)
                    putIntArray("ru.cybernevod.sushisell.extra.PROMO_PAGE_ARRAY", pageIdArray)
                }
                if (sourceScreen != null) {
                    putString("ru.cybernevod.sushisell.extra.SOURCE_SCREEN", sourceScreen)
                }
            }
        }
    }
}
