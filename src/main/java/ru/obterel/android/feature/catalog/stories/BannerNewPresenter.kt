/*
 * Drives one story page of banners: on first view attach it loads the banners for pageId, records
 * a per-banner image status, and tells the view to bind the banner at currentIndex. Navigation
 * calls move currentIndex within the loaded list and hand off to the view's onPreviousStory or
 * onNextStory when they pass either end. initPageId must be called before the view attaches,
 * because loadBanners reads pageId. Image status updates come back through updateBannerStatus and
 * rebind the current banner.
 */
package ru.obterel.android.feature.catalog.stories

import domain.GetBannersByPromoPageIdUseCase
import mapping.BannerMapper
import banner.BannerItem
import stories.BannerNewView
import credentials.CredentialStore
import model.Banners
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.model.banner.BannerModel
import ru.obterel.android.presenter.BasePresenter
import observer.Observer2
import kotlin.properties.Delegates

@InjectViewState
class BannerNewPresenter(
    private val appCache: AppCache,
    private val credentialStore: CredentialStore,
    private val getBannersByPromoPageIdUseCase: GetBannersByPromoPageIdUseCase,
    private val mapper: BannerMapper
) : BasePresenter<BannerNewView>() {
    /**
     * Reading this before initPageId throws IllegalStateException.
     */
    private var pageId: Int by Delegates.notNull()
    /**
     * Stays uninitialized until the first successful load; the isInitialized checks use that to
     * ignore navigation before then.
     */
    private lateinit var bannerModels: List<BannerModel>
    /**
     * One index shared by bannerModels and banners, so both lists are read at the same position.
     */
    private var currentIndex = 0
    /**
     * Appended to in load order, one item per received banner.
     */
    private val banners: MutableList<BannerItem> = mutableListOf()

    val currentBannerModel: BannerModel
        get() = bannerModels[currentIndex]

    val currentBanner: BannerItem
        get() = banners[currentIndex]

    fun initPageId(pageId: Int) {
        this.pageId = pageId
    }

    fun loadBanners() {
        viewState.setRefreshing(true)
        getBannersByPromoPageIdUseCase.execute(object : Observer2<List<Banners.Banner>>() {
            override fun onSuccess(banners: List<Banners.Banner>) {
                banners.forEach { banner ->
                    // A banner with an image stays in LOADING until the image arrives
                    if (banner.image.isNullOrBlank()) {
                        // Without an image there is nothing to wait for, so the banner counts as
                        // loaded at once.
                        this@BannerNewPresenter.banners.add(BannerItem(banner.id, BannerItem.Status.SUCCESS, banner.image))
                    } else {
                        this@BannerNewPresenter.banners.add(BannerItem(banner.id, BannerItem.Status.LOADING, banner.image))
                    }
                }
                // The view gets the mapped models first, then the image preloads, and only then
                // the first bind, which needs bannerModels set.
                bannerModels = mapper.map(banners)
                viewState.onBannersLoaded(pageId, bannerModels)
                viewState.preloadImages(bannerModels)
                showCurrentBanner()
                viewState.setRefreshing(false)
            }

            override fun onError(e: Throwable) {
                viewState.showDefaultError()
                viewState.showError(e.message)
                viewState.setRefreshing(false)
            }
        }, pageId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBanners()
    }

    fun onPreviousClick() {
        goPrevious()
    }

    fun onSwipeNext() {
        goNext()
    }

    fun onNextClick() {
        goNext()
    }

    fun onFinishClick() {
        viewState.onNextStory()
    }

    fun showBannerDetails() {
        viewState.onBannerClick(currentBannerModel)
    }

    fun closeStories() {
        viewState.close()
    }

    fun checkCredentials() {
        val token = credentialStore.authToken

        // Without a token only a login is asked for; the user's bonus is checked only once a token
        // exists.
        if (token.isNullOrEmpty()) {
            viewState.onLoginRequired()
        } else {
            if (appCache.getUser()?.bonus == null) {
                viewState.showChatError()
            } else {
                viewState.onBranoNexClick()
            }
        }
    }

    fun goPrevious() {
        // Example: at index 0 this gives -1, so the index goes back to 0 and the view moves to the
        // previous story instead of binding.
        currentIndex -= 1
        if (currentIndex < 0) {
            currentIndex += 1
            viewState.onPreviousStory()
        } else {
            showCurrentBanner()
        }
    }

    private fun showCurrentBanner() {
        // Nothing to show until the banners are loaded
        if (!::bannerModels.isInitialized) return
        viewState.bindBanner(currentBannerModel, currentIndex, currentBanner.status)
    }

    fun updateBannerStatus(id: Int, imageUrl: String, status: BannerItem.Status) {
        // Matched by image URL, not id, so every banner sharing that URL gets the new status.
        banners.filter { it.imageUrl == imageUrl }.forEach { it.status = status }
        // Only the shown banner needs a rebind; other banners pick up their status when they are
        // next shown.
        if (currentBannerModel.id == id) {
            showCurrentBanner()
        }
    }

    fun selectBanner(pos: Int) {
        // pos is used as given and must be a valid index into the loaded lists.
        currentIndex = pos
        showCurrentBanner()
    }

    fun goNext() {
        if (!::bannerModels.isInitialized) return
        // Example: with 3 banners at index 2 the index becomes 3, is set back to 2, and the view
        // moves to the next story.
        if (++currentIndex >= bannerModels.size) {
            currentIndex -= 1
            viewState.onNextStory()
        } else {
            showCurrentBanner()
        }
    }
}
