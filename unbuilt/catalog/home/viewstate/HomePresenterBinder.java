/*
 * Wraps a single HomePresenter, fixed at construction, in an object usable wherever a
 * DeliveryInfoHolder.Listener is expected.
 */
package catalog.home.viewstate;

import delivery.DeliveryInfoHolder;

import ru.obterel.android.feature.catalog.screens.home.HomePresenter;

public final class HomePresenterBinder implements DeliveryInfoHolder.Listener {

    public final HomePresenter presenter;

    public HomePresenterBinder(HomePresenter presenter) {
        this.presenter = presenter;
    }

}
