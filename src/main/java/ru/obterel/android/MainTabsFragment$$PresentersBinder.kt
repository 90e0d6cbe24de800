/*
 * Lets Moxy's delegate for MainTabsFragment create and keep BurgerMenuPresenter. Moxy reads the
 * field list, asks each field for a presenter through the fragment, then hands the result to the
 * field's setter.
 */
package ru.obterel.android

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.obterel.android.presenter.BurgerMenuPresenter

/**
 * Tells Moxy about the one presenter field on MainTabsFragment. Moxy gets the instance from
 * createBurgerMenuPresenter and writes it back into the fragment.
 */
class `MainTabsFragment$$PresentersBinder` : PresenterBinder<MainTabsFragment>() {
    /**
     * The list is built anew on each call, sized for its single field.
     */
    override fun getPresenterFields(): List<PresenterField<in MainTabsFragment>> =
        ArrayList<PresenterField<in MainTabsFragment>>(1).apply {
            add(BurgerMenuPresenterField())
        }

    
    /**
     * The tag and the presenter class identify this field to Moxy.
     */
    inner class BurgerMenuPresenterField : PresenterField<MainTabsFragment>(
                "burgerMenuPresenter",
                null,
                BurgerMenuPresenter::class.java
            ) {
                /**
                 * Delegates to the fragment's provider, which returns the Dagger-injected
                 * presenter. So injection must come before Moxy asks for it.
                 */
                override fun providePresenter(
                    delegated: MainTabsFragment
                ): MvpPresenter<*> = delegated.createBurgerMenuPresenter()

                /**
                 * The cast assumes Moxy hands back the presenter built by providePresenter.
                 */
                override fun bind(
                    target: MainTabsFragment,
                    presenter: MvpPresenter<*>
                ) { target.burgerMenuPresenter = presenter as BurgerMenuPresenter }
    }
}
