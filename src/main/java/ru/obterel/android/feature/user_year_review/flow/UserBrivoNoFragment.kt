/*
 * Shows a user's year review as full-screen stories. The presenter loads the review and calls
 * showUserReview, which builds the slide adapter for the ViewPager2 and sizes the
 * StoriesProgressView to match. Page changes keep the progress bar and analytics in step. Pages
 * move through taps on the screen edges, the progress timer and slide callbacks via
 * UserBrivoNoActions. Finishing the last story or a failed load calls close, which hands over to a
 * parent story host or leaves the screen. Sharing captures the current slide to a cached PNG off
 * the main thread, then opens a share chooser.
 */
package ru.obterel.android.feature.user_year_review.flow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import analytics.events.AnalyticsEvent
import analytics.events.ConfigurableReporter
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di.StoriesComponent
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import account.UserReview
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentUserBrivoNoFlowBinding
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType
import ru.obterel.android.view.component.stories.StoriesProgressView
import rx.applySchedulers
import share.ShareUtils
import brivono.util.BrivoNoSlides
import stories.UserYearReviewAdapter
import transformer.LtrPageTransformer
import transformer.RtlPageTransformer
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlin.math.max

class UserBrivoNoFragment : BaseFragment2(), UserBrivoNoView, UserBrivoNoActions {
    internal val binding by viewBinding(FragmentUserBrivoNoFlowBinding::bind)

    @Inject
    lateinit var analyticsUtility: ConfigurableReporter

    private var sourceScreen: String? = null
    /**
     * Set by showUserReview. Until then getYear falls back to a fixed year, and shares report that
     * there is no promocode.
     */
    private var userReview: UserReview? = null
    private var adapter: UserYearReviewAdapter? = null

    private val storyTouchListener = StoryTouchListener()
    private val pageChangeListener = PageChangeListener()

    @Inject
    @InjectPresenter
    lateinit var presenter: UserBrivoNoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that providePresenter, which the Moxy binder
        // calls, returns an initialized presenter and analyticsUtility is already set.
        registerEventBus()
        sourceScreen = arguments?.getString(ARG_SOURCE_SCREEN)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        // The progress view drives paging: when a story's timer runs out it calls onNext, and
        // after the last story onComplete closes the flow. onPrevious does nothing; backward taps
        // are handled by StoryTouchListener instead.
        binding.storiesProgress.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onComplete() {
                close()
            }

            override fun onNext() {
                goToNextStory()
            }

