/*
 * Moxy calls getPresenterFields when the fragment's delegate sets up. For each field, it reuses a
 * stored presenter or calls providePresenter, and bind then writes the result into the fragment's
 * presenter property.
 */
package ru.obterel.android.feature.bonus.program

/**
 * Tells Moxy the fragment has one presenter field, named "presenter", with no tag.
 */
class `BranoNexFragment$$PresentersBinder` :
  moxy.PresenterBinder<ru.obterel.android.feature.bonus.program.BranoNexFragment>() {
  override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in ru.obterel.android.feature.bonus.program.BranoNexFragment>> {
    // Sized for the single field the list will hold.
    val presenterFields =
      java.util.ArrayList<moxy.presenter.PresenterField<in ru.obterel.android.feature.bonus.program.BranoNexFragment>>(1)
    presenterFields.add(PresenterFieldBinding())
    return presenterFields
  }

  /**
   * Pairs the field name "presenter" with BranoNexPresenter's class; a fresh binding is made on
   * each getPresenterFields call.
   */
  inner class PresenterFieldBinding :
    moxy.presenter.PresenterField<ru.obterel.android.feature.bonus.program.BranoNexFragment>(
      "presenter", null,
      ru.obterel.android.feature.bonus.program.BranoNexPresenter::class.java
    ) {
    override fun bind(
      delegated: ru.obterel.android.feature.bonus.program.BranoNexFragment,
      presenter: moxy.MvpPresenter<*>
    ) {
      // Moxy passes a generic presenter; the cast holds because the field is declared with
      // BranoNexPresenter's class.
      delegated.presenter = (presenter as ru.obterel.android.feature.bonus.program.BranoNexPresenter)
    }

    override fun providePresenter(delegated: ru.obterel.android.feature.bonus.program.BranoNexFragment): moxy.MvpPresenter<*> {
      // Delegates creation to the fragment's @ProvidePresenter method so the injected instance is
      // used.
      return delegated.providePresenter()
    }
  }
}
