/*
 * Shows a cart block for bonuses, promo events, or both, depending on a ViewType read from the
 * fragment arguments. Once the view exists, initUi sets margins, visibility, switch layout and
 * click listeners for that type, and user actions go to the presenter. The presenter sends state
 * back through the view methods. Checking bonuses unchecks promo events and the other way round.
 * Child dialogs return results through childFragmentManager listeners, while loading state goes to
 * the parent manager, where the companion helpers subscribe to it.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import app.promo.PromoRewardAdapter as PromoEventsAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import utils.BalloonFactory
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import com.skydoves.balloon.Balloon
import ru.obterel.android.databinding.FragmentSeparateBonusesAndPromocodesBinding
import decoration.SpacingItemDecoration
import di.BranoNexComponent
import di.ScreenComponent
import app.promo2.PromoModel as PromoEvent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import mvpview.BonusesAndPromocodesView
import ru.obterel.android.R
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter
import ru.obterel.android.view.component.design_system.DalterelPartialBonusesView
import ru.obterel.android.view.component.design_system.DalterelPromocodesView
import analytics.events.AnalyticsEvent
import promo.dialog.PromoEventDialog
import uimodel.BonusesUiModel
import utils.Toaster
import view.utils.dpToPx
import view.utils.hide
import view.utils.show

class BonusesAndPromocodesFragment : BaseFragment2(), BonusesAndPromocodesView {

	@InjectPresenter lateinit var presenter: BonusesAndPromocodesPresenter

	private val binding by viewBinding(FragmentSeparateBonusesAndPromocodesBinding::bind)

	// The view type is passed in the arguments as its ordinal
	private val viewTypeLazy = lazy {
		// Bundle.getInt returns 0 for a missing key, so a fragment built without create falls back
		// to the first entry. An ordinal outside the enum throws ArrayIndexOutOfBoundsException.
		requireArguments().let { bundle ->
			ViewType.values()[
				bundle.getInt(ARG_VIEW_TYPE)
			]
		}
	}

	private val marginHorizontalLazy = lazy {
		requireArguments().let { bundle ->
			val marginRes = bundle.getInt(ARG_MARGIN_HORIZONTAL)
			// Both -1 and 0 mean no extra margin, because 0 is never a valid resource id. Any
			// other value is resolved to whole pixels.
			if (marginRes == -1 || marginRes == 0) {
				0
			} else {
				resources.getDimensionPixelOffset(marginRes)
			}
		}
	}

	/**
	 * Tapping an item opens its dialog with isNewPromo = false. Activation ignores the first
	 * callback argument and passes only the event to the presenter.
	 */
	private val promoEventsAdapterLazy = lazy {
		PromoEventsAdapter(
			onOpenDialogClick = { promoEvent -> showPromoEventDialog(promoEvent, isNewPromo = false) },
			onActivatePromoEvent = { _, promoEvent -> presenter.activatePromoEvent(promoEvent) }
		)
	}

	/**
	 * Evaluated only on first access of balloon, which happens in the info icon click listener set
	 * for XOR_BONUSES_AND_PROMOEVENTS. So the balloon is built on the first tap, not when the
	 * screen opens.
	 */
	private val balloonLazy = lazy {
		createBalloon(viewType)
	}

	private val balloon: Balloon?
		get() = balloonLazy.value

	private val marginHorizontal: Int
		get() = marginHorizontalLazy.value

	/**
	 * Adds to the margins already in the layout, so calling it twice doubles the offset. The cast
	 * throws if the parent does not give the view MarginLayoutParams.
	 */
	private fun applyHorizontalMargin(view: View, marginHorizontal: Int) {
		view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
			marginStart += marginHorizontal
			marginEnd += marginHorizontal
		}
	}

	private val promoEventsAdapter: PromoEventsAdapter
		get() = promoEventsAdapterLazy.value

	private val viewType: ViewType
		get() = viewTypeLazy.value

	/**
	 * Returns the injected instance instead of building a new one, which requires onCreate to
	 * inject before super.onCreate runs. The view type is pushed into the presenter here, before
	 * it receives any view calls.
	 */
	@ProvidePresenter
	fun providePresenter(): BonusesAndPromocodesPresenter = presenter.apply {
		changeViewType(this@BonusesAndPromocodesFragment.viewType)
	}

	override val layoutId: Int? =
		R.layout.fragment_separate_bonuses_and_promocodes

	/**
	 * Uses the first component that is available. If neither is present, nothing is injected and
	 * the lateinit presenter stays unset.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		when {
			hasComponent(BranoNexComponent::class.java) -> {
				requireComponent(BranoNexComponent::class.java).inject(this)
			}
			hasComponent(ScreenComponent::class.java) -> {
				requireComponent(ScreenComponent::class.java).inject(this)
			}
		}
		super.onCreate(savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initUi()
	}

	/**
	 * Runs on every onViewCreated, so a recreated view gets its listeners and adapter attached
	 * again. marginHorizontal is cached, so the margin is added to freshly inflated layout params
	 * each time and does not pile up.
	 */
	private fun initUi() {
		applyHorizontalMargins(marginHorizontal)
		updateBlockVisibility(viewType)
		updateTitle(viewType)
		updateInfoIconVisibility(viewType)
		setupViewsForType(viewType)
		setupPromoEventsList(viewType)
		registerResultListeners(viewType)
	}

	private fun setupPromoEventsList(viewType: ViewType) {
		// Only the types that show promo events get the horizontal list. In ONLY_BONUSES the
		// recycler is never configured and the adapter is never created.
		if  (viewType == ViewType.XOR_BONUSES_AND_PROMOEVENTS || viewType == ViewType.ONLY_PROMOEVENTS) {
			binding.promocodesView.apply {
				setLayoutManagerToRecycler(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
				addItemDecorationToRecycler(
					MarginItemDecoration(
						right = resources.getDimensionPixelOffset(R.dimen.dp16),
						left = -resources.getDimensionPixelOffset(R.dimen.dp16),
						margin = dpToPx(2)
					)
				)
				addItemDecorationToRecycler(SpacingItemDecoration(dpToPx(8)))
				// LinearSnapHelper settles the closest item into the centre after a scroll or
				// fling.
				setupRecycler(LinearSnapHelper())
				setAdapter(promoEventsAdapter)
			}
		}
	}

	/**
	 * Each type registers listeners only for the dialogs its visible views can open.
	 */
	private fun registerResultListeners(viewType: ViewType) {
		when (viewType) {
			ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
				registerPartialPaymentListener()
				registerPromoEventListeners()
			}
			ViewType.ONLY_BONUSES -> registerPartialPaymentListener()
			ViewType.ONLY_PROMOEVENTS -> registerPromoEventListeners()
		}
	}

	private fun registerPartialPaymentListener() {
		// A missing key yields Int.MIN_VALUE and is ignored, as is any negative value. Zero
		// bonuses is accepted. The listener is tied to the view lifecycle, so it is removed with
		// the view.
		childFragmentManager.setFragmentResultListener("PartialPaymentDialog.REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
			val chosenBonuses = bundle.getInt("PartialPaymentDialog.CHOSEN_BONUSES", Int.MIN_VALUE)
			if (chosenBonuses >= 0) {
				presenter.applyPartialBonuses(chosenBonuses)
			}
		}
	}

	private fun registerPromoEventListeners() {
		// Any id other than the Int.MIN_VALUE default, including 0, is passed on for deletion.
		// This listener is owned by the fragment itself rather than its view.
		childFragmentManager.setFragmentResultListener("ru.cybernevod.sushisell.PromoEventDialog.REQUEST_KEY", this) { _, bundle ->
			val id = bundle.getInt("ru.cybernevod.sushisell.PromoEventDialog.ARG_PROMO_ID", Int.MIN_VALUE)
			if (id != Int.MIN_VALUE) {
				presenter.deletePromoEvent(id)
			}
		}

		// Missing keys read as 0 and false. The presenter always receives all three values and
		// decides between applying and replacing.
		childFragmentManager.setFragmentResultListener(PROMO_CONFIRM_REQUEST_KEY, this) { _, bundle ->
			val promoIdInput = bundle.getInt("promo_confirmation_dialog.result_key_promo")
			val isNeedReplacePromo = bundle.getBoolean("promo_confirmation_dialog.result_key", false)
			val promoIdRemove = bundle.getInt("promo_confirmation_dialog.result_key_remove")

			presenter.applyOrRemovePromo(isNeedReplacePromo, promoIdInput, promoIdRemove)
		}
	}

	override fun showErrorMessage() {
		Toaster.show(
			requireParentFragment(),
			getString(R.string.error_something_went_wrong),
			-1
		)
	}

	/**
	 * The two setters keep the switches mutually exclusive. setBonusesChecked(true) calls
	 * setPromoEventsChecked(false), which does not call back because it passes false, so there is
	 * no recursion.
	 */
	override fun setBonusesChecked(isChecked: Boolean) {
		if (isChecked) {
			setPromoEventsChecked(isChecked = false)
		}
		binding.bonusesView.setChecked(isChecked)
	}

	override fun setPromoEventsChecked(isChecked: Boolean, isUserSet: Boolean) {
		if (isChecked) {
			setBonusesChecked(isChecked = false)
		}
		binding.promocodesView.setChecked(isChecked)
		// onCheckedByUser fires only when the user turned the switch on, not when the presenter
		// restores state or the switch is turned off.
		if (isUserSet && isChecked) {
			binding.promocodesView.onCheckedByUser()
		}
	}

	override fun showPromoEvents(promoevents: List<PromoEvent>) {
		binding.promocodesView.apply {
			// The list is copied before it is submitted. The block is hidden when the list is
			// empty and shown otherwise.
			promoEventsAdapter.submitList(promoevents.toMutableList()) { onPromoEventsUpdate() }
			setPromoEventsVisible(promoevents.isNotEmpty())
		}
	}

	override fun showBonuses(model: BonusesUiModel) {
		binding.bonusesView.bind(model)
	}

	override fun showPartialPaymentDialog(model: PartialPaymentDialog.Params) {
		PartialPaymentDialog.newInstance(model)
			.show(childFragmentManager, "PartialPaymentDialog")
	}

	/**
	 * setFragmentResult posts to the parent fragment manager, which is where subscribeLoading must
	 * be registered.
	 */
	override fun publishLoadingState(value: Boolean) {
		setFragmentResult(REQUEST_LOADING, bundleOf(LOADING_VALUE to value))
	}

	override fun showPromoEventDialog(promoevent: PromoEvent, isNewPromo: Boolean) {
		PromoEventDialog.newInstance(promoevent)
			.show(childFragmentManager, "PromoEventDialog")
	}

	override fun showPromoConfirmationDialog(newPromoId: Int, previousPromoId: Int) {
		PromoConfirmationDialog.newInstance(newPromoId, previousPromoId)
			.show(childFragmentManager, "promo_confirmation_dialog")
	}

	override fun showPromoApplyResult(isSuccess: Boolean) {
		binding.promocodesView.showPromoApplyResult(isSuccess)
	}

	private fun setupBonusesView() {
		binding.bonusesView.setSwitchCheckedListener { isChecked ->
			presenter.onBonusesToggled(isChecked)
		}

		binding.bonusesView.setPartialPaymentClickListener { view ->
			utility.reportButtonClick(AnalyticsEvent.PARTIAL_PAYMENT)
			presenter.onPartialPaymentClick()
		}
	}

	private fun setupPromocodesView() {
		binding.promocodesView.setOnPromoEventsSwitchClickListener { isChecked ->
			presenter.onPromoEventsToggled(isChecked)
		}

		// The entered code goes straight to the presenter. The result comes back through
		// showPromoApplyResult.
		binding.promocodesView.setOnApplyPromoClickListener { promocode ->
			utility.reportButtonClick(AnalyticsEvent.INPUT_PROMOEVENT)
			presenter.addPromoCode(promocode)
		}
	}

	private fun createBalloon(viewType: ViewType): Balloon? = when (viewType) {
		ViewType.XOR_BONUSES_AND_PROMOEVENTS -> BalloonFactory.createBalloon(
			requireContext(),
			this,
			R.string.partial_payment_balloon_message
		)
		else -> null
	}

	/**
	 * The title and bonuses views get layout margins, while the promo codes view receives the
	 * value and applies it itself.
	 */
	private fun applyHorizontalMargins(marginHorizontal: Int): Unit = with(binding) {
		applyHorizontalMargin(tvTitle, marginHorizontal)
		applyHorizontalMargin(bonusesView, marginHorizontal)
		promocodesView.setMarginHorizontal(marginHorizontal)
	}

	private fun updateTitle(viewType: ViewType) = with(binding) {
		when (viewType) {
			ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
				tvTitle.text = getString(R.string.bonus_program_title)
				tvTitle.show()
			}
			else -> { tvTitle.hide() }
		}
	}

	/**
	 * Only the combined mode lets the promo view change its enabled state when checked. The
	 * bonuses switch sits on the left when paired with promo events and on the right when shown
	 * alone.
	 */
	private fun updateBlockVisibility(viewType: ViewType) {
		when (viewType) {
			ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
				with(binding) {
					bonusesView.apply {
						type = DalterelPartialBonusesView.SwitchPosition.SWITCH_LEFT
						setChangeEnabledOnChecked(false)
						show()
					}
					promocodesView.apply {
						setType(DalterelPromocodesView.SwitchType.WITH_SWITCH)
						setChangeEnabledOnChecked(true)
						show()
					}
				}
			}
			ViewType.ONLY_BONUSES -> {
				with(binding) {
					promocodesView.hide()
					bonusesView.apply {
						type = DalterelPartialBonusesView.SwitchPosition.SWITCH_RIGHT
						setChangeEnabledOnChecked(false)
						show()
					}
				}
			}
			ViewType.ONLY_PROMOEVENTS -> {
				with(binding) {
					bonusesView.hide()
					promocodesView.apply {
						setType(DalterelPromocodesView.SwitchType.WITHOUT_SWITCH)
						setChangeEnabledOnChecked(false)
						show()
					}
				}
			}
		}
	}

	private fun updateInfoIconVisibility(viewType: ViewType) = with(binding) {
		when (viewType) {
			ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
				ivInfo.show()
			}
			else -> {
				ivInfo.hide()
			}
		}
	}

	private fun setupViewsForType(viewType: ViewType) {
		when (viewType) {
			ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
				setupBonusesView()
				setupPromocodesView()
				// The balloon is anchored below the tapped icon. It is null for the other types,
				// but this listener exists only in the combined mode.
				binding.ivInfo.setOnClickListener { view ->
					balloon?.showAlignBottom(view)
				}
			}
			ViewType.ONLY_BONUSES -> {
				setupBonusesView()
			}
			ViewType.ONLY_PROMOEVENTS -> {
				setupPromocodesView()
			}
		}
	}

	/**
	 * Stored in arguments by ordinal, so reordering or inserting entries changes how existing
	 * arguments are read.
	 */
	enum class ViewType {
		XOR_BONUSES_AND_PROMOEVENTS,
		ONLY_BONUSES,
		ONLY_PROMOEVENTS
	}

	companion object FACTORY {

		private const val ARG_VIEW_TYPE = "SeparateBonusesAndPromoevents.ARG.VIEW_TYPE"
		private const val ARG_MARGIN_HORIZONTAL = "SeparateBonusesAndPromoevents.ARG.MARGIN_HORIZONTAL"
		private const val PROMO_CONFIRM_REQUEST_KEY = "promo_confirmation_dialog.request_key"
		private const val REQUEST_LOADING = "SeparateBonusesAndPromoevents.REQUEST_KEY"
		private const val LOADING_VALUE = "SeparateBonusesAndPromoevents.KEY.IS_LOADING"
		private const val REQUEST_COMPLETE = "SeparateBonusesAndPromoevents.REQUEST_KEY_COMPLETE"
		private const val COMPLETE_VALUE = "SeparateBonusesAndPromoevents.KEY.OFFSET"

		/**
		 * Pass a dimension resource for the horizontal margin. Passing 0 or -1 disables it.
		 */
		fun create(
			viewType: ViewType,
			@DimenRes marginHorizontalRes: Int = R.dimen.content_margin_horizontal
		): BonusesAndPromocodesFragment = BonusesAndPromocodesFragment().apply {
			arguments = bundleOf(
				ARG_VIEW_TYPE to viewType.ordinal,
				ARG_MARGIN_HORIZONTAL to marginHorizontalRes
			)
		}

		fun subscribeLoading(
			manager: FragmentManager,
			lifecycleOwner: LifecycleOwner,
			onLoading: (value: Boolean) -> Unit,
		) {
			// A missing value reads as false, so onLoading(false) is delivered in that case.
			manager.setFragmentResultListener(
				REQUEST_LOADING,
				lifecycleOwner
			) { _, bundle ->
				onLoading(bundle.getBoolean(LOADING_VALUE))
			}
		}

		/**
		 * The listener gets, in pixels, how far the parent should scroll its content down to keep
		 * this block in view.
		 */
		fun setCompleteListener(
			manager: FragmentManager,
			lifecycleOwner: LifecycleOwner,
			onComplete: (offset: Int) -> Unit,
		) {
			// A missing offset reads as 0.
			manager.setFragmentResultListener(REQUEST_COMPLETE, lifecycleOwner) { _, bundle ->
				onComplete(bundle.getInt(COMPLETE_VALUE))
			}
		}
	}
}
