/*
 * Connects BranoNexPresenter to BonusProgramViewState, giving a new, empty instance each time Moxy
 * builds a presenter.
 */
package ru.obterel.android.feature.bonus.program

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BranoNexPresenter$$ViewStateProvider` :
  ViewStateProvider() {
  /**
   * Supplies the view state that records commands so they can be replayed to a recreated view.
   */
  override fun getViewState(): MvpViewState<out MvpView> = BonusProgramViewState()
}
