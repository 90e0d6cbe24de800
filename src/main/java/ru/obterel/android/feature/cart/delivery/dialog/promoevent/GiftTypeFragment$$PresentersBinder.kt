/*
 * Lets Moxy attach a GiftTypePresenter to a GiftTypeFragment. The binder reports one presenter
 * field, creates the presenter through the fragment's own providePresenter, and assigns the
 * instance back to the fragment's presenter property.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `GiftTypeFragment$$PresentersBinder` : PresenterBinder<GiftTypeFragment>() {
    override fun getPresenterFields(): List<PresenterField<in GiftTypeFragment>> = ArrayList<PresenterField<in GiftTypeFragment>>(1).apply {
        this.add(PresenterFieldBinding())
    }

    open inner class PresenterFieldBinding : PresenterField<GiftTypeFragment>(
        "presenter",
        null,
        GiftTypePresenter::class.java,
    ) {
        override fun bind(target: GiftTypeFragment, presenter: MvpPresenter<*>) {
            // The cast matches the GiftTypePresenter class declared for this field above.
            target.presenter = presenter as GiftTypePresenter
        }

        override fun providePresenter(delegated: GiftTypeFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}
