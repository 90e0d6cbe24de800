/*
 * A bottom sheet where the user rates a finished order with an overall star score, per-dish and
 * per-detail scores, a comment and a contact permission. Every input goes straight to the Moxy
 * presenter, which answers through the RatingOrderRedesignView callbacks, so the sheet itself
 * keeps none of the scores. The order id and the starting rating travel in the arguments. The
 * presenter receives the id when it is created, and the rating bar is wired only inside showOrder,
 * so the starting rating is applied after the order data arrives. Once the rating is sent, the
 * sheet posts a fragment result carrying the order id, shows a toast and dismisses itself.
 */
package ru.obterel.android.feature.order.rating

import order.rating.DishRatingAdapter
import order.rating.OrderScoreAdapter
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.CompoundButton
import android.widget.RatingBar
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import ru.obterel.android.feature.order.rating.RatingOrderRedesignView
import androidx.core.widget.doAfterTextChanged
import app.view.base.viewBinding
import app.di.MainComponent
import view.utils.KeyboardOverlapListener
import view.utils.launchTips
import view.utils.setKeyboardOverlapListener
import view.utils.show
import ui.header.HeaderViewModel
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt
import model.Order
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.cloudtips.sdk.TipsManager
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentOrderRatingRedesignBinding
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import navigation.AppRouter
import ru.obterel.android.model.rating_score.RatingOrderScoreModel
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import dalterel.toolbar.DalterelToolbar
import toolbar.ToolbarStyle
import utils.DateFormatter
import utils.Toaster

class RatingOrderRedesignFragment : BaseFullHeightBottomSheet(), RatingOrderRedesignView {

    companion object {

        /**
         * A rating is compared here after it is rounded, so 4.4 rounds to 4 and counts as low,
         * while 4.5 rounds to 5 and counts as high.
         */
        private const val LOW_RATING_VALUE = 5
        /**
         * This is the request key that onRatingSent uses to post its result, and the bundle
         * carries the order id under KEY_RESULT.
         */
        private const val KEY_REQUEST = "RatingOrderRedesign_request_key"
        const val KEY_RESULT = "RatingOrderRedesign_result_key"

        private const val KEY_ORDER_ID = "androidx.multidex.rating.order.id"
        private const val KEY_ORDER_RATING = "androidx.multidex.rating.value"

        /**
         * The rating defaults to 0f. Both values are read back later through requireArguments, so
         * instances need to come from here.
         */
        fun newInstance(orderId: Int, rating: Float = 0f) = RatingOrderRedesignFragment().apply {
            arguments = bundleOf(
                KEY_ORDER_ID to orderId,
                KEY_ORDER_RATING to rating
            )
        }
    }

    /**
     * The instance injected here is the same one that createPresenter hands to Moxy, so injection
     * has to happen before Moxy asks for it.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: RatingOrderRedesignPresenter

    @Inject
    lateinit var appRouter: AppRouter

    private val binding by viewBinding(FragmentOrderRatingRedesignBinding::bind)
    private val viewModel: HeaderViewModel by viewModels()

    override val heightOffset = 22

    /**
     * Both adapters are created lazily because they capture presenter method references, which
     * only resolve once injection has run.
     */
    private val productsAdapter by lazy {
        DishRatingAdapter(presenter::changeDishScore)
    }
    private val componentsAdapter by lazy { OrderScoreAdapter(presenter::changeDetailsScore) }

    override val layoutResId: Int? = R.layout.fragment_order_rating_redesign
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is already set if the
        // presenter is requested during the base class setup.
        getComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // The components sheet is shown beside this one, so its result comes through the same manager.
        RatingOrderProductComponentsDialog.setResultListener(parentFragmentManager, this, presenter::changeComponentsScore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFeedbackInput()
        initViews()
        initCompose()
    }

