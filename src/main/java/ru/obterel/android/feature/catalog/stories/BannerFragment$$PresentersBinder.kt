/*
 * Lets Moxy create and attach BannerFragment's presenter. It declares one presenter field named
 * "presenter" with no tag, gets the instance from the fragment's providePresenter, and writes it
 * back into the fragment's field.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `BannerFragment$$PresentersBinder` : PresenterBinder<BannerFragment>() {
    override fun getPresenterFields(): List<PresenterField<in BannerFragment>> {
        val fields: MutableList<PresenterField<in BannerFragment>> = ArrayList(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding :
        PresenterField<BannerFragment>("presenter", null, BannerNewPresenter::class.java) {
        override fun bind(target: BannerFragment, presenter: MvpPresenter<*>?) {
            // The cast holds because the field is declared with BannerNewPresenter as its type.
            target.presenter = presenter as BannerNewPresenter
        }

        override fun providePresenter(delegateTarget: BannerFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
