/*
 * Implements each UserBrivoNoView call the Moxy way: wrap the arguments in a command, queue it,
 * apply it to every attached view, then let the strategy act afterwards. The review is replayed to
 * views that attach later, while closing and copying the promocode are one-shot.
 */
package viewstate;

import account.UserReview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView;

/**
 * Moxy view state for UserBrivoNoView: records each command and replays it to views that attach later.
 */
public class UserYearReviewViewState extends MvpViewState<UserBrivoNoView> implements UserBrivoNoView {

    @Override
    public void showUserReview(UserReview userReview) {
        ShowUserReviewCommand command = new ShowUserReviewCommand(userReview);
        // Queued before the view check, so with no view attached the review waits for the next
        // one.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UserBrivoNoView view : views) {
            view.showUserReview(userReview);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UserBrivoNoView view : views) {
            view.close();
        }

        // afterApply lets OneExecutionStateStrategy drop the close once views have run it; with no
        // view attached it stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void copyPromocodeToClipboard(String promocode) {
        CopyPromocodeToClipboardCommand command = new CopyPromocodeToClipboardCommand(promocode);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UserBrivoNoView view : views) {
            // The copy happens in the view, once per attached view.
            view.copyPromocodeToClipboard(promocode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A class of its own, so AddToEndSingleStrategy, matching by class, replaces only the previous
     * review.
     */
    public class ShowUserReviewCommand extends ViewCommand<UserBrivoNoView> {
        public final UserReview userReview;

        ShowUserReviewCommand(UserReview userReview) {
            super("showUserReview", AddToEndSingleStrategy.class);
            this.userReview = userReview;
        }

        @Override
        public void apply(UserBrivoNoView mvpView) {
            mvpView.showUserReview(userReview);
        }
    }

    public class CloseCommand extends ViewCommand<UserBrivoNoView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserBrivoNoView mvpView) {
            mvpView.close();
        }
    }

    public class CopyPromocodeToClipboardCommand extends ViewCommand<UserBrivoNoView> {
        /**
         * Kept as a field so that a view attaching later can still receive the code.
         */
        public final String promocode;

        CopyPromocodeToClipboardCommand(String promocode) {
            super("copyPromocodeToClipboard", OneExecutionStateStrategy.class);
            this.promocode = promocode;
        }

        @Override
        public void apply(UserBrivoNoView mvpView) {
            mvpView.copyPromocodeToClipboard(promocode);
        }
    }
}
