/*
 * Shows the receipt for an order's tips. The fragment reads the order id from its arguments and
 * hands it to the presenter, then only reacts to the presenter's view commands for loading,
 * progress and receipt display. Once a receipt URL arrives, it is loaded into a web view and kept
 * so the action button can share it as plain text through a chooser. The back button leaves
 * through the injected router.
 */
package ru.obterel.android.feature.order.tips

import app.view.base.BaseFragment2
import app.view.base.viewBinding
import views.TipsReceiptView
import ru.obterel.android.databinding.FragmentOrderTipsReceiptBinding
import di.BranoNexComponent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R

class TipsReceiptFragment : BaseFragment2(), TipsReceiptView {

    @Inject
    lateinit var router: AppRouter

    private val binding by viewBinding(FragmentOrderTipsReceiptBinding::bind)
    @InjectPresenter
    lateinit var presenter: TipsReceiptPresenter

    @ProvidePresenter
    fun providePresenter(): TipsReceiptPresenter {
        // When the argument is missing, the presenter gets Integer.MIN_VALUE instead of an order
        // id.
        val orderId = requireArguments().getInt(
            KEY_ORDER_ID, Integer.MIN_VALUE
        )
        presenter.setOrderId(orderId)

        return presenter
    }

    /**
     * Null until showReceipt runs; the share button sends whatever value this holds at click time.
     */
    private var receiptUrl: String? = null

    override val layoutId: Int? = R.layout.fragment_order_tips_receipt

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router is set before the base class continues
        // creation.
        requireComponent(BranoNexComponent::class.java).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarBinding.run {
            backButton.setOnClickListener {
                router.exit()
            }
            title.text = getString(R.string.custom_tips_receipt_title)
        }

        binding.actionButton.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                putExtra(Intent.EXTRA_TEXT, receiptUrl)
            }

            val shareIntent = Intent.createChooser(
                sendIntent,
                getString(R.string.custom_tips_receipt_title)
            )
            startActivity(shareIntent)
        }
    }

    override fun showProgress() {
        binding.frameContainer.visibility = View.VISIBLE
    }

    override fun setLoading(state: Boolean) {
        binding.loadingBinding.root.visibility = if (state) View.VISIBLE else View.GONE
    }

    override fun showReceipt(url: String) {
        receiptUrl = url

        binding.contentLayout.visibility = View.VISIBLE
        // Scripting and DOM storage are enabled before loadUrl, so they apply to the receipt page
        // from its first load.
        binding.receiptWebView.settings.javaScriptEnabled = true
        binding.receiptWebView.settings.domStorageEnabled = true
        binding.receiptWebView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        binding.receiptWebView.loadUrl(url)
    }

    companion object {
        private const val KEY_ORDER_ID = "ru.cybernevod.sushisell.extra.ORDER_ID"

        fun newInstance(orderId: Int?): Fragment {
            return TipsReceiptFragment().apply {
                val args = Bundle().apply {
                    // A null orderId throws here, so callers must pass an id.
                    putInt(KEY_ORDER_ID, orderId!!)
                }

                arguments = args
            }
        }
    }
}
