/*
 * Implements EditProfileView as a Moxy view state. The presenter calls these methods, and each one
 * wraps its arguments in a command and lets the command queue record it by its strategy. It then
 * sends the command to every attached view and lets the queue drop what should not be replayed.
 * The inner command classes, one per view method, repeat the same call in apply for a view
 * attached later. Strategies decide what a newly attached view gets: SkipStrategy commands are
 * never kept, AddToEndSingleStrategy keeps only the latest of each name, and
 * OneExecutionStateStrategy keeps a command until it has run once.
 */
package ru.obterel.android.feature.profile

import app.view.base.BaseView
import java.util.Date
import model.User
import ru.obterel.android.model.UserModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps the view commands of EditProfileView by their strategies and replays them on a reattached view.
 */
class `EditProfileView$$State` : MvpViewState<EditProfileView>(), EditProfileView {

    /**
     * Every method follows this order. beforeApply records the command first, so when no view is
     * attached the early return still leaves it queued for a later attach, as its strategy allows.
     * afterApply runs only once the views have it. showError and the other SkipStrategy calls are
     * not queued, so with no view attached they are lost.
     */
    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag, and the queue matches commands by it, so each method keeps
     * its own tag.
     */
    inner class ShowErrorCommand(val error: String?) : ViewCommand<EditProfileView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showError(error)
    }

    /**
     * formatArgs arrives as an array and is spread again both here and in apply, so the view
     * receives the same separate arguments it was called with.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<EditProfileView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<EditProfileView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<EditProfileView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showDefaultError()
    }

    /**
     * The Throwable goes to the views as it is; being skipped, it is never held for a later view.
     */
    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<EditProfileView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.handleError(e)
    }

    /**
     * showRequiredFields and the other AddToEndSingleStrategy calls survive a detach as state: a
     * reattached view gets the last call of each, in the order they were last made.
     */
    override fun showRequiredFields(user: User) {
        val command = ShowRequiredFieldsCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRequiredFields(user) }
        viewCommands.afterApply(command)
    }

    inner class ShowRequiredFieldsCommand(val user: User) : ViewCommand<EditProfileView>("showRequiredFields", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showRequiredFields(user)
    }

    override fun showBirthday(date: Date) {
        val command = ShowBirthdayCommand(date)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBirthday(date) }
        viewCommands.afterApply(command)
    }

    inner class ShowBirthdayCommand(val date: Date) : ViewCommand<EditProfileView>("showBirthday", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showBirthday(date)
    }

    /**
     * A date picker request waits for the next attach if no view is attached, and once applied it
     * is removed, so recreating the screen does not reopen it.
     */
    override fun showDatePicker(currentDate: Date) {
        val command = ShowDatePickerCommand(currentDate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDatePicker(currentDate) }
        viewCommands.afterApply(command)
    }

    inner class ShowDatePickerCommand(val currentDate: Date) : ViewCommand<EditProfileView>("showDatePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showDatePicker(currentDate)
    }

    /**
     * closeScreen, exitScreen and openMainScreen are one-shot in the same way, so a view recreated
     * after navigating does not navigate again.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeScreen() }
        viewCommands.afterApply(command)
    }

    inner class CloseScreenCommand() : ViewCommand<EditProfileView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.closeScreen()
    }

    /**
     * Example: showProgress(true) then showProgress(false) while no view is attached leave only
     * showProgress(false) queued, since the second replaces the first of the same tag. showLoading
     * and showBirthdayPromotion have their own tags and are kept beside it.
     */
    override fun showProgress(value: Boolean) {
        val command = ShowProgressCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(value) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val value: Boolean) : ViewCommand<EditProfileView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showProgress(value)
    }

    override fun showBirthdayPromotion(isVisible: Boolean) {
        val command = ShowBirthdayPromotionCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBirthdayPromotion(isVisible) }
        viewCommands.afterApply(command)
    }

    inner class ShowBirthdayPromotionCommand(val isVisible: Boolean) : ViewCommand<EditProfileView>("showBirthdayPromotion", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showBirthdayPromotion(isVisible)
    }

    override fun showLoading(isVisible: Boolean) {
        val command = ShowLoadingCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading(isVisible) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(val isVisible: Boolean) : ViewCommand<EditProfileView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showLoading(isVisible)
    }

    /**
     * setError keeps its latest value, null included, so a null call replaces an earlier error for
     * any view that attaches later.
     */
    override fun setError(value: Throwable?) {
        val command = SetErrorCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setError(value) }
        viewCommands.afterApply(command)
    }

    inner class SetErrorCommand(val value: Throwable?) : ViewCommand<EditProfileView>("setError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.setError(value)
    }

    override fun exitScreen() {
        val command = ExitScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.exitScreen() }
        viewCommands.afterApply(command)
    }

    inner class ExitScreenCommand() : ViewCommand<EditProfileView>("exitScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.exitScreen()
    }

    /**
     * The command holds the UserModel reference itself; its fields are var, so a change made to
     * that object after this call shows in a later replay.
     */
    override fun showProfile(user: UserModel) {
        val command = ShowProfileCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProfile(user) }
        viewCommands.afterApply(command)
    }

    inner class ShowProfileCommand(val user: UserModel) : ViewCommand<EditProfileView>("showProfile", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showProfile(user)
    }

    /**
     * Field errors are one-shot, unlike the AddToEndSingle state around them: a reattached view
     * gets the set only if no view had it before.
     */
    override fun showErrors(errors: Set<EditProfileView.ErrorField>) {
        val command = ShowErrorsCommand(errors)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrors(errors) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorsCommand(val errors: Set<EditProfileView.ErrorField>) : ViewCommand<EditProfileView>("showErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.showErrors(errors)
    }

    override fun openMainScreen() {
        val command = OpenMainScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openMainScreen() }
        viewCommands.afterApply(command)
    }

    inner class OpenMainScreenCommand() : ViewCommand<EditProfileView>("openMainScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) = mvpView.openMainScreen()
    }
}