    /**
     * If the arguments are missing, setOrderId is never called. If only the key is missing, getInt
     * returns 0.
     */
    @ProvidePresenter
    fun createPresenter() = presenter.apply {
        arguments?.let { args ->
            val orderId = args.getInt(KEY_ORDER_ID)
            setOrderId(orderId)
        }
    }

    private fun initCompose() {
        val title = getString(R.string.evaluate_order_name)
        viewModel.setTitle(title)

        val composeView = binding.composeView
        // The composition is released along with the fragment's view tree, not its own lifecycle,
        // so a recreated view starts a fresh toolbar.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The toolbar reads its state from the view model. The title is set just above, and
            // the subtitle is added later in showOrder.
            DalterelToolbar(
                viewModel.composeViewState().value,
                style = ToolbarStyle.MODAL
            )
        }
    }

    private fun initViews() {
        binding.apply {
            tagsList.adapter = componentsAdapter
            recyclerProducts.adapter = productsAdapter
            setupContactSwitch()
            // Each edit sends the whole current text to the presenter, not just the change.
            inputAdditionalFeedback.doAfterTextChanged {
                onCommentChanged(it)
            }
            primaryButton.setOnClickListener { onSubmitClick() }
            secondaryButton.setOnClickListener { onCancelClick() }
        }
    }

    private fun onCommentChanged(editable: Editable?) {
        presenter.setComment(editable.toString())
    }

    private fun onSubmitClick(){
        presenter.submit()
    }

    private fun onCancelClick(){
        presenter.cancel()
    }

    private fun setupContactSwitch() = with(binding) {
        switchContact.setOnCheckedChangeListener { button, checked ->
            onContactSwitchChanged(button, checked)
        }
    }

    private fun onContactSwitchChanged(button: CompoundButton, checked: Boolean) {
        // The presenter is updated first, then the label colour follows the state: dark when
        // contact is allowed, the default text colour otherwise.
        presenter.setContactAllowed(checked)

        if (checked) {
            binding.titleContact.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark))
        } else {
            binding.titleContact.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        }
    }

    private fun setupRatingBar() = with(binding) {
        ratingScoreOrder.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            onRatingBarChanged(ratingBar, rating)
        }
        // Without a rating argument this falls back to 0f, which rounds to 0 and takes the
        // low-rating path.
        val ratingOrder = requireArguments().getFloat(KEY_ORDER_RATING, 0f)

        // The listener does not fire when the value is unchanged, so apply the rating directly
        if (ratingScoreOrder.rating == ratingOrder) {
            onRatingChanged(ratingOrder)
        } else {
            ratingScoreOrder.rating = ratingOrder
        }
    }

    private fun onRatingBarChanged(ratingBar: RatingBar?, rating: Float) = onRatingChanged(rating)

    /**
     * For example, a rating of 3.0 becomes 3, which is below 5. That shows the low state, sends 3
     * to the presenter and reveals the extra rating section. Once shown, that section stays
     * visible for any later rating.
     */
    private fun onRatingChanged(ratingOrder: Float) {
        val ratingInt = ratingOrder.roundToInt()
        if (ratingInt < LOW_RATING_VALUE) showLowRatingState() else showHighRatingState()

        presenter.setScore(ratingInt)

        binding.containerAdditionalRating.show()
    }

    private fun showLowRatingState() = with(binding) {
        // In the low state, the question text is followed by a " *" in the primary colour.
        subtitleText.text = buildSpannedString {
            append(getText(R.string.evaluate_order_ask_bad))

            val primaryColor = ContextCompat.getColor(root.context, R.color.primary)
            color(primaryColor) {
                append(" *")
            }
        }
        presenter.showLowRating()
    }

    private fun showHighRatingState() {
        binding.subtitleText.text = getText(R.string.evaluate_order_ask)
        presenter.showHighRating()
    }

    /**
     * While loading, the rating content and the contact row are hidden, the shimmer placeholder is
     * shown, and the submit button shows its loading state. setLoading below changes only the
     * button.
     */
    override fun setLoadingState(show: Boolean) {
        binding.apply {
            ratingScoreOrder.isVisible = !show
            tvProductsTitle.isVisible = !show
            recyclerProducts.isVisible = !show
            switchContact.isVisible = !show
            titleContact.isVisible = !show
            shimmerBinding.root.isVisible = show
            primaryButton.setLoading(show)
        }
    }

    override fun setLoading(value: Boolean) {
        binding.primaryButton.setLoading(value)
    }

    override fun showTips(info: Order.TipsInfo, orderSum: Double?) {
        // The tips flow is started from the tips URL together with the order sum, which may be
        // null.
        TipsManager.launchTips(requireContext(), info.tipsUrl, orderSum)
        // The receipt of the tips follows, over the finished order.
        appRouter.navigateTo(FragmentScreen { TipsReceiptFragment.newInstance(requireArguments().getInt(KEY_ORDER_ID)) })
    }

    /**
     * The subtitle is set only when a creation date exists, and the courier block appears only
     * when the order has a courier. Each call rewires the rating bar and applies the argument
     * rating again.
     */
    override fun showOrder(order: Order) {

        order.creationDate?.let { date ->
            val subtitle = buildOrderTitle(order.orderCode, date, order.displayTimeZone).toString()
            viewModel.setSubtitle(subtitle)
        }
        binding.courierRateAndTipsLayout.isVisible = order.courier != null

        setupRatingBar()
    }

    override fun showProducts(list: List<Order.Score.Detail>) {
        // Detail scores go to the tags list through componentsAdapter.
        componentsAdapter.submitList(list)
    }


    override fun showComponents(list: List<RatingOrderScoreModel>) {
        // Scored product models go to the dish list through productsAdapter.
        productsAdapter.submitList(list)
    }

    override fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<RatingOrderScoreModel>) {
        val dialog = RatingOrderProductComponentsDialog.newInstance(componentsParentTitle, components)

        // The dialog is shown on parentFragmentManager, the same manager whose result listener was
        // registered in onCreate.
        dialog.show(parentFragmentManager, "androidx.multidex.rating_order_components")
    }

    override fun onRatingSent(orderId: Int) {
        // The result is posted before dismiss so that the listening side receives the order id.
        setFragmentResult(KEY_REQUEST, bundleOf(KEY_RESULT to orderId))
        showToast()
        dismiss()
    }

    private fun showToast() {
        // The toast is attached to the parent fragment when this sheet is nested, and to this
        // sheet otherwise.
        val parent = parentFragment

        if (parent != null) {
            Toaster.show(parent, R.string.ratingWasAccepted, 0)
        } else {
            Toaster.show(this, R.string.ratingWasAccepted, 0)
        }
    }

    /**
     * With an order code, the title is the code text, a space and then the date text. Without one,
     * only the date text is used.
     */
    private fun buildOrderTitle(orderCode: String?, creationDate: Date, displayTimeZone: String?): SpannedString {
        val builder = SpannableStringBuilder()

        if (orderCode != null) {
            builder.append(getString(R.string.feedback_order_code, orderCode))
            builder.append(" ")
        }

        builder.append(getString(R.string.feedback_order_date, formatOrderDate(creationDate, displayTimeZone)))

        return SpannedString(builder)
    }

    /**
     * The date is formatted in the order's display time zone, which may be null.
     */
    private fun formatOrderDate(date: Date, displayTimeZone: String?): String {
        return DateFormatter.format(
            DateFormatter.Pattern.DATE_DAY_FULL_MONTH_YEAR, date, displayTimeZone)
    }

    fun setupFeedbackInput() {
        binding.inputAdditionalFeedback.setKeyboardOverlapListener(
            object : KeyboardOverlapListener() {
                override fun onKeyboardOverlap(keyboardOverlap: Int) {
                    binding.root.apply {
                        // The root is scrolled down by the overlap so the comment field moves
                        // above the keyboard.
                        scrollY += keyboardOverlap
                    }
                }
            }
        )
    }


}
