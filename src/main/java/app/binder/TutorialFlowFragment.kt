/*
 * Runs a story-style onboarding in which a pager of 3 to 5 page fragments is paired with a
 * progress bar that moves on one page every 10 seconds. The pager, the next button, taps on the
 * screen edges and the skip button all move through the same pages. Page changes from any source
 * feed back into the progress bar through onPageSelected, and the progress listener turns pager
 * pages, so the two stay in step. Leaving from the last page, skipping and the end of the progress
 * run all go through navigateToLaunch.
 */
package app.binder

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.di.LaunchComponent
import app.navigation.Screens
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import java.util.Date
import javax.inject.Inject
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentTutorialFlowBinding
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.view.component.stories.StoriesProgressView

class TutorialFlowFragment : BaseFragment2() {
    override val layoutId: Int? get() = R.layout.fragment_tutorial_flow

    // The progress timer stops with the view, so it cannot turn pages or leave the tutorial again
    // once the screen is gone.
    private val binding by viewBinding(FragmentTutorialFlowBinding::bind) { it.storiesProgress.destroy() }

    /**
     * Set in onViewCreated together with the pager adapter; onNextClick asserts it is non-null, so
     * the click listeners are wired only after it is assigned.
     */
    private var pagerAdapter: TutorialPagerAdapter? = null

    @Inject
    lateinit var appRouter: AppRouter

    private var fallbackRouter: AppRouter? = null

