package ru.obterel.android.feature.user_year_review.flow

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that fills UserBrivoNoFragment.presenter, taking the instance from the fragment's
 * own providePresenter.
 */
class `UserBrivoNoFragment$$PresentersBinder`() : PresenterBinder<UserBrivoNoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in UserBrivoNoFragment>> {
        return listOf(
            PresenterFieldBinder()
        )
    }

    inner class PresenterFieldBinder :
        PresenterField<UserBrivoNoFragment>(
            "presenter",
            null,
            UserBrivoNoPresenter::class.java
        ) {
        override fun bind(target: UserBrivoNoFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with
            // UserBrivoNoPresenter::class.java.
            target.presenter = presenter as UserBrivoNoPresenter
        }

        override fun providePresenter(delegateTarget: UserBrivoNoFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
