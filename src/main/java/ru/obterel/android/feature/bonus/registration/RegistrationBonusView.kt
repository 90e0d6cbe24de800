/*
 * Declares the calls the bonus sign-up presenter makes on its form, each with the Moxy strategy
 * that decides whether a reattached view gets it again; the error and message calls come from
 * BaseView.
 */
package ru.obterel.android.feature.bonus.registration

import app.view.base.BaseView
import java.util.Date
import ru.obterel.android.model.UserModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The bonus card sign-up form. */
interface RegistrationBonusView : MvpView, BaseView {
    /**
     * Only the last value of each AddToEndSingle call is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBirthdayPromotionEnabled(isEnabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: UserModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBirthdayPicker(userBirthday: Date?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showValidationErrors(errors: List<ValidationError>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBirthday(time: Date)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNameError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAgreementTitle(title: String)

    /**
     * Runs once, so a recreated view does not finish the flow a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishRegistration()
}
