/*
 * Shows one page of stories-style banners with a timed progress bar, the banner image, a close
 * button and an about button. The presenter calls onBannersLoaded to size the progress bar,
 * preloadImages to fetch images and report each status back, and bindBanner to display a banner in
 * its current state. Taps on the image switch banners and holding it pauses the progress. A parent
 * implementing Listener is asked to switch or close stories.
 */
package ru.obterel.android.feature.catalog.stories

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import stories.BannerNewView
import banner.BannerItem.Status as BannerStatus
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di.StoriesComponent
import extensions.withMainFragment
import images.ImageLoader
import java.util.Date
import java.util.LinkedHashSet
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.Screens
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentBannerBinding
import ru.obterel.android.model.banner.BannerModel
import ru.obterel.android.model.banner.BannerModel.Type
import ru.obterel.android.MainTabsFragment.Tab
import ru.obterel.android.view.component.stories.StoriesProgressView

class BannerFragment : BaseFragment2(), BannerNewView {

    /**
     * Implemented by the parent fragment to move between story pages or close them; this fragment
     * only forwards presenter events to it.
     */
    interface Listener {
        fun onNextStory()
        fun onPreviousStory()
        fun onCloseStories()
    }

    private val binding by viewBinding(FragmentBannerBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: BannerNewPresenter

    @Inject
    lateinit var appRouter: AppRouter
    private var listener: Listener? = null

    override val layoutId: Int? = R.layout.fragment_banner

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so both fields are set before Moxy asks
        // providePresenter for the presenter.
        requireComponent(StoriesComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // A parent that does not implement Listener leaves this null, and close, onNextStory and
        // onPreviousStory then do nothing.
        listener = if (parentFragment is Listener) parentFragment as Listener else null
    }

    override fun onDestroyView() {
        binding.storiesProgressView.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnClose.setOnClickListener { presenter.closeStories() }
            // When a story's timer runs out the presenter gets onSwipeNext, and after the last one
            // it gets onFinishClick; onPrevious is ignored.
            storiesProgressView.setStoriesListener(object : StoriesProgressView.Listener {
                override fun onNext() {
                    presenter.onSwipeNext()
                }

                override fun onPrevious() {}
                override fun onComplete() {
                    presenter.onFinishClick()
                }
            })
        }
        setupTouchListener()

        bindInsets()
    }

    override fun onBannersLoaded(pageId: Int, bannerModels: List<BannerModel>) {
        binding.storiesProgressView.setStoriesCount(bannerModels.size)
        binding.storiesProgressView.setStoryDuration(STORY_DURATION)
    }

    override fun showChatError() {
        appRouter.resetStack()
        // Registered before navigating, so a result sent back by the registration bonus screen
        // leads to branoNexScreen(true) through the main router.
        withMainFragment {
            mainRouter.setResultListener("REQUEST_KEY_REGISTRATION_BONUS") {
                mainRouter.navigateTo(Screens.branoNexScreen(true))
            }
        }
        appRouter.navigateTo(Screens.registrationBonusScreen())

    }

    override fun onLoginRequired() {
        appRouter.resetStack()
        appRouter.navigateTo(Screens.chatScreen("login_from_banners", true, false))
    }

    override fun close() {
        listener?.onCloseStories()
    }

