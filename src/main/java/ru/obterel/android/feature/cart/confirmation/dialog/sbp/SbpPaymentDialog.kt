/*
 * Shows a full-height bottom sheet where the user searches and picks a bank for an SBP payment,
 * then starts PaymentActivity and reacts to its result. The arguments Bundle built in newInstance
 * carries three string keys: the two payment links are passed to the presenter when it is
 * provided, and the online id goes to PaymentActivity. The presenter pushes data back through the
 * view methods that show the bank list, the loading shimmer and payment pages.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.base.viewBinding
import app.di.CartComponent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.Screens
import sbp.SbpResponse.SbpMember
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSbpPaymentBinding
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import sbp.BankAdapter
import sbp.SbpPaymentView
import dalterel.toolbar.DalterelToolbar
import toolbar.ScreenTitle
import toolbar.ToolbarStyle
import view.utils.hide
import view.utils.show

class SbpPaymentDialog : BaseFullHeightBottomSheet(), SbpPaymentView {

    @InjectPresenter
    lateinit var presenter: SbpPaymentPresenter
    val binding by viewBinding(DialogSbpPaymentBinding::bind)
    /**
     * Lazy so the adapter is only built on first use, after the presenter is in place; a bank
     * click goes to presenter.selectBank.
     */
    val bankAdapter: BankAdapter by lazy { BankAdapter(presenter::selectBank) }

    override val heightOffset = 22
    override val layoutResId: Int
        get() = R.layout.dialog_sbp_payment

    /**
     * Calls payWithSelectedBank first, then closes the current screen and opens the order screen
     * with a fixed id; orderId is not used.
     */
    override fun onPaymentFinished(orderId: Int?) {
        presenter.payWithSelectedBank()
        mainRouter.finish()
        mainRouter.navigateTo(Screens.orderScreen(-12345678))
    }

    /**
     * The adapter gets the list in both cases, so an empty result also clears the shown rows.
     */
    override fun showBanks(members: List<SbpMember>) {
        if (members.isEmpty()) {
            binding.empty.show()
            binding.recycler.hide()
        } else {
            binding.empty.hide()
            binding.recycler.show()
        }
        bankAdapter.setMembers(members)
    }

    /**
     * The recycler and the shimmer are always shown opposite to each other, and the animation
     * starts or stops with the shimmer's visibility.
     */
    override fun showShimmer(show: Boolean) {
        if (show) {
            binding.recycler.hide()
            binding.shimmer.searchDishShimmer.show()
            binding.shimmer.searchDishShimmer.startShimmer()
        } else {
            binding.recycler.show()
            binding.shimmer.searchDishShimmer.hide()
            binding.shimmer.searchDishShimmer.stopShimmer()
        }
    }

    @ProvidePresenter
    fun providePresenter(): SbpPaymentPresenter {
        // Without arguments the presenter gets no links, and a missing key becomes an empty
        // string; the keys must match those written in newInstance.
        arguments?.run {
            val url = getString("ru.cybernevod.sushisellsbp_payment_url") ?: ""
            val qrUrl = getString("ru.cybernevod.sushisellsbp_payment_qr") ?: ""
            presenter.onPaymentLinks(url, qrUrl)
        }
        return presenter
    }

    /** A retried payment opens its new page. */
    override fun showPaymentUrl(url: String?) {
        // Only the url is passed here, and the intent url and bank invoice id are null;
        // requireArguments throws if the dialog has no arguments.
        PaymentActivity.start(this, url, null, null, requireArguments().getString("ru.cybernevod.sushisellonline_id"))
    }

    override fun openPayment(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String) {
        // qrUrl is not forwarded to PaymentActivity.
        PaymentActivity.start(this, url, intentUrl, bankInvoiceId,
            requireArguments().getString("ru.cybernevod.sushisellonline_id"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        if (requestCode == PaymentActivity.getRequestCode()) {
            // 66 and 77 are custom result codes returned by PaymentActivity
            when (resultCode) {
                Activity.RESULT_OK -> onPaymentFinished(null)
                66 -> showError(getString(R.string.action_cancel_payment))
                // The online id comes from the result intent and is null when no data is returned.
                77 -> presenter.retryPayment(data?.getStringExtra("ru.cybernevod.sushisell.result.ONLINE_ID"))
                else -> showError(getString(R.string.error_cannot_save_payment_info))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's creation logic runs.
        getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerAndSearch()
        initCompose()
    }

    private fun initRecyclerAndSearch() {
        binding.recycler.adapter = bankAdapter
        binding.recycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Each text change refilters with the lowercased text, or with null when the text is null.
        binding.search.doOnTextChanged { text, _, _, _ ->
            presenter.filterBanks(text?.toString()?.lowercase())
        }
    }

    private fun initCompose() {
        val title = ScreenTitle(getString(R.string.modal_label_sbp_payment_details))
        // The composition is disposed with the fragment's view lifecycle, not with the dialog
        // object.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            DalterelToolbar(state = title, style = ToolbarStyle.MODAL)
        }
    }

    companion object {
        /**
         * onlineId may be null and is stored under the key that showPaymentUrl and openPayment
         * read.
         */
        fun newInstance(url: String, qrUrl: String, onlineId: String?): SbpPaymentDialog {
            return SbpPaymentDialog().apply {
                arguments = bundleOf(
                    "ru.cybernevod.sushisellsbp_payment_url" to url,
                    "ru.cybernevod.sushisellsbp_payment_qr" to qrUrl,
                    "ru.cybernevod.sushisellonline_id" to onlineId
                )
            }
        }
    }
}
