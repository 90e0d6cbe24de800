/*
 * Moxy's binder for CartDetailsFragment. One presenter field is listed. The fragment's
 * createPresenter builds the presenter, and bind casts it into the fragment's presenter field.
 */
package ru.obterel.android.feature.cart.details

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `CartDetailsFragment$$PresentersBinder` : PresenterBinder<CartDetailsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CartDetailsFragment>> {
        val fields: MutableList<PresenterField<in CartDetailsFragment>> = ArrayList(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding :
        PresenterField<CartDetailsFragment>("presenter", null, CartDetailsPresenter::class.java) {
        override fun bind(target: CartDetailsFragment, presenter: MvpPresenter<*>?) {
            // presenter is nullable here; the cast throws if it is null or of another type.
            target.presenter = presenter as CartDetailsPresenter
        }

        override fun providePresenter(delegateTarget: CartDetailsFragment): MvpPresenter<*> {
            // The fragment builds the presenter, so its dependencies come from the fragment.
            return delegateTarget.createPresenter()
        }
    }
}
