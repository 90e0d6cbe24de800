/*
 * Shows a confirmation dialog for replacing one promo with another and reports the user's choice
 * to the parent through a fragment result. newInstance stores the new and previous promo ids in
 * the arguments. providePresenter reads them back and hands them to the injected presenter, which
 * loads the cart and then calls showPromoSummary, onConfirmed or onCancelled. Both result
 * callbacks post under ARGUMENT_REQUEST_KEY and then dismiss the dialog.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import app.view.base.BaseDialogFragment2
import app.view.base.viewBinding
import ru.obterel.android.databinding.PromoConfirmationBinding
import di.BranoNexComponent
import promoconfirmation.PromoConfirmationView
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import entity.PromoEvent as PromoItem
import util.PairFactory
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R

class PromoConfirmationDialog : BaseDialogFragment2(), PromoConfirmationView {

    private val binding: PromoConfirmationBinding by viewBinding(PromoConfirmationBinding::bind)

    @InjectPresenter
    lateinit var presenter: PromoConfirmationPresenter

    /**
     * Moxy gets the presenter here; it is the instance injected in onCreate, seeded with the ids
     * from the arguments. Bundle.getInt returns 0 for a missing key, and requireArguments throws
     * if the dialog was created without arguments.
     */
    @ProvidePresenter
    fun providePresenter(): PromoConfirmationPresenter {
        presenter.setPromoIds(requireArguments().getInt(ARGUMENT_PROMO),
                requireArguments().getInt(ARGUMENT_INACTIVE))
        return presenter
    }

    override fun getLayoutResId(): Int? {
        return R.layout.promo_confirmation_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit presenter is set before
        // providePresenter can read it.
        getComponent(BranoNexComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(selectedPromo: View) {
        presenter.confirm()
    }

    private fun onCancelClick(view: View) {
        presenter.cancel()
    }

    override fun showPromoSummary(promoCancelled: PromoItem, promoNew: PromoItem) {
        // The format string gets the new promo name first and the cancelled promo name second.
        binding.message.text = getString(R.string.promo_confirmation_dialog_message, promoNew.name, promoCancelled.name)
    }

    override fun onCancelled(inActivePromo: Int, removePromo: Int) {
        // A declined swap posts false, with the previous id under the promo key and the new id
        // under the remove key. For example, new 7 and previous 3 give promo 3 and remove 7.
        setFragmentResult(ARGUMENT_REQUEST_KEY,
                bundleOf(
                        PairFactory.create(ARGUMENT_RESULT_KEY, false),
                        PairFactory.create(ARGUMENT_RESULT_KEY_PROMO, inActivePromo),
                        PairFactory.create(ARGUMENT_RESULT_KEY_REMOVE, removePromo)
                )
        )
        dismiss()
    }

    override fun onConfirmed(activePromo: Int) {
        setFragmentResult(ARGUMENT_REQUEST_KEY,
                bundleOf(
                        PairFactory.create(ARGUMENT_RESULT_KEY, true),
                        PairFactory.create(ARGUMENT_RESULT_KEY_PROMO, activePromo)
                )
        )
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A back press or an outside touch takes the same presenter path as the cancel button, so
        // the parent also gets a result when the dialog is dismissed that way.
        presenter.cancel()
        super.onCancel(dialog)
    }

    companion object Factory {
        private const val ARGUMENT_PROMO = "promo_confirmation_dialog.arguments_promo"
        private const val ARGUMENT_INACTIVE = "promo_confirmation_dialog.arguments_inactive"

        const val ARGUMENT_REQUEST_KEY = "promo_confirmation_dialog.request_key"
        const val ARGUMENT_RESULT_KEY = "promo_confirmation_dialog.result_key"
        const val ARGUMENT_RESULT_KEY_PROMO = "promo_confirmation_dialog.result_key_promo"
        const val ARGUMENT_RESULT_KEY_REMOVE = "promo_confirmation_dialog.result_key_remove"

        fun newInstance(newPromoId: Int, previousPromoId: Int) = PromoConfirmationDialog().also {
            it.arguments = bundleOf(
                    PairFactory.create(ARGUMENT_PROMO, newPromoId),
                    PairFactory.create(ARGUMENT_INACTIVE, previousPromoId),
            )
        }
    }
}
