/*
 * Tells Moxy how to fill OrderFragmentRemake's presenter field: the fragment's createPresenter
 * supplies the instance, and bind stores it in that field.
 */
package ru.obterel.android.feature.order.current

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to OrderFragmentRemake, creating the presenter through the fragment's
 * createPresenter.
 */
class `OrderFragmentRemake$$PresentersBinder` : PresenterBinder<OrderFragmentRemake>() {
    override fun getPresenterFields(): List<PresenterField<in OrderFragmentRemake>> {
        val presenterFields: MutableList<PresenterField<in OrderFragmentRemake>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    /**
     * Registered with OrderPresenter, which makes the cast in bind hold.
     */
    inner class PresenterFieldBinding :
            PresenterField<OrderFragmentRemake>(
                "presenter",
                null,
                OrderPresenter::class.java
            ) {
        override fun bind(
            target: OrderFragmentRemake,
            presenter: MvpPresenter<*>,
        ) {
            target.presenter = presenter as OrderPresenter
        }

        /**
         * createPresenter returns the fragment's already injected presenter after giving it the
         * order id, so bind puts that same object back.
         */
        override fun providePresenter(target: OrderFragmentRemake): MvpPresenter<*> = target.createPresenter()
    }
}
