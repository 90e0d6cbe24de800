package viewstate

import moxy.MvpView
import moxy.viewstate.MvpViewState

/**
 * Moxy view state of IsAdultPresenter: the view is a plain MvpView, so there are no commands to
 * keep or replay.
 */
class IsAdultViewState : MvpViewState<MvpView>(), MvpView
