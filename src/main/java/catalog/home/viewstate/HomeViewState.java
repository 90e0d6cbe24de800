/*
 * Records each call the catalog home presenter makes on CatalogView as a Moxy ViewCommand, then
 * forwards the call to every attached view so that views attaching later can be brought up to
 * date. Each interface method builds a command, passes it to viewCommands.beforeApply, calls the
 * same method on each view in views, then calls afterApply. When no view is attached, the method
 * returns after beforeApply, so only the queue changes. The inner command classes carry the
 * arguments and a tag. The Moxy strategy of each command decides what stays in the queue for
 * replay.
 */
package catalog.home.viewstate;

import java.util.Date;
import java.util.List;

import catalog.CartModels.Category;
import delivery.Delivery.DeliveryType;
import model.Cart;
import model.Order;
import model.ScoreOrderInfo;
import ru.obterel.android.feature.catalog.screens.home.BonusesModel;
import ru.obterel.android.feature.catalog.screens.home.CatalogSection;
import ru.obterel.android.feature.catalog.screens.home.DeliveryInfoHelper;
import ru.obterel.android.feature.catalog.screens.home.Story;
import ru.obterel.android.feature.common.stoplist.StopListNewDialog.StopListItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.catalog.screens.home.CatalogView;

/**
 * Inherits two things from MvpViewState: views, the set of currently attached CatalogView
 * instances, and viewCommands, the queue that is replayed into a view when it attaches. Every
 * override below follows the same four steps and differs only in its command type and strategy.
 */
public class HomeViewState extends MvpViewState<CatalogView> implements CatalogView {

