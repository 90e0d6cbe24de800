/*
 * Hosts the horizontal pager of story pages. Its presenter is built from the fragment arguments,
 * then asks back for showPages and scrollToPage; the pages in turn call onNextStory,
 * onPreviousStory and onCloseStories. A page change callback pauses the shown BannerFragment while
 * the pager is dragged or settling, resumes it when idle, and restarts a page when it becomes
 * selected. Stepping past either end of the pager resets the router stack.
 */
package ru.obterel.android.feature.catalog.stories

import navigation.AppRouter
import transformer.DefaultPageTransformer
import transformer.RtlPageTransformer
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.StoriesComponent
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import stories.BannersPagerView
import stories.findFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentBannerPagerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

class BannerPagerFragment : BaseFragment2(), BannersPagerView, BannerFragment.Listener {
    private var sourceScreen: String? = null
    /**
     * When the binding is released, the page callback is unregistered from its pager.
     */
    private val binding by viewBinding(FragmentBannerPagerBinding::bind) { binding ->
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Set in onViewCreated, which has to run before the binding is released.
     */
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    @Inject
    @InjectPresenter
    lateinit var presenter: BannersPagerPresenter

    @Inject
    lateinit var router: AppRouter

    override val layoutId: Int get() {
        return R.layout.fragment_banner_pager
    }

    private fun createPageTransformer(): ViewPager2.PageTransformer {
        val layoutDirection = requireContext().resources.configuration.layoutDirection
        return if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            RtlPageTransformer()
        } else {
            DefaultPageTransformer()
        }
    }

    @ProvidePresenter
    fun providePresenter(): BannersPagerPresenter {
        val bundle = requireArguments()
        // Int.MIN_VALUE marks a missing id; with no array the presenter gets an empty one.
        val pageId = bundle.getInt(
            "ru.cybernevod.sushisell.extra.PROMO_PAGE",
            Int.MIN_VALUE,
        )
        val pageIdArray = bundle.getIntArray(
            "ru.cybernevod.sushisell.extra.PROMO_PAGE_ARRAY",
        )
        presenter.setInitialPages(
            pageId,
            pageIdArray ?: IntArray(0),
        )
        return presenter
    }

    override fun showPages(pageIdArray: IntArray) {
        binding.viewPager.adapter = BannerPagerAdapter(this, pageIdArray, sourceScreen)
    }

    override fun onNextStory() {
        val nextStoryIndex = binding.viewPager.currentItem + 1

        // Example: with 4 pages on index 3 the next index is 4, equal to the count, so the stack
        // is reset instead of scrolling.
        if (nextStoryIndex == binding.viewPager.adapter!!.itemCount) {
            router.resetStack()
        } else {
            binding.viewPager.setCurrentItem(nextStoryIndex)
        }
    }

    override fun onPreviousStory() {
        val previousStoryIndex = binding.viewPager.currentItem - 1

        if (previousStoryIndex < 0) {
            router.resetStack()
        } else {
            binding.viewPager.setCurrentItem(previousStoryIndex)
        }
    }

    override fun scrollToPage(pageIndex: Int, animate: Boolean) {
        binding.viewPager.setCurrentItem(pageIndex, animate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so presenter is already set when providePresenter
        // returns it.
        requireComponent(StoriesComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        sourceScreen =
            arguments?.getString("ru.cybernevod.sushisell.extra.SOURCE_SCREEN")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.setPageTransformer(createPageTransformer())

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // NO_POSITION until the first selection, which lets onPageSelected tell the first
            // selection from a real change.
            var lastPosition = RecyclerView.NO_POSITION
            override fun onPageScrollStateChanged(state: Int) {
                val fragment = binding.viewPager.findFragment(childFragmentManager)
                when (state) {
                    // The shown banner runs only while the pager is at rest; dragging and settling
                    // both pause it.
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        (fragment as? BannerFragment)?.resumeStories()
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        (fragment as? BannerFragment)?.pauseStories()
                    }

                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        (fragment as? BannerFragment)?.pauseStories()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                val fragment = binding.viewPager.findFragment(childFragmentManager)

                // Selecting the page already recorded does nothing.
                if (lastPosition == position) return

                when (fragment) {
                    is UserBrivoNoFragment -> {
                        // The very first selection is not a page change
                        if (lastPosition != RecyclerView.NO_POSITION) {
                            fragment.resetToFirstStory()
                        }
                    }

                    is BannerFragment -> {
                        // A banner page restarts on every new selection, the very first one
                        // included.
                        fragment.restartFromFirst()
                    }
                }

                lastPosition = position
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
    }

    // The host's container hands a plain exit to its parent router (leaving the main tabs), so
    // closing the stories returns to the container's root screen, the home.
    override fun onCloseStories() {
        router.resetStack()
    }

    companion object {
        fun newInstance(
            pageId: Int?,
            pageIdArray: IntArray?,
            sourceScreen: String?,
        ): BannerPagerFragment {
            val bundle = Bundle()

            // The id and the array are stored only together; if either is null neither is, and
            // providePresenter falls back to its defaults.
            if (pageId != null && pageIdArray != null) {
                bundle.putInt("ru.cybernevod.sushisell.extra.PROMO_PAGE", pageId)
                bundle.putIntArray(
                    "ru.cybernevod.sushisell.extra.PROMO_PAGE_ARRAY",
                    pageIdArray,
                )
            }

            if (sourceScreen != null) {
                bundle.putString(
                    "ru.cybernevod.sushisell.extra.SOURCE_SCREEN",
                    sourceScreen,
                )
            }

            val fragment = BannerPagerFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
