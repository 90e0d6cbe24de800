/*
 * Bottom sheet that loads an agreement page for the AgreementType in its arguments and fills in
 * the title and text. newInstance sets the type and the confirm-button flag, and onViewCreated
 * reads them back. The page request is kept in pageLoading and disposed in onDestroyView, so a
 * late answer never writes into a destroyed binding.
 */
package ru.obterel.android.feature.common.agreement

import account.AgreementType
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.view.base.viewBinding
import io.reactivex.rxjava3.disposables.Disposable
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogAgreementBinding
import ru.obterel.android.view.base.BaseActivity
import ru.obterel.android.view.base.BaseBottomSheet
import rx.applySchedulers

/**
 * An agreement's page, its title and text as the server gives them; with the confirm button, a tap
 * accepts it and sends [RESULT_ACCEPTED] under [REQUEST_KEY].
 */
class AgreementDialog : BaseBottomSheet() {

    override val layoutResId: Int? = R.layout.dialog_agreement

    private val binding by viewBinding(DialogAgreementBinding::bind)

    /**
     * Holds the page request from onViewCreated until onDestroyView.
     */
    private var pageLoading: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must come from newInstance; a missing or wrong type makes this cast throw.
        val type = requireArguments().getSerializable(ARG_TYPE) as AgreementType
        binding.confirmButton.isVisible = requireArguments().getBoolean(ARG_WITH_CONFIRM_BUTTON)
        binding.confirmButton.setOnClickListener {
            // A parent listening under REQUEST_KEY gets RESULT_ACCEPTED set to true. Closing the
            // sheet any other way sends no result.
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACCEPTED to true))
            dismiss()
        }
        // The host activity must be a BaseActivity for this cast to work. A load error goes to
        // handleError, and the text fields stay empty.
        pageLoading = (requireActivity() as BaseActivity).createAppComponent().getUserRepository()
            .getInfoPage(type)
            .applySchedulers()
            .subscribe({ page ->
                binding.title.text = page.title
                binding.text.text = page.text
            }, { handleError(it) })
    }

    override fun onDestroyView() {
        // Disposed before super tears down the view, so the subscriber cannot touch the binding
        // afterwards.
        pageLoading?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Keys carry a long prefix so they do not collide with other fragment results or
         * arguments.
         */
        const val REQUEST_KEY = "ru.obterel.android.AgreementDialog.REQUEST_KEY"
        const val RESULT_ACCEPTED = "ru.obterel.android.AgreementDialog.ACCEPTED"
        private const val ARG_TYPE = "ru.obterel.android.AgreementDialog.TYPE"
        private const val ARG_WITH_CONFIRM_BUTTON = "ru.obterel.android.AgreementDialog.WITH_CONFIRM_BUTTON"

        fun newInstance(agreementType: AgreementType, withConfirmButton: Boolean): AgreementDialog =
            AgreementDialog().apply {
                arguments = bundleOf(ARG_TYPE to agreementType, ARG_WITH_CONFIRM_BUTTON to withConfirmButton)
            }
    }
}
