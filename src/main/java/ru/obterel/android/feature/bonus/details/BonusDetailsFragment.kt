/*
 * Shows a bonus card screen for a Moxy presenter: the presenter calls the BranoNexView methods,
 * which fill the card fields, status texts, progress bar and code image through the view binding.
 * onViewCreated hides the content behind a shimmer until showProgramInfo or showFatalError ends
 * loading. Fatal errors go to ErrorStateViewModel, whose state drives a Compose network-error
 * screen, and the toolbar is also a Compose view. Taps on the info bubble go through a debounced
 * listener to the presenter.
 */
package ru.obterel.android.feature.bonus.details

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import ru.obterel.android.feature.bonus.details.CodeSettings.CodeType
import decoration.SpacingItemDecoration
import dev.chrisbanes.insetter.applyInsetter
import app.di.MainComponent
import app.error.ErrorStateViewModel
import app.error.bindRefresh
import view.utils.dpToPx
import view.utils.hide
import view.utils.invisible
import view.utils.show
import images.ImageLoader
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.roundToInt
import model.BonusProgram
import model.User
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import app.ui.networkerror.NetworkErrorConnectionScreen
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentBonusDetailsBinding
import ru.obterel.android.feature.bonus.details.dialog.BranoNexInfoDialog
import spans.CustomTypefaceSpan
import toolbar.ScreenTitle
import dalterel.toolbar.DalterelToolbar
import utils.PriceFormatter
import utils.Toaster
import viewmodel.ViewModelFactory
import branonex.view.BranoNexView

class BonusDetailsFragment : BaseFragment2(), BranoNexView {

    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    @InjectPresenter
    lateinit var presenter: BonusDetailsPresenter

    /**
     * Created on first access, which happens in initRecyclerView.
     */
    val adapter by lazy(::BonusAdapter)
    private val binding: FragmentBonusDetailsBinding by viewBinding(FragmentBonusDetailsBinding::bind)
    /**
     * Scoped to this fragment and built by the injected factory, so it can only be reached after
     * onCreate has run the injection.
     */
    private val viewModel: ErrorStateViewModel by viewModels { viewModelFactory }

