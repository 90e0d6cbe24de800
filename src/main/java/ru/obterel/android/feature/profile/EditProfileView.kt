/*
 * Declares what the presenter can ask of the profile editor screen, with a Moxy strategy on each
 * method that says what a reattached view is given again.
 */
package ru.obterel.android.feature.profile

import app.view.base.BaseView
import java.util.Date
import model.User
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.UserModel

/** The profile editor: the user's fields, the birthday picker, saving, logout and removal. */
interface EditProfileView : MvpView, BaseView {

    /**
     * Each value names one field check the presenter can report; showErrors sends them as a set,
     * so each appears at most once per call.
     */
    enum class ErrorField { EMPTY_NAME, UNCORRECT_EMAIL, EMPTY_DATE_BIRTH, EMPTY_EMAIL }

    /**
     * Field contents, dates, flags and the profile are state: only the last call of each is
     * replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRequiredFields(user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBirthday(date: Date)

    /**
     * Pickers, navigation and field errors are one-shot, so they are not repeated on recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDatePicker(currentDate: Date)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBirthdayPromotion(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setError(value: Throwable?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exitScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProfile(user: UserModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrors(errors: Set<ErrorField>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openMainScreen()
}
