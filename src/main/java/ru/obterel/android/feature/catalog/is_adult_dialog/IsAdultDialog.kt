/*
 * Shows an adult-confirmation dialog with confirm, cancel and close controls. Confirming asks the
 * presenter to record acceptance and dismisses at once, while cancel and close only dismiss. The
 * presenter comes from dependency injection through whichever DI component is found, and Moxy gets
 * that same instance back through create.
 */
package ru.obterel.android.feature.catalog.is_adult_dialog

import app.di.CartComponent
import app.di.MainComponent

import app.view.base.BaseDialogFragment2
import app.view.base.viewBinding

import android.os.Bundle
import android.view.View

import dev.chrisbanes.insetter.applyInsetter

import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obterel.android.R
import ru.obterel.android.databinding.DialogIsUserAdultBinding

class IsAdultDialog : BaseDialogFragment2(), MvpView {
    override fun getLayoutResId(): Int? = R.layout.dialog_is_user_adult

    val binding: DialogIsUserAdultBinding by viewBinding(DialogIsUserAdultBinding::bind)

    @InjectPresenter
    lateinit var presenter: IsAdultPresenter

    /**
     * Returns the instance that injection already placed in the field, and the binder then assigns
     * it back to the same field; if injection has not run yet, reading the lateinit field throws.
     */
    @ProvidePresenter
    fun create(): IsAdultPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the presenter field is set before any setup
        // in the base class runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    private fun injectDependencies() {
        // MainComponent wins when both components exist, and with neither present nothing is
        // injected, because the when has no else branch.
        when {
            hasComponent(MainComponent::class.java) -> getComponent(
                MainComponent::class.java
            ).inject(this)
            hasComponent(CartComponent::class.java) -> getComponent(
                CartComponent::class.java
            ).inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)
            // Pads the root by the navigation bar insets, so the buttons are not drawn under the
            // system navigation bar.
            root.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
            // The dialog closes right after starting the acceptance call and does not wait for it
            // to finish.
            btnConfirm.setOnClickListener {
                presenter.acceptAdult()
                dismiss()

            }
            btnCancel.setOnClickListener {
                dismiss()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance() = IsAdultDialog()
    }
}
