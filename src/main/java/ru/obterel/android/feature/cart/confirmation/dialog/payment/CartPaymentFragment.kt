/*
 * Bottom sheet for picking a cart payment type. It lists the options from CartPaymentPresenter in
 * a RecyclerView and returns the chosen type to the caller as a fragment result. The presenter
 * drives it through showPaymentOptions, setGooglePayVisible and showPaymentType. Choosing cash for
 * delivery first opens CartChangeRedesignDialog, and the type is only passed on once that dialog
 * reports back. onCreate injects dependencies, builds a production Google Pay client and asks
 * whether Google Pay is ready, handing the answer to the presenter. Cancelling the sheet returns a
 * null payment type.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.CartComponent
import app.view.base.viewBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import toolbar.ScreenTitle
import toolbar.ToolbarStyle
import delivery.Delivery
import model.PaymentType
import dalterel.toolbar.DalterelToolbar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCartPaymentBinding
import app.payment.PaymentOption
import ru.obterel.android.model.PaymentTypeModel
import ru.obterel.android.view.base.BaseBottomSheet
import utils.GooglePayRequests
import view.utils.hide
import view.utils.show
import views.CartPaymentView
import views.PaymentAdapter
import javax.inject.Inject

/**
 * Фрагмент выбора типа оплаты в корзине
 */
class CartPaymentFragment : BaseBottomSheet(), CartPaymentView {

    private val binding: FragmentCartPaymentBinding by viewBinding(FragmentCartPaymentBinding::bind)

    override val layoutResId: Int = R.layout.fragment_cart_payment

    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var secondaryRouter: AppRouter

    @Inject
    @InjectPresenter
    lateinit var presenter: CartPaymentPresenter

    /**
     * Created in onCreate and only read by checkReadyToPay.
     */
    private var paymentsClient: PaymentsClient? = null

    /**
     * Адаптер для списка типов оплаты
     */
    private val adapter by lazy {
        // Lazy, so the adapter is built on first use in onViewCreated, after injection has set
        // presenter; clicking an item calls selectPaymentOption.
        PaymentAdapter(presenter::selectPaymentOption)
    }

    private fun initCompose() {
        val title = ScreenTitle(getString(R.string.payment_types_dialog_title))
        binding.toolbar.apply {
            // The toolbar composition is disposed together with the view tree's lifecycle rather
            // than the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                DalterelToolbar(state = title, style = ToolbarStyle.MODAL)
            }
        }
    }

    override fun showPaymentOptions(paymentItems: List<PaymentOption>, indexUpdate: List<Int>) {
        // An empty list shows the empty placeholder instead of the recycler, and the adapter is
        // left unchanged.
        if (paymentItems.isEmpty()) {
            binding.paymentTypesEmpty.show()
            binding.recycler.hide()
        } else {
            binding.paymentTypesEmpty.hide()
            binding.recycler.show()

            adapter.setItems(paymentItems.toMutableList())

            if (indexUpdate.isNotEmpty()) {
                indexUpdate.forEach { adapter.notifyItemChanged(it) }
            }
        }
    }

    override fun showPaymentType(paymentType: PaymentTypeModel?, deliveryType: Delivery.DeliveryType?) {
        when {
            // The safe call makes a null paymentType fall through to the else branch, as does cash
            // for any delivery type other than DELIVERY.
            paymentType?.type == PaymentType.Kind.CASH.code && deliveryType == Delivery.DeliveryType.DELIVERY -> {
                // The listener is registered on the same manager the change dialog is shown on,
                // before showing it, and is tied to this fragment's lifecycle. The dialog's
                // sendResult then triggers it.
                parentFragmentManager.setFragmentResultListener(
                    "ru.cybernevod.sushisellCart.Change.REQUEST.KEY",
                    this
                ) { _, _ ->
                    setFragmentResult(
                        "ru.cybernevod.sushisell.CHOOSE_PAYMENT_TYPE_DIALOG",
                        bundleOf("ru.cybernevod.sushisell.PAYMENT_TYPE" to paymentType)
                    )
                    // This sheet stays open under the change dialog and is only dismissed once the
                    // change has been chosen.
                    dismiss()
                }

                CartChangeRedesignDialog.newInstance().show(parentFragmentManager, "ru.cybernevod.sushisellCart.Change.Redesign")
            }
            else -> {
                // Every other case returns the type at once, including a null type.
                setFragmentResult(
                    "ru.cybernevod.sushisell.CHOOSE_PAYMENT_TYPE_DIALOG",
                    bundleOf("ru.cybernevod.sushisell.PAYMENT_TYPE" to paymentType)
                )
                dismiss()
            }
        }
    }

    override fun setGooglePayVisible(value: Boolean) {
        binding.googlePay.root.isVisible = value
    }

    override fun onCancel(dialog: DialogInterface) {
        // A null payment type tells the caller that the sheet was cancelled without a choice.
        setFragmentResult(
            "ru.cybernevod.sushisell.CHOOSE_PAYMENT_TYPE_DIALOG",
            bundleOf("ru.cybernevod.sushisell.PAYMENT_TYPE" to null)
        )
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so presenter and the routers are set before the
        // presenter is requested through providePresenter.
        this.getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)

        // Production Google Pay environment with the light theme.
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .setTheme(WalletConstants.THEME_LIGHT)
            .build()
        paymentsClient = Wallet.getPaymentsClient(requireActivity(), walletOptions)

        // Runs after paymentsClient is assigned just above, which the !! in checkReadyToPay relies
        // on.
        checkReadyToPay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = adapter
        initCompose()
    }

    private fun checkReadyToPay() {
        // If no request JSON is available, the method returns early and the presenter never gets
        // setNeedsRefresh.
        val isReadyToPayJson = GooglePayRequests.paymentDataRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        paymentsClient!!.isReadyToPay(request).addOnCompleteListener { task ->
            presenter.setNeedsRefresh(
                try {
                    // getResult may yield a nullable Boolean, so null counts as false, and an
                    // ApiException also gives false.
                    task.getResult(ApiException::class.java) == true
                } catch (exception: ApiException) {
                    false
                }
            )
        }
    }

    companion object

    /**
     * Moxy takes the presenter from here, so the presenter is the Dagger-injected instance and not
     * one Moxy builds itself.
     */
    @ProvidePresenter
    fun providePresenter(): CartPaymentPresenter = presenter
}