    override fun preloadImages(bannerModels: List<BannerModel>) {
        // The insertion-ordered set keeps each URL once. Two banners sharing an image therefore
        // trigger one request, and only the first banner's status is updated.
        val imageUrls: MutableSet<String> = LinkedHashSet()
        for (banner in bannerModels) {
            val imageUrl = banner.imageUrl
            if (imageUrl == null || imageUrl.isBlank()) {
                continue
            }
            val url = banner.imageUrl
            if (url == null || imageUrls.contains(url)) {
                continue
            }
            imageUrls.add(url)
            // Status goes to LOADING before the request starts, then to SUCCESS or FAILED in the
            // Glide callbacks. Returning false from them lets Glide finish its normal handling.
            presenter.updateBannerStatus(banner.id, url, BannerStatus.LOADING)
            ImageLoader.with(requireContext()).load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        presenter.updateBannerStatus(banner.id, url, BannerStatus.SUCCESS)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        presenter.updateBannerStatus(banner.id, url, BannerStatus.FAILED)
                        return false
                    }
                })
                .preload(binding.bannerImage.width, binding.bannerImage.height)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        with(binding) {
            loading.root.visibility = if (refreshing) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // ACTION_DOWN and ACTION_MOVE pause the progress. On ACTION_UP a short tap switches
        // banners, and any other release resumes the progress.
        binding.bannerImage.setOnTouchListener(object : View.OnTouchListener {
            private var downTime: Long? = null
            private var downX = -1f
            private var downY = -1f
            private val touchSlop: Int

            init {
                touchSlop = 50
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = Date().time
                        downX = event.x
                        downY = event.y
                        binding.storiesProgressView.pause()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        binding.storiesProgressView.pause()
                        return false
                    }

                    MotionEvent.ACTION_UP -> {
                        // A tap is a release strictly within 50 px of the down point on both axes
                        // and under 1000 ms later. For example, down at (100, 200) and up at (140,
                        // 230) after 300 ms is a tap, while up at (160, 200) is not. Without a
                        // recorded down, downTime counts as 0, so the release is never a tap.
                        val isSmallY = downY + touchSlop > event.y && downY - touchSlop < event.y
                        val isSmallX = downX + touchSlop > event.x && downX - touchSlop < event.x
                        val isSmallMove = isSmallY && isSmallX
                        val isClickTime = Date().time - (downTime ?: 0L) < 1000L
                        if (isSmallMove && isClickTime) {
                            // A tap leaves the progress paused here; resuming is left to what the
                            // presenter does next.
                            if (isPreviousTap(downX)) {
                                presenter.onNextClick()
                                return true
                            }
                            presenter.onPreviousClick()
                            return true
                        }
                        binding.storiesProgressView.resume()
                    }
                }
                return true
            }
        })
    }

    /**
     * Splits the screen at half its pixel width, using integer division. With 1080 px, downX 700
     * gives true in left-to-right layouts and false in right-to-left ones, where the left half
     * counts instead.
     */
    private fun isPreviousTap(downX: Float): Boolean {
        return if (binding.root.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            downX < resources.displayMetrics.widthPixels / 2
        } else {
            downX > resources.displayMetrics.widthPixels / 2
        }
    }

    fun restartFromFirst() {
        presenter.selectBanner(0)
    }

    override fun onBannerClick(model: BannerModel) {
        // UNDEFINED banners have no action, and the when below also returns for any type without a
        // branch.
        if (model.type == Type.UNDEFINED) {
            return
        }
        when (model.type) {
            Type.PAGE -> {
                val link = model.link
                // A null or blank link does nothing. Otherwise the link opens in an external
                // activity as a new document that is not kept in history.
                if (link != null && !link.isBlank()) {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(model.link))
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    requireContext().startActivity(i)
                }
            }

            // Catalog targets replace the current screen with the main tabs, opened on the
            // category or on the product with its targetSubId.
            Type.CATEGORY -> appRouter.replaceScreen(
                Screens.mainTabsScreen(
                    Tab.CATEGORY,
                    model.targetId
                )
            )

            Type.PRODUCT -> appRouter.replaceScreen(
                Screens.mainTabsScreen(
                    Tab.PRODUCT, model.targetId,
                    model.targetSubId
                )
            )

            Type.BONUS_CARD -> presenter.checkCredentials()

            else -> return
        }
    }

    override fun bindBanner(model: BannerModel, position: Int, status: BannerStatus) {
        with(binding) {
            if (model.backgroundColor != null) {
                // Drops the first character, as in "#FF0000", and parses the rest as hex. 0xFF0000
                // minus 0x1000000 is -0x10000, which as a 32-bit color int is 0xFFFF0000, the same
                // color fully opaque.
                bannerImage.setBackgroundColor(model.backgroundColor!!.substring(1).toInt(16) - 0x1000000)
            }

            // Only PAGE banners, which open a link, get the arrow icon. Others have the end icon
            // cleared, because the same button is rebound for every banner.
            if (model.type === Type.PAGE) {
                btnAbout.setEndIconDrawable(R.drawable.ic_right_arrow_white)
            } else {
                btnAbout.setEndIconDrawable(0)
            }
            btnAbout.setOnClickListener { presenter.showBannerDetails() }

            setRefreshing(false)
            when (status) {
                BannerStatus.SUCCESS -> {
                    // Only a loaded image moves the progress bar to this banner's segment; LOADING
                    // and FAILED pause it instead.
                    storiesProgressView.showStory(position)
                    val url = model.imageUrl
                    if (url != null) {
                        // Scale type "contain" fits the whole image inside the view; any other or
                        // missing value crops it to fill the view.
                        val loader = ImageLoader.with(bannerImage).load(url)
                        (if (model.scaleType != null && model.scaleType == "contain") loader.fitCenter() else loader.centerCrop())
                            .into(bannerImage)
                    }
                }

                BannerStatus.LOADING -> {
                    setRefreshing(true)
                    storiesProgressView.pause()
                }

                BannerStatus.FAILED -> {
                    setRefreshing(false)
                    storiesProgressView.pause()
                }
            }
            btnAbout.visibility = if (model.type === Type.UNDEFINED) View.GONE else View.VISIBLE
        }
    }

    override fun onNextStory() {
        listener?.onNextStory()
    }

    override fun onPreviousStory() {
        listener?.onPreviousStory()
    }

    override fun onBranoNexClick() {
        appRouter.resetStack()
        appRouter.navigateTo(Screens.branoNexScreen(false))
    }

    fun pauseStories() {
        binding.storiesProgressView.pause()
    }

    fun resumeStories() {
        binding.storiesProgressView.resume()
    }

    companion object {
        private const val ARG_PAGE_ID = "arg_page_id"
        private const val STORY_DURATION = 10000L

        fun newInstance(pageId: Int): BannerFragment {
            return BannerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PAGE_ID, pageId)
                }
            }
        }
    }

    private fun bindInsets() {
        // Top padding keeps the progress bar below the status bar, and bottom padding keeps the
        // about button above the navigation bar.
        binding.storiesProgressLayout.applyInsetter {
            type(statusBars = true) {
                padding(top = true)
            }
        }
        binding.btnAbout.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): BannerNewPresenter {
        // requireArguments throws if the fragment was created without arguments, for example other
        // than through newInstance. A missing key gives Int.MIN_VALUE.
        val pageId = requireArguments().getInt(ARG_PAGE_ID, Int.MIN_VALUE)
        presenter.initPageId(pageId)
        return presenter
    }
}
