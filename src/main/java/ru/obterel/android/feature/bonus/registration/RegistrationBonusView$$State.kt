/*
 * All methods share one path: each builds a Command that holds its lambda, is named after the
 * method and carries the strategy that decides whether it is kept.
 */
package ru.obterel.android.feature.bonus.registration

import java.util.Date
import ru.obterel.android.model.UserModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Moxy view state for RegistrationBonusView: records each command and replays it to views that
 * attach later.
 */
class `RegistrationBonusView$$State` : MvpViewState<RegistrationBonusView>(), RegistrationBonusView {

    /**
     * AddToEndSingleTag drops the earlier command with the same tag before adding this one, so
     * only the last progress, user, birthday and title values are replayed.
     */
    override fun showProgress(value: Boolean) =
        apply("showProgress", AddToEndSingleTagStrategy::class.java) { it.showProgress(value) }

    override fun setBirthdayPromotionEnabled(isEnabled: Boolean) =
        apply("setBirthdayPromotionEnabled", AddToEndSingleTagStrategy::class.java) { it.setBirthdayPromotionEnabled(isEnabled) }

    override fun showUser(user: UserModel) =
        apply("showUser", AddToEndSingleTagStrategy::class.java) { it.showUser(user) }

    /**
     * One-execution commands run once on a view and are then removed, so the picker, the errors
     * list, the name error and the finish do not repeat after recreation.
     */
    override fun showBirthdayPicker(userBirthday: Date?) =
        apply("showBirthdayPicker", OneExecutionStateStrategy::class.java) { it.showBirthdayPicker(userBirthday) }

    override fun showValidationErrors(errors: List<ValidationError>) =
        apply("showValidationErrors", OneExecutionStateStrategy::class.java) { it.showValidationErrors(errors) }

    override fun setBirthday(time: Date) =
        apply("setBirthday", AddToEndSingleTagStrategy::class.java) { it.setBirthday(time) }

    override fun showNameError() =
        apply("showNameError", OneExecutionStateStrategy::class.java) { it.showNameError() }

    override fun setAgreementTitle(title: String) =
        apply("setAgreementTitle", AddToEndSingleTagStrategy::class.java) { it.setAgreementTitle(title) }

    override fun finishRegistration() =
        apply("finishRegistration", OneExecutionStateStrategy::class.java) { it.finishRegistration() }

    /**
     * SkipStrategy commands are never stored, so an error or message sent while no view is
     * attached is lost.
     */
    override fun showError(error: String?) =
        apply("showError", SkipStrategy::class.java) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        apply("showFormattedMessage", SkipStrategy::class.java) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) =
        apply("showMessage", SkipStrategy::class.java) { it.showMessage(message) }

    override fun showDefaultError() =
        apply("showDefaultError", SkipStrategy::class.java) { it.showDefaultError() }

    override fun handleError(e: Throwable) =
        apply("handleError", SkipStrategy::class.java) { it.handleError(e) }

    private fun apply(
        tag: String,
        strategy: Class<out StateStrategy>,
        action: (RegistrationBonusView) -> Unit,
    ) {
        // beforeApply lets the strategy update the queue first; with no view attached, the method
        // returns before afterApply and leaves the command for replay.
        val command = Command(tag, strategy, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) action(view)
        viewCommands.afterApply(command)
    }

    /**
     * Holds the lambda itself, so a replay calls the view with the same captured arguments as the
     * first call.
     */
    inner class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        val action: (RegistrationBonusView) -> Unit,
    ) : ViewCommand<RegistrationBonusView>(tag, strategy) {
        override fun apply(view: RegistrationBonusView) = action(view)
    }
}