    private fun createPermissionLauncher(): ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(
            isGranted
        )
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            obterelApplication.initNotifications()
        }
    }

    /**
     * With 5 pages the positions run from 0 to 4: on positions 0 to 3 the button moves one page
     * forward, and on position 4 it leaves the tutorial instead.
     */
    private fun onNextClick(view: View) {
        if (binding.pager.currentItem < pagerAdapter!!.count - 1)
            binding.pager.currentItem = binding.pager.currentItem + 1
        else
            navigateToLaunch()
    }

    private fun onSkipClick(view: View) {
        navigateToLaunch()
    }

    private fun requestNotificationPermission() {
        createPermissionLauncher().launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun applyStatusBarInsets(insets: InsetterDsl) {
        insets.type(statusBars = true) {
            consumeStatusBarInsets(this)
        }
    }

    private fun consumeStatusBarInsets(type: InsetterApplyTypeDsl) {
        type.padding()
    }

    private fun applyNavigationBarInsets(insets: InsetterDsl) {
        insets.type(navigationBars = true) {
            consumeNavigationBarInsets(this)
        }
    }

    private fun consumeNavigationBarInsets(type: InsetterApplyTypeDsl) {
        type.padding()
    }

    /**
     * Pages 1, 2 and 5 are always present, page 3 needs the bonus flag and page 4 needs the
     * referral flag, so the list holds 3 to 5 pages in a fixed order. A missing key defaults to
     * true, but missing arguments turn both flags false.
     */
    private fun buildOnboardingPages(): List<OnboardingPageFragment> = mutableListOf(
        OnboardingPageFragment.newInstance(R.layout.fragment_onboarding_page_1, R.string.tutorial_page_1_title_part_1, R.string.tutorial_page_1_title_part_2, false),
        OnboardingPageFragment.newInstance(R.layout.fragment_onboarding_page_2, R.string.tutorial_page_2_title_part_1, R.string.tutorial_page_2_title_part_2, false),

        ).also { list ->
        (arguments?.getBoolean(EXTRA_HAS_BONUS_PROGRAM, true) ?: false).also {
            if (it)
                OnboardingPageFragment.newInstance(R.layout.fragment_onboarding_page_3, R.string.tutorial_page_3_title_part_1, R.string.tutorial_page_3_title_part_2, true)
                    .let(list::add)
        }
    }.also { list ->
        (arguments?.getBoolean(EXTRA_HAS_REFERRAL_PROGRAM, true) ?: false).also {
            if (it)
                OnboardingPageFragment.newInstance(R.layout.fragment_onboarding_page_4, R.string.tutorial_page_4_title_part_1, R.string.tutorial_page_4_title_part_2, true)
                    .let(list::add)
        }
    }.also { list ->
        OnboardingPageFragment.newInstance(R.layout.fragment_onboarding_page_5, R.string.tutorial_page_5_title_part_1, R.string.tutorial_page_5_title_part_2, false)
            .let(list::add)
    }

    /**
     * The skip button is padded below the status bar, and the root view is padded above the
     * navigation bar.
     */
    private fun setupInsets() {
        binding.skip.applyInsetter { applyStatusBarInsets(this) }
        binding.root.applyInsetter { applyNavigationBarInsets(this) }
    }

    /**
     * Injection runs before super.onCreate, so appRouter is ready before any base-class setup. The
     * enabled flag is also set first, so the base onCreate already sees it as false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(LaunchComponent::class.java).inject(this)
        enabled = false
        super.onCreate(savedInstanceState)
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tutorial is shown once: the launch screen skips it from now on.
        cache.markTutorialShown()
        setupInsets()
        binding.pager.adapter = TutorialPagerAdapter(childFragmentManager, buildOnboardingPages()).also { pagerAdapter = it }
        binding.storiesProgress.apply {
            // There is one progress segment per page, each 10 000 ms long, so five untouched pages
            // run out after 50 seconds.
            setStoriesCount(requireNotNull(pagerAdapter).count)
            setStoryDuration(10_000L)
        }.start()
        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val i = binding.pager.currentItem
                // Shows the finish label only while the current page is the last one; with a null
                // adapter the comparison is against false, so the label stays on continue.
                if (i == pagerAdapter?.count?.minus(1) ?: false) binding.nextButton.text = getString(R.string.tutorial_page_finish) else binding.nextButton.text = getString(
                    R.string.action_continue
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Keeps the progress bar on the page the pager settled on, whether the user
                // swiped, tapped or pressed next.
                binding.storiesProgress.current = position
            }
        })
        binding.nextButton.setOnClickListener(::onNextClick)
        binding.storiesProgress.setStoriesListener(object: StoriesProgressView.StoriesListener {
            override fun onNext() {
                binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
            }

            override fun onPrevious() {
                binding.pager.setCurrentItem(binding.pager.currentItem - 1)
            }

            override fun onComplete() {
                navigateToLaunch()
            }
        })
        binding.pager.setOnTouchListener(object: View.OnTouchListener {
            private var downTime: Date? = null
            private var downX: Float = 0F
            private var downY: Float = 0F
            // This is how many pixels the finger may drift and still count as a tap; with downX at
            // 100, an up at 140 is a tap and an up at 160 is not.
            private val touchSlop = 50

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = Date()

                        downX = event.x
                        downY = event.y

                        binding.storiesProgress.pause()
                    }
                    // A drag past the slop, or a press of one second or more, is not a tap and
                    // only resumes the progress. A missing down time counts as 0, so it never
                    // passes as a tap.
                    MotionEvent.ACTION_UP -> {
                        val isInsideX = downX + touchSlop > event.x && downX - touchSlop < event.x
                        val isInsideY = downY + touchSlop > event.y && downY - touchSlop < event.y

                        // A short tap on the right or left fifth of the screen switches pages
                        if (isInsideX && isInsideY && Date().time - (downTime?.time ?: 0L) < 1_000L) {
                            // On a screen 1080 pixels wide, the right zone starts after x 864
                            // (1080 / 5 * 4) and the left zone ends before x 216; a tap in the
                            // middle matches neither branch.
                            when {
                                downX > resources.displayMetrics.widthPixels / 5 * 4 -> {
                                    val nextPosition = binding.pager.currentItem + 1
                                    // Tapping right on the last page has no next page to go to, so
                                    // it leaves the tutorial.
                                    if (nextPosition == (pagerAdapter?.count ?: 0)) {
                                        navigateToLaunch()
                                    } else {
                                        binding.pager.setCurrentItem(nextPosition, true)
                                    }
                                }
                                downX < resources.displayMetrics.widthPixels / 5 -> {
                                    val previousPosition = binding.pager.currentItem - 1
                                    // On the first page there is no previous page, so the paused
                                    // progress is simply resumed.
                                    if (binding.pager.currentItem == 0) {
                                        binding.storiesProgress.resume()
                                    } else {
                                        binding.pager.setCurrentItem(previousPosition, true)
                                    }
                                }
                            }
                        } else
                            binding.storiesProgress.resume()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        binding.storiesProgress.pause()
                    }
                }
                // Returning false leaves the event to the pager, so swipes still turn pages after
                // this listener has seen them.
                return false
            }
        })
        binding.skip.setOnClickListener(::onSkipClick)
    }

    /**
     * This is the single way out of the tutorial. It opens Screens.chatScreen, passing
     * LaunchFragment's canonical class name, or an empty string if there is none.
     */
    private fun navigateToLaunch() = appRouter.navigateTo(
        Screens.chatScreen(
            "delivery",
            false,
            true,
            LaunchFragment::class.java.canonicalName ?: ""
        )
    )

    companion object {
        private const val EXTRA_HAS_REFERRAL_PROGRAM = "ru.cybernevod.sushisell.extra.HAS_REFERRAL_PROGRAM"
        private const val EXTRA_HAS_BONUS_PROGRAM = "ru.cybernevod.sushisell.extra.HAS_BONUS_PROGRAM"
        // The hasBranoNex argument is stored under the bonus-program key and controls page 3,
        // while hasReferralProgram controls page 4.
        fun newInstance(
            hasReferralProgram: Boolean,
            hasBranoNex: Boolean,
        ): TutorialFlowFragment = TutorialFlowFragment().apply {
            arguments = bundleOf(
                EXTRA_HAS_REFERRAL_PROGRAM to hasReferralProgram,
                EXTRA_HAS_BONUS_PROGRAM to hasBranoNex,
            )
        }
    }
}