            override fun onPrevious() {
            }
        })
        binding.ivBack.setOnClickListener {
            mainRouter.exit()
        }
    }

    @ProvidePresenter
    fun providePresenter(): UserBrivoNoPresenter {
        return presenter
    }

    private fun setupPager() {
        val storyDisplay = binding.vpStories
        // ViewPager2 holds its RecyclerView as child 0, so the tap listener goes on the view that
        // actually receives touches; if there is no child yet, no listener is set.
        storyDisplay.getChildAt(0)?.setOnTouchListener(storyTouchListener)
        storyDisplay.registerOnPageChangeCallback(pageChangeListener)
        // The page transformer follows the layout direction, so page animations mirror in RTL
        // locales.
        val reverse = requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        storyDisplay.setPageTransformer(if (reverse) RtlPageTransformer() else LtrPageTransformer())
    }

    private fun goToNextStory(withAnimation: Boolean = true) {
        val storyDisplay = binding.vpStories
        // Advances only when a next page exists: with 5 items and the pager at index 4, 5 < 5
        // fails and nothing happens. A missing adapter counts as 0 items.
        if (storyDisplay.currentItem + 1 < (storyDisplay.adapter?.itemCount ?: 0)) {
            storyDisplay.setCurrentItem(storyDisplay.currentItem + 1, withAnimation)
        }
    }

    private fun goToPreviousStory(withAnimation: Boolean) {
        val storyDisplay = binding.vpStories
        // Clamped at 0, so on the first page this just re-selects page 0.
        storyDisplay.setCurrentItem(max(0, storyDisplay.currentItem - 1), withAnimation)
    }

    fun resetToFirstStory() {
        binding.vpStories.setCurrentItem(0, false)
        binding.storiesProgress.setCurrentStory(0)
    }

    private fun onShareFailed(error: Throwable) {
        showDefaultError()
    }

    private fun launchShareChooser(shareMessage: String, preparedFile: File) {
        val shareIntent = ShareUtils.createShareIntent(
            requireContext(),
            preparedFile,
            "ru.cybernevod.sushisell",
            shareMessage
        )
        val chooserTitle = "Поделиться"
        startActivity(Intent.createChooser(shareIntent, chooserTitle))
    }

    override fun shareScreen(viewToCapture: View, vararg viewsToHide: View) {
        val position = binding.vpStories.currentItem
        // Analytics is reported only when the adapter exists and returns a slide type for the
        // current position.
        val currentSlide = adapter?.getSlideType(position)
        currentSlide?.let {
            val screenName = BrivoNoSlides.getTitle(it)
            analyticsUtility.reportButtonClick(
                AnalyticsEvent.YEAR_REVIEW_SHARE,
                mapOf("screen_name" to screenName)
            )
        }

        // The progress bar and back button are always hidden from the capture, in addition to the
        // caller's views.
        val elementsToHide = viewsToHide.toMutableList().apply {
            add(binding.storiesProgress)
            add(binding.ivBack)
        }.toTypedArray()

        val rawBackup = ShareUtils.captureView(viewToCapture, *elementsToHide)

        // The file name is fixed, so each share overwrites the previous image in cacheDir/images;
        // mkdirs creates the folder on first use.
        val imagesDir = File(requireContext().cacheDir, "images").apply { mkdirs() }
        val imageFile = File(imagesDir, "shared_banner.png")

        val appName = getString(R.string.app_name)
        val fallbackSchemeValue = "shop.example"
        val hasPromocode = userReview?.promocode != null
        val year = getYear()
        val shareText = ShareUtils.buildShareText(requireContext(), appName, fallbackSchemeValue, hasPromocode, year)

        // The bitmap is written through applySchedulers. On success the chooser receives the saved
        // file, and the subscription is kept in disposables.
        val disposable = ShareUtils.saveBitmap(imageFile, rawBackup)
            .applySchedulers()
            .subscribeBy(
                onError = { onShareFailed(it) },
                onSuccess = { launchShareChooser(shareText, it) }
            )
        disposable.addTo(disposables)
    }

    override fun close() {
        val fragment = parentFragment
        // Inside a parent that hosts stories, finishing hands over to the parent's next story;
        // otherwise the screen is left through the router.
        if (fragment is BannerFragment.Listener) {
            fragment.onNextStory()
        } else {
            mainRouter.exit()
        }
    }

    override val layoutId: Int? = R.layout.fragment_user_year_review_flow

    override fun onViewReady() {
        super.onViewReady()
        // The progress bar sits below the status bar, and the pager keeps clear of the navigation
        // bar at the bottom.
        binding.storiesProgress.applyInsetter {
            type(statusBars = true) { padding() }
        }

        binding.vpStories.applyInsetter {
            type(navigationBars = true) { padding(bottom = true) }
        }
    }

    override fun showUserReview(userReview: UserReview) {
        this.userReview = userReview
        // The progress bar gets one segment per available slide, each timed at 10 seconds, so it
        // and the pager share the same count. The screen view is reported once per loaded review,
        // together with the source screen taken from arguments.
        val slides = BrivoNoSlides.getAvailableSlides(userReview)
        binding.storiesProgress.setStoriesCount(slides.size)
        binding.storiesProgress.setStoryDuration(10000L)
        val reviewAdapter = UserYearReviewAdapter(this, slides, userReview)
        adapter = reviewAdapter
        binding.vpStories.adapter = reviewAdapter
        analyticsUtility.reportShowScreen(UserBrivoNoFragment::class.java.canonicalName, sourceScreen)
    }

    private inner class StoryTouchListener : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private val slop = 50
        private var lastTapTime: Long? = null

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                // Pressing pauses the story timer and records where and when the touch began.
                MotionEvent.ACTION_DOWN -> {
                    lastTapTime = Date().time
                    downX = event.x
                    downY = event.y
                    binding.storiesProgress.pause()
                }

                MotionEvent.ACTION_UP -> {
                    // A release counts as a tap only if the finger moved less than 50 px on both
                    // axes and the press lasted under a second. For example, down at x=100 and up
                    // at x=140 is inside the slop.
                    val isSmallMove = downX + slop > event.x &&
                            downX - slop < event.x &&
                            downY + slop > event.y &&
                            downY - slop < event.y
                    val isClickShort = Date().time - (lastTapTime ?: 0L) < 1000L
                    if (isSmallMove && isClickShort) {
                        val currentItem = binding.vpStories.currentItem
                        val widthPixels = resources.displayMetrics.widthPixels
                        // The screen edges (a fifth of the width each) switch stories
                        val edgeWidth = widthPixels / 5
                        // With widthPixels=1080, edgeWidth is 216. A press starting at x>864 goes
                        // forward, closing on the last page, and one starting at x<216 goes back.
                        // Returning true consumes the tap.
                        if (downX > edgeWidth * 4) {
                            if (currentItem + 1 == (adapter?.itemCount ?: 0)) {
                                close()
                            } else {
                                goToNextStory(true)
                            }
                            return true
                        }
                        if (downX < edgeWidth) {
                            // On the first page the pager stays where it is, so the timer is
                            // resumed here. Animation is turned off while a settle is in progress.
                            if (currentItem == 0) {
                                goToPreviousStory(!pageChangeListener.isScrolling())
                                binding.storiesProgress.resume()
                            } else {
                                // The timer is not resumed directly here; onPageSelected updates
                                // the progress bar for the new page.
                                goToPreviousStory(true)
                            }
                            return true
                        }
                        binding.storiesProgress.resume()
                    } else {
                        binding.storiesProgress.resume()
                    }
                }
            }
            // Center taps and drags only resume the timer. Returning false leaves the event to the
            // pager so swiping still works.
            return false
        }
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * True only while the pager is settling. Dragging keeps the previous value, and idle
         * clears it.
         */
        private var scrolling = false

        fun isScrolling(): Boolean = scrolling

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    scrolling = true
                }

                ViewPager2.SCROLL_STATE_IDLE -> {
                    scrolling = false
                }
            }
        }

        /**
         * Moves the progress bar to the shown page and reports each slide's title as a screen
         * view.
         */
        override fun onPageSelected(position: Int) {
            binding.storiesProgress.setCurrentStory(position)

            val type = adapter?.getSlideType(position)
            if (type != null) {
                val screenName = BrivoNoSlides.getTitle(type)
                analyticsUtility.reportShowScreen(screenName)
            }
        }
    }

    private fun registerEventBus() {
        requireComponent(StoriesComponent::class.java).inject(this)
    }

    /**
     * Falls back to a fixed year until showUserReview has stored a review.
     */
    override fun getYear(): Int = userReview?.year ?: 2025

    override fun copyPromocodeToClipboard(promocode: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Promocode", promocode)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * MAIN advances like a right-edge tap. REWARD asks the presenter, which calls back
     * copyPromocodeToClipboard only when a code has been loaded. Other types are ignored.
     */
    override fun onStoryTypeSelected(type: BannerType) {
        when (type) {
            BannerType.MAIN -> {
                goToNextStory(withAnimation = true)
            }
            BannerType.REWARD -> {
                presenter.copyPromocode()
            }
            else -> { }
        }
    }

    companion object {
        private const val ARG_SOURCE_SCREEN =
            "UserBrivoNoFragment.ARG_SOURCE_SCREEN"

        /**
         * The source screen goes into the arguments only when it is non-null; otherwise onCreate
         * reads null.
         */
        fun newInstance(sourceScreen: String?): UserBrivoNoFragment {
            return UserBrivoNoFragment().apply {
                arguments = Bundle().apply {
                    sourceScreen?.let {
                        putString(ARG_SOURCE_SCREEN, sourceScreen)
                    }
                }
            }
        }

        private val REQUEST_KEY: Int = -264297808
        fun getRequestKey(): Int {
            return REQUEST_KEY
        }
    }
}