    @Override
    public void showCatalog(List<CatalogSection> catalogItems) {
        SubmitCatalogCommand command = new SubmitCatalogCommand(catalogItems);
        // beforeApply must run before the view check, so the strategy can update the queue even
        // with no view attached. Moving it below the return would lose the catalog for views that
        // attach later.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. The command has then only been queued, and
        // its strategy decides whether a later attach replays it.
        if (hasNotView())
            return;

        // Each attached view receives the same catalogItems reference that the command stored in
        // its field.
        for (CatalogView view : views) {
            view.showCatalog(catalogItems);
        }

        // afterApply lets the strategy react once the command has been delivered.
        // AddToEndSingleStrategy leaves the entry in place, so the list from the latest
        // showCatalog call is what a later view receives.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSelectedDeliveryType(DeliveryType deliveryAddress) {
        // The command uses OneExecutionStateStrategy. With no view attached it waits in the queue.
        // Once delivered, afterApply removes it, so the selected type is not shown again when a
        // view reattaches.
        ShowChangeDeliveryDialogCommand command = new ShowChangeDeliveryDialogCommand(deliveryAddress);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showSelectedDeliveryType(deliveryAddress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveryInfo(DeliveryInfoHelper deliveryInfo) {
        // AddToEndSingleStrategy drops any earlier initDeliveryInfo entry before adding this one,
        // so a reattached view gets only the last DeliveryInfoHelper passed here.
        InitDeliveryInfoCommand command = new InitDeliveryInfoCommand(deliveryInfo);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showDeliveryInfo(deliveryInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCatalogModel(BonusesModel catalog) {
        // The bonuses command under AddToEndSingleStrategy keeps only the latest BonusesModel, so a
        // reattached view sees the newest value.
        UpdateBonusesViewCommand command = new UpdateBonusesViewCommand(catalog);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showCatalogModel(catalog);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddress(String street, String house) {
        // street and house travel in one command, so a replay always restores a matching pair.
        // Calling showAddress("A", "1") and then showAddress("B", "2") leaves only B and 2 in the
        // queue.
        SubmitDeliveryAddressCommand command = new SubmitDeliveryAddressCommand(street, house);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showAddress(street, house);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliverySchedule(DeliveryType address, List<? extends DeliveryType> addresses, Date fromDate, Date toDate, Integer count, String message) {
        // SkipStrategy means this schedule is never kept in the queue. If no view is attached the
        // call is lost, and a view that attaches afterwards does not see it.
        ShowDeliveryInfoDialogCommand command = new ShowDeliveryInfoDialogCommand(
                address, addresses, fromDate, toDate, count, message
        );
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showDeliverySchedule(address, addresses, fromDate, toDate, count, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean visible) {
        // The shimmer command keeps only the last flag. For example, showLoading(true) followed by
        // showLoading(false) leaves just false in the queue, so a reattached view does not stay
        // stuck in the loading state.
        ShowShimmerCommand command = new ShowShimmerCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPreselectedDeliveryType(DeliveryType deliveryAddress) {
        // One-shot command under the tag showMap. It stays queued until a view receives it, and
        // afterApply then removes it.
        ShowMapCommand command = new ShowMapCommand(deliveryAddress);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showPreselectedDeliveryType(deliveryAddress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCart(Cart cartInfo) {
        // The latest Cart replaces the earlier updateCartInfo entry, so the queue holds at most
        // one cart at a time.
        UpdateCartInfoCommand command = new UpdateCartInfoCommand(cartInfo);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showCart(cartInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openProduct(Integer itemId, Integer categoryId) {
        // The command constructor takes itemId before categoryId, in the same order as this
        // method. OneExecutionStateStrategy makes the product open once per call, even if the call
        // arrives before any view attaches.
        ShowInitialScrollCommand command = new ShowInitialScrollCommand(itemId, categoryId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.openProduct(itemId, categoryId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openCatalog() {
        // One-shot command with no arguments, queued under the tag showUpdateAppDialog and run
        // through openCatalog on the view.
        ShowUpdateAppDialogCommand command = new ShowUpdateAppDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.openCatalog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCity(String address, boolean isMyLocation) {
        // Delivered once under OneExecutionStateStrategy. The command stores isMyLocation in its
        // field isGps and passes it back unchanged.
        ShowAddressCheckDialogCommand command = new ShowAddressCheckDialogCommand(address, isMyLocation);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showCity(address, isMyLocation);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCategories(List<Category> categories) {
        // Only the newest categories list survives in the queue. An earlier submitCategories entry
        // is removed when this one is added.
        SubmitCategoriesCommand command = new SubmitCategoriesCommand(categories);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showCategories(categories);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressBar(boolean visible) {
        // Unlike showLoading, this flag is one-shot. After a view has received it, the command is
        // removed, so a reattached view is not given the last progress bar state.
        ShowLocationBubbleCommand command = new ShowLocationBubbleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showProgressBar(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOrders(List<Order> currentOrders) {
        // The latest orders list replaces any earlier submitCurrentOrders entry, so a replay shows
        // only the current set.
        SubmitCurrentOrdersCommand command = new SubmitCurrentOrdersCommand(currentOrders);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showOrders(currentOrders);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFatalError(Throwable t) {
        // The fatal error is kept under the tag showConnectionError by AddToEndSingleStrategy.
        // Every view that attaches later is shown it again until another showFatalError call
        // replaces it.
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(t);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showFatalError(t);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPages(int currentPage, int[] category) {
        // One-shot command. currentPage is stored as position and the category array as
        // categoryIds, and the array reference is kept as passed.
        ShowStorieFragmentCommand command = new ShowStorieFragmentCommand(currentPage, category);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.openPages(currentPage, category);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchVisible(boolean visibile) {
        // The visibility flag is stored under the tag updateTopDishesVisibility with
        // AddToEndSingleStrategy, so the last value set here is restored on reattach.
        UpdateTopDishesVisibilityCommand command = new UpdateTopDishesVisibilityCommand(visibile);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.setSearchVisible(visibile);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStories(List<Story> storyModels, boolean isExpanded, Integer position) {
        // All three arguments are kept in one command, so a replay restores the list, the expanded
        // flag and the position together, taken from the latest call.
        SubmitStoriesCommand command = new SubmitStoriesCommand(storyModels, isExpanded, position);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showStories(storyModels, isExpanded, position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void handleError(Throwable t) {
        // SkipStrategy: the throwable is passed only to views attached right now and is never
        // queued. With no view attached, it is dropped.
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(t);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.handleError(t);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // The last banner flag stays queued, so a later view starts with the same banner
        // visibility.
        ShowUpdateBannerCommand command = new ShowUpdateBannerCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.setBannerVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScoreOrderInfo(ScoreOrderInfo order) {
        // Shown once. After delivery the command leaves the queue, so reattaching does not reopen
        // the score order info.
        ShowRateScoreOrderInfoDialogCommand command = new ShowRateScoreOrderInfoDialogCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showScoreOrderInfo(order);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBonuses(int i, int val) {
        // One-shot command. i and val are stored as newUserGiftId and newUserGiftPrice and passed
        // back to showBonuses in the same order.
        ShowGiftForRegistrationDialogCommand command = new ShowGiftForRegistrationDialogCommand(i, val);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showBonuses(i, val);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStopList(List<StopListItem> items) {
        // OneExecutionStateStrategy: the stop list waits for a view if none is attached, and is
        // removed once it has been shown.
        ShowStopListCommand command = new ShowStopListCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showStopList(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setHasUnreadMessages(boolean hasUnread) {
        // Only the newest unread flag is kept, so a reattached view shows the current state rather
        // than replaying each change.
        SetHasUnreadMessagesCommand command = new SetHasUnreadMessagesCommand(hasUnread);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.setHasUnreadMessages(hasUnread);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // SkipStrategy: the error text reaches only the views attached at this moment, and none of
        // it is replayed later.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        // formatArgs is the varargs array itself. Passing an explicit null array to this method
        // yields a null formatArgs in the command.
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showFormattedMessage(resId, formatArgs);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int message) {
        // Not queued. With no view attached, the message resource id is discarded.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        // SkipStrategy with no arguments. The default error is shown only to views attached at the
        // time of the call.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CatalogView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command classes are inner, not static, so each instance holds a reference to the
     * enclosing HomeViewState.
     */
    public class ShowStopListCommand extends ViewCommand<CatalogView> {
        public final List<StopListItem> items;

        public ShowStopListCommand(List<StopListItem> items) {
            // The tag string is what the strategies compare. Commands with equal tags are treated
            // as the same entry when the queue is updated.
            super("showStopList", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CatalogView view) {
            view.showStopList(items);
        }
    }

    public class SetHasUnreadMessagesCommand extends ViewCommand<CatalogView> {
        public final boolean hasUnread;

        public SetHasUnreadMessagesCommand(boolean hasUnread) {
            // AddToEndSingleStrategy removes any queued setHasUnreadMessages command before this
            // one is appended.
            super("setHasUnreadMessages", AddToEndSingleStrategy.class);
            this.hasUnread = hasUnread;
        }

        @Override
        public void apply(CatalogView view) {
            view.setHasUnreadMessages(hasUnread);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CatalogView> {
        public final String error;

        public ShowErrorCommand(String error) {
            // SkipStrategy: this command is built only so that beforeApply and afterApply see it.
            // It never stays in the queue.
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogView view) {
            view.showError(error);
        }
    }

    public class ShowFormattedMessageCommand extends ViewCommand<CatalogView> {
        public final int resId;
        public final Object[] formatArgs;

        /**
         * formatArgs holds the caller's array as given, so later changes to that array are visible
         * if the command is applied.
         */
        public ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(CatalogView view) {
            view.showFormattedMessage(resId, formatArgs);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CatalogView> {
        public final int message;

        public ShowMessageCommand(int message) {
            // message is a resource id, not text, and is handed back unchanged to showMessage.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogView view) {
            view.showMessage(message);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CatalogView> {

        public ShowDefaultErrorCommand() {
            // Takes no arguments, so every instance under the tag showDefaultError is alike.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CatalogView view) {
            view.showDefaultError();
        }
    }

    public class ShowDeliveryInfoDialogCommand extends ViewCommand<CatalogView> {
        public final DeliveryType address;
        public final List<? extends DeliveryType> addresses;
        public final Date fromDate;
        public final Date toDate;
        public final Integer count;
        public final String message;

        public ShowDeliveryInfoDialogCommand(
                DeliveryType address,
                List<? extends DeliveryType> addresses,
                Date fromDate,
                Date toDate,
                Integer count,
                String message) {
            // SkipStrategy, so the six stored fields are used only during the call that created
            // the command.
            super("showDeliveryInfoDialog", SkipStrategy.class);
            this.address = address;
            this.addresses = addresses;
            this.fromDate = fromDate;
            this.toDate = toDate;
            this.count = count;
            this.message = message;
        }

        @Override
        public void apply(CatalogView view) {
            view.showDeliverySchedule(address, addresses, fromDate, toDate, count, message);
        }

    }

    public class ShowAddressCheckDialogCommand extends ViewCommand<CatalogView> {
        public final String address;
        public final boolean isGps;

        public ShowAddressCheckDialogCommand(String address, boolean isGps) {
            // OneExecutionStateStrategy: apply may run on a later attach if no view was present
            // when showCity was called.
            super("showAddressCheckDialog", OneExecutionStateStrategy.class);
            this.address = address;
            this.isGps = isGps;
        }

        @Override
        public void apply(CatalogView view) {
            view.showCity(address, isGps);
        }
    }

    public class ShowUpdateAppDialogCommand extends ViewCommand<CatalogView> {

        public ShowUpdateAppDialogCommand() {
            // No state is stored. apply calls openCatalog on the view that receives it.
            super("showUpdateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CatalogView view) {
            view.openCatalog();
        }
    }

    public class ShowRateScoreOrderInfoDialogCommand extends ViewCommand<CatalogView> {
        public final ScoreOrderInfo order;

        public ShowRateScoreOrderInfoDialogCommand(ScoreOrderInfo order) {
            // The ScoreOrderInfo reference is kept until the command has been delivered once.
            super("showRateScoreOrderInfoDialog", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(CatalogView view) {
            view.showScoreOrderInfo(order);
        }
    }

    public class ShowStorieFragmentCommand extends ViewCommand<CatalogView> {
        public final int position;
        public final int[] categoryIds;

        /**
         * The constructor receives currentPage and category from openPages and stores them as
         * position and categoryIds.
         */
        public ShowStorieFragmentCommand(int position, int[] categoryIds) {
            super("showStorieFragment", OneExecutionStateStrategy.class);
            this.position = position;
            this.categoryIds = categoryIds;
        }

        @Override
        public void apply(CatalogView view) {
            view.openPages(position, categoryIds);
        }
    }

    public class ShowGiftForRegistrationDialogCommand extends ViewCommand<CatalogView> {
        public final int newUserGiftId;
        public final int newUserGiftPrice;

        public ShowGiftForRegistrationDialogCommand(int newUserGiftId, int newUserGiftPrice) {
            // The two ints are kept in separate fields so apply passes them back in the original
            // order.
            super("showGiftForRegistrationDialog", OneExecutionStateStrategy.class);
            this.newUserGiftId = newUserGiftId;
            this.newUserGiftPrice = newUserGiftPrice;
        }

        @Override
        public void apply(CatalogView view) {
            view.showBonuses(newUserGiftId, newUserGiftPrice);
        }
    }

    public class UpdateBonusesViewCommand extends ViewCommand<CatalogView> {
        public final BonusesModel catalog;

        public UpdateBonusesViewCommand(BonusesModel catalog) {
            super("updateBonusesView", AddToEndSingleStrategy.class);
            this.catalog = catalog;
        }

        @Override
        public void apply(CatalogView view) {
            view.showCatalogModel(catalog);
        }
    }

    public class ShowInitialScrollCommand extends ViewCommand<CatalogView> {
        public final Integer categoryId;
        public final Integer itemId;

        /**
         * itemId comes first, as in openProduct. Fields are assigned by name, so their declaration
         * order has no effect.
         */
        public ShowInitialScrollCommand(Integer itemId, Integer categoryId) {
            super("showInitialScroll", OneExecutionStateStrategy.class);
            this.categoryId = categoryId;
            this.itemId = itemId;
        }

        @Override
        public void apply(CatalogView view) {
            view.openProduct(itemId, categoryId);
        }
    }

    public class SubmitCatalogCommand extends ViewCommand<CatalogView> {
        public final List<CatalogSection> catalogItems;

        public SubmitCatalogCommand(List<CatalogSection> catalogItems) {
            // The tag submitCatalog groups every showCatalog call into a single queue slot.
            super("submitCatalog", AddToEndSingleStrategy.class);
            this.catalogItems = catalogItems;
        }

        @Override
        public void apply(CatalogView view) {
            view.showCatalog(catalogItems);
        }
    }

    public class SubmitCategoriesCommand extends ViewCommand<CatalogView> {
        public final List<Category> categories;

        public SubmitCategoriesCommand(List<Category> categories) {
            // One slot under submitCategories. A new list replaces the queued one.
            super("submitCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CatalogView view) {
            view.showCategories(categories);
        }
    }

    public class SubmitStoriesCommand extends ViewCommand<CatalogView> {
        public final List<Story> stories;
        public final boolean isExpanded;
        public final Integer position;

        public SubmitStoriesCommand(List<Story> stories, boolean isExpanded, Integer position) {
            // Kept as one entry under submitStories, with the newest call replacing the older one.
            super("submitStories", AddToEndSingleStrategy.class);
            this.stories = stories;
            this.isExpanded = isExpanded;
            this.position = position;
        }

        @Override
        public void apply(CatalogView view) {
            view.showStories(stories, isExpanded, position);
        }
    }

    public class SubmitCurrentOrdersCommand extends ViewCommand<CatalogView> {
        public final List<Order> currentOrders;

        public SubmitCurrentOrdersCommand(List<Order> currentOrders) {
            // The tag submitCurrentOrders keeps one orders list queued at a time.
            super("submitCurrentOrders", AddToEndSingleStrategy.class);
            this.currentOrders = currentOrders;
        }

        @Override
        public void apply(CatalogView view) {
            view.showOrders(currentOrders);
        }
    }

    public class UpdateCartInfoCommand extends ViewCommand<CatalogView> {
        public final Cart cartInfo;

        public UpdateCartInfoCommand(Cart cartInfo) {
            // Replaced on each showCart call, so the queue never holds two carts.
            super("updateCartInfo", AddToEndSingleStrategy.class);
            this.cartInfo = cartInfo;
        }

        @Override
        public void apply(CatalogView view) {
            view.showCart(cartInfo);
        }
    }

    public class InitDeliveryInfoCommand extends ViewCommand<CatalogView> {
        public final DeliveryInfoHelper deliveryInfo;

        public InitDeliveryInfoCommand(DeliveryInfoHelper deliveryInfo) {
            // The tag initDeliveryInfo keeps only the last DeliveryInfoHelper queued.
            super("initDeliveryInfo", AddToEndSingleStrategy.class);
            this.deliveryInfo = deliveryInfo;
        }

        @Override
        public void apply(CatalogView view) {
            view.showDeliveryInfo(deliveryInfo);
        }
    }

    public class SubmitDeliveryAddressCommand extends ViewCommand<CatalogView> {
        public final String street;
        public final String house;

        public SubmitDeliveryAddressCommand(String street, String house) {
            // One queue slot for both street and house.
            super("submitDeliveryAddress", AddToEndSingleStrategy.class);
            this.street = street;
            this.house = house;
        }

        @Override
        public void apply(CatalogView view) {
            view.showAddress(street, house);
        }
    }

    public class ShowLocationBubbleCommand extends ViewCommand<CatalogView> {
        public final boolean visible;

        public ShowLocationBubbleCommand(boolean visible) {
            // OneExecutionStateStrategy, under the tag showLocationBubble. apply calls
            // showProgressBar on the view.
            super("showLocationBubble", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CatalogView view) {
            view.showProgressBar(visible);
        }
    }

    public class ShowShimmerCommand extends ViewCommand<CatalogView> {
        public final boolean visible;

        public ShowShimmerCommand(boolean visible) {
            // AddToEndSingleStrategy, under the tag showShimmer. apply calls showLoading with the
            // stored flag.
            super("showShimmer", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CatalogView view) {
            view.showLoading(visible);
        }
    }

    public class ShowChangeDeliveryDialogCommand extends ViewCommand<CatalogView> {
        public final DeliveryType deliveryAddress;

        public ShowChangeDeliveryDialogCommand(DeliveryType deliveryAddress) {
            // Removed from the queue after its first delivery.
            super("showChangeDeliveryDialog", OneExecutionStateStrategy.class);
            this.deliveryAddress = deliveryAddress;
        }

        @Override
        public void apply(CatalogView view) {
            view.showSelectedDeliveryType(deliveryAddress);
        }
    }

    public class ShowMapCommand extends ViewCommand<CatalogView> {
        public final DeliveryType deliveryAddress;

        public ShowMapCommand(DeliveryType deliveryAddress) {
            // Kept until one view receives it, then removed.
            super("showMap", OneExecutionStateStrategy.class);
            this.deliveryAddress = deliveryAddress;
        }

        @Override
        public void apply(CatalogView view) {
            view.showPreselectedDeliveryType(deliveryAddress);
        }
    }

    public class UpdateTopDishesVisibilityCommand extends ViewCommand<CatalogView> {
        public final boolean visibile;

        public UpdateTopDishesVisibilityCommand(boolean visibile) {
            // The field visibile carries the flag from setSearchVisible and is passed back
            // unchanged.
            super("updateTopDishesVisibility", AddToEndSingleStrategy.class);
            this.visibile = visibile;
        }

        @Override
        public void apply(CatalogView view) {
            view.setSearchVisible(visibile);
        }
    }

    public class ShowUpdateBannerCommand extends ViewCommand<CatalogView> {
        public final boolean visible;

        public ShowUpdateBannerCommand(boolean visible) {
            // The tag showUpdateBanner holds the latest banner flag for replay.
            super("showUpdateBanner", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CatalogView view) {
            view.setBannerVisible(visible);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<CatalogView> {
        public final Throwable throwable;

        public ShowThrowErrorCommand(Throwable throwable) {
            // SkipStrategy: the throwable is not retained after the call to handleError returns.
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(CatalogView view) {
            view.handleError(throwable);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<CatalogView> {
        public final Throwable t;

        public ShowConnectionErrorCommand(Throwable t) {
            // Unlike the other Throwable command, this one stays queued, so the error is reapplied
            // on each attach until it is replaced.
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(CatalogView view) {
            view.showFatalError(t);
        }
    }

}
