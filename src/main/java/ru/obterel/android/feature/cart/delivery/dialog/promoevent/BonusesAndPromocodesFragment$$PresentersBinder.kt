/*
 * Moxy's binder for BonusesAndPromocodesFragment. getPresenterFields gives the one field binding;
 * Moxy then asks it for a presenter and binds the result into the fragment.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter

/**
 * Moxy uses this binder to find the presenter field on the fragment and fill it with the presenter
 * it holds.
 */
class `BonusesAndPromocodesFragment$$PresentersBinder` : PresenterBinder<BonusesAndPromocodesFragment>() {
	override fun getPresenterFields(): List<PresenterField<in BonusesAndPromocodesFragment>> {
		// A new list and binding are built on every call.
		return mutableListOf<PresenterField<in BonusesAndPromocodesFragment>>().apply {
			add(PresenterFieldBinding())
		}
	}

	/**
	 * The null tag gives the default presenter tag; the type tells Moxy which presenter class to
	 * keep.
	 */
	inner class PresenterFieldBinding : PresenterField<BonusesAndPromocodesFragment>(
		"presenter",
		null,
		BonusesAndPromocodesPresenter::class.java
	) {
		override fun bind(
			target: BonusesAndPromocodesFragment,
			presenter: MvpPresenter<*>
		) {
			// The cast throws if the presenter is not a BonusesAndPromocodesPresenter.
			target.presenter = presenter as BonusesAndPromocodesPresenter
		}

		/**
		 * Creation goes through the fragment so the view type is set on the new presenter.
		 */
		override fun providePresenter(delegated: BonusesAndPromocodesFragment): MvpPresenter<*> = delegated.providePresenter()
	}
}