    override val layoutId: Int? = R.layout.fragment_bonus_details

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because Moxy resolves @InjectPresenter there
        // through providePresenter, which returns the injected presenter; the reverse order would
        // read an uninitialized lateinit.
        requireComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content stays invisible until showProgramInfo or showFatalError calls
        // showLoading(false).
        showLoading(true)
        initCompose()
        with(binding) {
            parentLayout.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
            toolbar.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            card.radius = 16.dpToPx().toFloat()
            // DebouncedClickListener drops any tap within 1000 ms of the last accepted one and
            // passes the rest to presenter.onBubbleInfoClick.
            bubbleInfo.setOnClickListener(DebouncedClickListener(1000, this@BonusDetailsFragment))
        }
        initRecyclerView()
    }

    fun onExit() {
        presenter.exit()
    }

    @ProvidePresenter
    fun providePresenter(): BonusDetailsPresenter {
        // Runs only when arguments exist; Bundle.getBoolean returns false for a missing key, so a
        // bundle without the flag passes false.
        arguments?.getBoolean(ARG_BONUS_DETAILS)?.run(presenter::setAfterRegistration)
        return presenter
    }

    override fun showProgramInfo(info: User.Card, program: BonusProgram) {
        // Null when no level id matches; then bindStatus leaves the texts untouched and
        // bindProgress hides the bar.
        val currentLevel = program.levels.find { it.id == info.level }
        val bonusPoints = info.sum
        bindCard(info)
        bindStatus(info, program)
        bindProgress(bonusPoints, currentLevel?.sum)
        showLoading(false)
    }

    override fun showBranoNex(branoNex: BonusProgram, paymentPercent: Int) {
        BranoNexInfoDialog.newInstance(branoNex, paymentPercent)
            .show(childFragmentManager, "BranoNexInfoDialog.TAG")
    }

    override fun showDocument(url: String, typeCode: CodeType) {
        applyCodeType(typeCode)
        // Weak reference so the image callbacks do not keep the view alive
        val codeImageReference = WeakReference(binding.codeImage)
        // The first callback shows the image and the second hides it; both go through the weak
        // reference and do nothing once the view is gone.
        ImageLoader.load(
            binding.codeImage,
            url,
            { codeImageReference.get()?.show() },
            { codeImageReference.get()?.hide() }
        )
    }

    override fun showFatalError(value: Throwable?) {
        // A null value clears the error and hides the network-error screen; a non-null one shows
        // that screen with the state the view model derives from it.
        showLoading(false)
        viewModel.reportError(value)
        binding.networkError.root.isVisible = value != null
    }

    override fun showTitle(name: String) {
        Toaster.show(this, getString(R.string.bonus_name_toast, name), 0)
    }

    override fun showPaymentPercent(paymentPercent: Int) {
        binding.bonusSecondRule.apply {
            // The percent comes with a ruble sign; the view stays hidden until this is called.
            text = getString(R.string.bonus_percent, paymentPercent, "₽")
            show()
        }
    }

    fun bindCard(card: User.Card) {
        with(binding) {
            // A missing, non-numeric or out-of-Int-range number becomes 0: toIntOrNull returns
            // null for "12345678901", so 0 is formatted.
            cardNumberText.text = PriceFormatter.formatInt(card.cardNumber?.toIntOrNull() ?: 0)
            ownerNameText.text = card.ownerName
            levelText.text = getString(R.string.bonus_card_points, card.level.toInt().toString())
        }
    }

    fun bindStatus(info: User.Card, program: BonusProgram) {
        with(binding) {
            val currentLevel = program.levels.find { it.id == info.level }
            // The && stops before last() when no level matched, so last() only runs on a non-empty
            // list.
            val isLast = currentLevel != null && currentLevel == program.levels.last()
            val bonusPoints = info.sum

            // No matching level changes nothing; a top level without nextSum, or a lower level
            // without sum, hides both texts; the top level shows its nextSum with a fixed caption;
            // otherwise points are compared with the level sum. The earlier null checks ensure the
            // !! below see non-null values.
            when {
                currentLevel == null -> Unit

                (isLast && currentLevel.nextSum == null) || (!isLast && currentLevel.sum == null) -> {
                    statusCount.hide()
                    tillNextStatus.hide()
                }

                isLast -> {
                    statusCount.run {
                        text = getString(
                            R.string.bonus_status_count,
                            PriceFormatter.format(currentLevel.nextSum!!)
                        )
                        show()
                    }
                    tillNextStatus.run {
                        text = getString(R.string.bonus_status_till_next)
                        show()
                    }
                }

                else -> {
                    val sum = currentLevel.sum!!

                    // With sum 1000, 1200 points shows only the count for 1000 and no till-next
                    // line; 600 points shows the range 600 to 1000 plus the till-next line built
                    // from the card's nextSum.
                    if (bonusPoints > sum) {
                        statusCount.run {
                            text = getString(R.string.bonus_status_count, PriceFormatter.format(sum))
                            show()
                        }
                        tillNextStatus.hide()
                    } else {
                        statusCount.run {
                            text = getString(
                                R.string.bonus_status_range,
                                PriceFormatter.format(bonusPoints),
                                PriceFormatter.format(sum)
                            )
                            show()
                        }
                        tillNextStatus.run {
                            text = buildTillNextText(info.nextSum)
                            show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the caption, a space, then the price, with only the price in the bonus font.
     */
    fun buildTillNextText(nextLevelSum: Float): SpannedString {
        val tillNext = getString(R.string.bonus_till_next)
        val price = PriceFormatter.format(nextLevelSum)
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.bonus_font)
        val spanned = SpannableStringBuilder().apply {
            append(tillNext)
            append(" ")
            val span = CustomTypefaceSpan(typeface)
            // Start is taken after the space so the span covers exactly the appended price.
            val start = length
            append(price)
            setSpan(
                span,
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Frozen into an immutable SpannedString before it is set on the view.
        return SpannedString(spanned)
    }

    /**
     * Progress is capped at max: a target of 1000 with 1500 points gives max and progress both
     * 1000; 420.6 points against 1000 gives progress 421. A null target hides the bar.
     */
    fun bindProgress(currentSum: Float, sumToNextLevel: Float?) {
        if (sumToNextLevel == null) {
            binding.progressBar.hide()
        } else {
            val max = sumToNextLevel.roundToInt()
            binding.progressBar.run {
                this.max = max
                progress = if (currentSum > sumToNextLevel) max else currentSum.roundToInt()
                show()
            }
        }
    }

    /**
     * NOT_SELECTED hides the image, QR codes get no padding and bar codes get the
     * bonus_bar_code_padding dimension on all four sides; showDocument calls this before starting
     * the image load.
     */
    fun applyCodeType(typeCode: CodeType) {
        with(binding) {
            when (typeCode) {
                CodeType.NOT_SELECTED -> codeImage.hide()
                CodeType.QR_CODE -> codeImage.setPadding(0, 0, 0, 0)
                CodeType.BAR_CODE -> {
                    val padding = codeImage.resources.getDimensionPixelOffset(R.dimen.bonus_bar_code_padding)
                    codeImage.setPadding(padding, padding, padding, padding)
                }
            }
        }
    }

    /**
     * invisible keeps the content's layout space while loading; stopping also hides the shimmer
     * layout.
     */
    private fun showLoading(show: Boolean) {
        with(binding) {
            if (show) {
                loading.layoutShimmer.startShimmer()
                parentLayout.invisible()
            } else {
                loading.layoutShimmer.stopShimmer()
                loading.layoutShimmer.hide()
                parentLayout.show()
            }
        }
    }

    private fun initCompose() {
        binding.networkError.root.run {
            // The composition is disposed when the fragment's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                // Recomposes whenever the view model's error state changes.
                val status by viewModel.composeViewState()
                NetworkErrorConnectionScreen(
                    state = status,
                    delegate = viewModel.bindRefresh {
                        binding.networkError.root.isVisible = false
                        onExit()
                    }
                )
            }
        }
        binding.toolbar.run {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                val title = ScreenTitle(getString(R.string.bonus_title))
                // The back icon calls router.exit directly, not through the presenter.
                DalterelToolbar(title, startIconRes = R.drawable.ic_toolbar_back, onStartIconClick = router::exit)
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BonusDetailsFragment.adapter

            // Gaps between list items come from the bonus_spacing dimension.
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.bonus_spacing)
                )
            )
        }
    }

    companion object {

        private const val ARG_BONUS_DETAILS = "ru.cybernevod.sushisell.ARG_BONUS_DETAILS"

        /**
         * providePresenter reads this flag back when Moxy creates the presenter.
         */
        fun newInstance(isAfterRegistration: Boolean): BonusDetailsFragment {
            return BonusDetailsFragment().apply {
                arguments = bundleOf(ARG_BONUS_DETAILS to isAfterRegistration)
            }
        }
    }
}
