/*
 * Lets Moxy create and attach the presenter of TipsReceiptFragment: it declares one presenter
 * field, gets the instance from the fragment's providePresenter and writes it back into the
 * fragment's presenter field.
 */
package ru.obterel.android.feature.order.tips

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TipsReceiptFragment$$PresentersBinder` : PresenterBinder<TipsReceiptFragment>() {

    override fun getPresenterFields(): List<PresenterField<in TipsReceiptFragment>> {
        return arrayListOf<PresenterField<in TipsReceiptFragment>>(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding() : PresenterField<TipsReceiptFragment>(
        "presenter", null, TipsReceiptPresenter::class.java) {

        override fun bind(target: TipsReceiptFragment?, presenter: MvpPresenter<*>?) {
            // The cast expects the instance that providePresenter returned, and a null target
            // throws here.
            target!!.presenter = presenter as TipsReceiptPresenter
        }

        override fun providePresenter(delegated: TipsReceiptFragment?): MvpPresenter<*> {
            return delegated!!.providePresenter()
        }
    }
}
