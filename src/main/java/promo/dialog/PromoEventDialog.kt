/*
 * Bottom sheet that shows one promo from its arguments, with its title, description and reward
 * products, and sends the user's choice back to the caller as a fragment result. The promo is read
 * from the arguments when the view model is first built, which relies on onAttach having injected
 * the factory. onViewCreated attaches the reward adapter and then collects the view model state
 * while the view is started. That state switches the confirm button's loading flag and fills the
 * views when Loaded. Both buttons ask the view model to act, and its callback posts a result under
 * one request key and dismisses the sheet. Choosing a promo also adds its id.
 */
package promo.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.CartComponent
import promo.PromoProductsAdapter as PromoRewardAdapter
import app.promo2.PromoModel
import app.promo2.PromoReward
import app.view.base.viewBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogPromoEventBinding
import ru.obterel.android.view.base.BaseBottomSheet
import view.utils.dpToPx
import javax.inject.Inject

class PromoEventDialog : BaseBottomSheet() {

    @Inject
    lateinit var viewModelFactory: PromoEventViewModel.Factory

    private val binding by viewBinding(DialogPromoEventBinding::bind)

    /**
     * Built on first access through createViewModelFactory, so the injected factory and the promo
     * argument must both be present by then.
     */
    private val viewModel: PromoEventViewModel by viewModels { createViewModelFactory() }

    /**
     * Lazy, so the range callback can reach viewModel. It is attached to the list in
     * onViewCreated.
     */
    private val dialogView: PromoRewardAdapter by lazy { createDialogView() }

    override val layoutResId = R.layout.dialog_promo_event

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before the view model
        // can be requested.
        getComponent(CartComponent::class.java).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rewardList.adapter = dialogView
        binding.rewardList.addItemDecoration(SpacingItemDecoration(12.dpToPx()))

        lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and starts again when it
            // is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        PromoEventViewModel.ViewState.Idle -> Unit
                        is PromoEventViewModel.ViewState.Error -> {
                            binding.confirmButton.setLoading(false)
                            handleError(state.throwable)
                        }
                        PromoEventViewModel.ViewState.Loading -> {
                            binding.confirmButton.setLoading(true)
                        }
                        is PromoEventViewModel.ViewState.Loaded -> {
                            binding.confirmButton.setLoading(false)
                            binding.confirmButton.isEnabled = state.enabled
                            applyPromoState(state.promo)
                            applyRewardModel(state.promo.reward)
                            // An empty product list leaves the adapter untouched, so it keeps
                            // showing whatever it last held.
                            if (state.promo.reward.products.isNotEmpty()) {
                                dialogView.showReward(state.promo.reward)
                                dialogView.submitProducts(state.promo.reward.products)
                            }
                        }
                    }
                }
            }
        }

        binding.confirmButton.setOnClickListener(this::onConfirmClick)
        binding.selectPromoButton.setOnClickListener(this::onPromoSelectClick)
    }

    private fun applyRewardModel(rewardModel: PromoReward) {
        when (rewardModel) {
            is PromoReward.GiftMultiply, is PromoReward.GiftSingle -> Unit
            else -> {
                // Gift rewards keep the button text from the layout. Every other reward type gets
                // the accept-reward label.
                binding.confirmButton.text = getString(R.string.promo_reward_accept_reward)
            }
        }
    }

    private fun applyPromoState(promo: PromoModel) {
        binding.promoTitle.text = promo.title
        // Hidden for a null, empty or whitespace-only description. The text is still assigned in
        // every case.
        binding.promoDescription.isGone = promo.description.isNullOrBlank()
        binding.promoDescription.text = promo.description
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.confirm {
            // An empty bundle tells the caller only that the promo was confirmed, with no promo
            // id.
            setFragmentResult(REQUEST_KEY, bundleOf())
            dismiss()
        }
    }

    private fun onPromoSelectClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The callback value goes back under ARG_PROMO_ID, so the caller can tell a selection
        // apart from a plain confirmation.
        viewModel.selectPromo { select ->
            setFragmentResult(REQUEST_KEY, bundleOf(ARG_PROMO_ID to select))
            dismiss()
        }
    }

    private fun createDialogView(): PromoRewardAdapter {
        return PromoRewardAdapter { first, last ->
            // Visible range changes are ignored while a request is in progress
            if (viewModel.state.value !is PromoEventViewModel.ViewState.Loading) {
                viewModel.updateVisibleRange(first, last)
            }
        }
    }

    private fun createViewModelFactory() =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The !! throws if the arguments hold no promo, so the dialog has to be created
                // through newInstance.
                return viewModelFactory.newInstance(getPromoEventArgs()!!) as T
            }
        }

    private fun getPromoEventArgs() =
        BundleCompat.getSerializable(requireArguments(), ARG_PROMO, PromoModel::class.java)

    companion object {

        private const val REQUEST_KEY = "ru.cybernevod.sushisell.PromoEventDialog.REQUEST_KEY"
        private const val ARG_PROMO_ID = "ru.cybernevod.sushisell.PromoEventDialog.ARG_PROMO_ID"

        private const val ARG_PROMO = "ru.cybernevod.sushisell.PromoEventDialog.EXTRA_PROMO"

        fun newInstance(promo: PromoModel): PromoEventDialog {
            return PromoEventDialog().apply {
                // Only the promo is stored here, and the 2 is just a capacity hint for the bundle.
                arguments = Bundle(2).apply {
                    putSerializable(ARG_PROMO, promo)
                }
            }
        }
    }
}
