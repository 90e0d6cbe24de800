/*
 * Robolectric tests that drive the address, map, saved-address and restaurant screens of a
 * logged-in user from the home screen, against the BackendFixture. Each test starts the activity
 * through the fixture, taps real views, and waits with backend.idleUntil before each check. It
 * then checks both what the screen shows and what the backend now holds: the cart, the user's
 * addresses and the chosen restaurant. The private extension helpers below share the one fixture
 * field. openMap, dragTo and confirm are meant to be called in that order on the returned map
 * fragment.
 */
package ru.obterel.android.feature.address

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.address.remove.RemoveAddressDialog
import app.location.LocationDenialDialog
import app.repository.BackendFixture
import com.google.android.material.tabs.TabLayout
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import delivery.Delivery.DeliveryType
import model.Address
import model.StopListStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.burger.departments.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.view.component.design_system.DalterelButton
import ru.obterel.android.view.component.design_system.DalterelInputLayout

/** City, address on the map, saved addresses and restaurants, from the home a returning user reaches. */
@RunWith(RobolectricTestRunner::class)
class SelectDeliveryTest {
    private val backend = BackendFixture()

    /** Robolectric keeps granted permissions from one case to the next, so a case's grant ends with it. */
    @After
    fun stop() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        // The backend is stopped after the permissions are reset, so the next case starts with
        // neither a running fixture nor a location grant.
        backend.stop()
    }

    @Test
    fun cityPickedOnTheMapMovesTheMapAndTheCartThere() {
        val activity = backend.startLoggedIn().get()
        val map = activity.openMap()

        map.requireView().requireViewById<View>(R.id.btnCurrentCity).performClick()
        val cities = activity.await(SelectCityDialog::class.java).requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // The city list fills in asynchronously; two rows are the cities this seed offers, and
        // single() below fails unless exactly one of them reads Казань.
        backend.idleUntil { cities.childCount == 2 }
        (0 until cities.childCount).map(cities::getChildAt).single { "Казань" in texts(it) }.performClick()
        // The city button's text changing is the sign the pick was applied, and only then is the
        // camera expected to have moved.
        backend.idleUntil { map.requireView().requireViewById<TextView>(R.id.btnCurrentCity).text == "Казань" }
        assertEquals(Point(55.7961, 49.1064), map.mapView().map.cameraPosition.target)

        map.dragTo(55.7905, 49.1175, "ул. Баумана, 19")
        map.confirm(activity)
        // refreshCart(true) reads the cart back from the backend, so this checks that confirming a
        // place in the picked city moved the cart itself to city 2, not just the screen.
        assertEquals(2, backend.cart.refreshCart(true).blockingGet().cityId)
    }

    @Test
    fun mapAsksForTheLocationOnOpenAndGoesThereWithTheApproximateOneAlone() {
        val activity = backend.startLoggedIn(cityId = 2).get()
        val map = activity.openMap()
        // Opening the map must already have asked for location; the non-null assertion fails the
        // test if no request was made.
        val request = shadowOf(activity).lastRequestedPermission!!

        // The user allows the approximate location only, so the precise one may still be asked for.
        shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION)
        // A rationale still being allowed for the precise location marks it as not refused for
        // good, which is why no denial dialog is expected below.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        // The grant results follow the requested permissions in order: only the approximate one is
        // granted and any other is denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it == ACCESS_COARSE_LOCATION) PERMISSION_GRANTED else PERMISSION_DENIED }.toIntArray())
        backend.idleUntil { map.mapView().map.cameraPosition.target == Point(55.7558, 37.6173) }
        // The assertion repeats the waited condition so a failure reports both points.
        assertEquals(Point(55.7558, 37.6173), map.mapView().map.cameraPosition.target)
        // With the approximate location granted, the map must not fall back to the denial dialog.
        assertNull(map.childFragmentManager.findFragmentByTag("LocationDenialDialogTag"))
    }

    @Test
    fun mapPlaceBecomesTheCartsAddressAndPickupItsRestaurant() {
        val activity = backend.startLoggedIn().get()
        val map = activity.openMap()

        // Moving by gestures makes the fragment react as to a user's drag; the point is expected
        // to lie outside every delivery zone.
        map.mapView().map.moveByGestures(CameraPosition(Point(10.0, 10.0), 15f, 0f, 0f))
        backend.idleUntil { "Адрес вне зоны доставки" in texts(map.requireView()) }
        // An out-of-zone place disables the confirm button, so the flow cannot save it.
        assertFalse(map.requireView().requireViewById<View>(R.id.addressButton).isEnabled)
        map.dragTo(55.7585, 37.6115, "ул. Тверская, 7")
        map.confirm(activity)
        // The confirmed place arrives in the cart split into street and house, with delivery as
        // the type.
        backend.cart.refreshCart(true).blockingGet().let {
            assertEquals(DeliveryType.DELIVERY, it.deliveryType)
            assertEquals("ул. Тверская" to "7", it.address?.street to it.address?.house)
        }
        // Confirming also saves the place as the user's only address.
        assertEquals(listOf("ул. Тверская, 7"), backend.user.getUserAddresses(null, null).blockingGet().map { it.title })

        // A second map, now in pickup mode, opened from the same header.
        val pickup = activity.openMap(pickup = true)
        val restaurants = mutableListOf<PlacemarkMapObject>()
        // The placemark list is rebuilt on every poll, so the wait ends only once exactly two
        // restaurant placemarks are on the map at the same time.
        backend.idleUntil {
            restaurants.clear()
            pickup.mapView().map.mapObjects.traverse(object : MapObjectVisitor() {
                override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                    restaurants += placemark
                }
            })
            restaurants.size == 2
        }
        assertEquals(2, restaurants.size)
        // The test relies on traversal order: the second placemark is expected to be the
        // restaurant titled На Арбате, with department 12.
        restaurants[1].tap()
        backend.idleUntil { pickup.requireView().requireViewById<TextView>(R.id.addressTitle).text == "На Арбате" }
        pickup.confirm(activity)
        backend.cart.refreshCart(true).blockingGet().let {
            assertEquals(DeliveryType.SELF, it.deliveryType)
            // Pickup switches the cart's type to SELF and stores the restaurant as its department.
            assertEquals(12, it.departmentId)
        }
    }

    @Test
    fun savedAddressesShowTheCartsOneMarkedAndDeleteOne() {
        backend.login()
        // Both addresses are saved and the cart is checked out to Покровка before the activity
        // starts, so the app opens with that cart already in place.
        val tverskaya = Address(null, 1, "ул. Тверская, 7", "ул. Тверская", "7", "5", null, null, null, null, false, 55.758, 37.611)
        val pokrovka = Address(null, 1, "ул. Покровка, 3", "ул. Покровка", "3", "8", null, null, null, null, false, 55.759, 37.644)
        backend.user.checkAddress(tverskaya).blockingGet()
        backend.user.checkAddress(pokrovka).blockingGet()
        backend.cart.checkout(1, DeliveryType.DELIVERY, pokrovka, null, false, StopListStrategy.REMOVE).blockingGet()
        val activity = backend.startLoggedIn().get()

        activity.await(HomeFragment::class.java).requireView().requireViewById<View>(R.id.cntrAddress).performClick()
        val sheet = activity.await(CartDetailsSelectAddressDialog::class.java)
        val sheetRows = sheet.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        backend.idleUntil { sheetRows.childCount == 2 }
        val rows = (0 until sheetRows.childCount).map(sheetRows::getChildAt)
        // Rows come back as Тверская then Покровка, and only the cart's address, the second row,
        // has its radio button checked.
        assertEquals(listOf(false, true), rows.map { it.requireViewById<RadioButton>(R.id.rbSelected).isChecked })
        assertTrue(texts(rows[1]).any { it.startsWith("ул. Покровка") })
        // The sheet is dismissed so the main tabs' menu can be tapped next.
        sheet.dismiss()

        activity.await(MainTabsFragment::class.java).requireView().requireViewById<View>(R.id.tvAddresses).performClick()
        val saved = activity.await(SavedAddressesRedesignFragment::class.java).requireView().requireViewById<RecyclerView>(R.id.recycler)
        backend.idleUntil { saved.childCount == 2 }
        // The first saved row is Тверская; tapping it opens its edit dialog.
        saved.getChildAt(0).performClick()
        val edit = activity.await(EditAddressesDialog::class.java).requireView()
        assertEquals("Москва", edit.requireViewById<DalterelInputLayout>(R.id.editAddressCityTil).text.toString())
        edit.requireViewById<View>(R.id.removeButton).performClick()
        // The test taps imbClose in the removal dialog and then expects the address to be gone.
        activity.await(RemoveAddressDialog::class.java).requireView().requireViewById<View>(R.id.imbClose).performClick()
        backend.idleUntil { saved.childCount == 1 }
        // Only Покровка is left on the backend, so the removed row was Тверская.
        assertEquals(listOf("ул. Покровка, 3"), backend.user.getUserAddresses(null, null).blockingGet().map { it.title })
    }

    @Test
    fun restaurantsListShowsHoursTheMapShowsThemAndBackLeaves() {
        val activity = backend.startLoggedIn().get()
        activity.openRestaurants()

        val list = activity.await(DepartmentsListFragment::class.java).requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        backend.idleUntil { list.childCount == 2 }
        // Opening hours are shown as one text with the weekday and weekend lines joined by a
        // newline.
        assertTrue(texts(list.getChildAt(0)).containsAll(listOf("На Тверской", "Пн–Пт 10:00–23:00\nСб–Вс 11:00–23:00")))

        // Tab 1 of the restaurants flow is the map.
        activity.await(DepartmentsInfoFlowFragment::class.java).requireView().requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val map = activity.await(DepartmentsMapFragment::class.java).requireView().requireViewById<MapView>(R.id.mapView)
        // The wait ends once the camera has left latitude 0; the target is then compared to within
        // 0.001 degrees.
        backend.idleUntil { map.map.cameraPosition.target.latitude != 0.0 }
        assertEquals(55.757, map.map.cameraPosition.target.latitude, 0.001)
        assertEquals(37.599, map.map.cameraPosition.target.longitude, 0.001)

        // Back from the restaurants flow removes it and leaves the main tabs in place.
        activity.onBackPressedDispatcher.onBackPressed()
        backend.idleUntil { backend.find(activity, DepartmentsInfoFlowFragment::class.java) == null }
        assertNotNull(backend.find(activity, MainTabsFragment::class.java))
    }

    @Test
    fun restaurantsMapLeadsToTheSettingsWhenTheLocationIsRefusedForGood() {
        val activity = backend.startLoggedIn().get()
        activity.openRestaurants()
        activity.await(DepartmentsInfoFlowFragment::class.java).requireView().requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val map = activity.await(DepartmentsMapFragment::class.java)
        // The location button is what triggers the permission request here, unlike the address
        // map, which asks on opening.
        map.requireView().requireViewById<View>(R.id.fragmentDepartmentsMapButtonLocation).performClick()

        // Refused for good, the system answers at once without asking, and shows no rationale.
        val request = shadowOf(activity).lastRequestedPermission!!
        // Both requested permissions are denied. No rationale is set, so the app treats the
        // refusal as final and shows the dialog that leads to the settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PERMISSION_DENIED })
        backend.idleUntil { map.childFragmentManager.findFragmentByTag("LocationDenialDialogTag") != null }
        assertTrue(map.childFragmentManager.findFragmentByTag("LocationDenialDialogTag") is LocationDenialDialog)
    }

    @Test
    fun pickupAtTheRestaurantTheDeliveryHadShowsItsAddressInTheHeader() {
        backend.login()
        val pokrovka = Address(null, 1, "ул. Покровка, 3", "ул. Покровка", "3", "8", null, null, null, null, false, 55.759, 37.644)
        backend.user.checkAddress(pokrovka).blockingGet()
        // The cart starts as a delivery to Покровка, so the header first shows that street.
        backend.cart.checkout(1, DeliveryType.DELIVERY, pokrovka, null, false, StopListStrategy.REMOVE).blockingGet()
        val activity = backend.startLoggedIn().get()
        val home = activity.await(HomeFragment::class.java).requireView()
        // The header shows only the street with a trailing comma; the house is in its own view.
        val header = home.requireViewById<TextView>(R.id.tvAddressStreet)
        // The header's tap is dropped in the clock's first second, where Robolectric's clock starts.
        backend.idleUntil { header.text == "ул. Покровка," && SystemClock.elapsedRealtime() > 1000 }

        home.requireViewById<View>(R.id.cntrAddress).performClick()
        val sheet = activity.await(CartDetailsSelectAddressDialog::class.java).requireView()
        // The selector's second child is pickup.
        sheet.requireViewById<ViewGroup>(R.id.selectorDeliveryTypes).getChildAt(1).performClick()
        val rows = sheet.requireViewById<RecyclerView>(R.id.recyclerView)
        backend.idleUntil { rows.childCount == 2 }
        (0 until rows.childCount).map(rows::getChildAt).single { "На Тверской" in texts(it) }.performClick()
        // Applying closes the sheet, and the header then switches to the chosen restaurant's
        // street, Тверская.
        sheet.requireViewById<View>(R.id.btnApply).performClick()
        backend.idleUntil { backend.find(activity, CartDetailsSelectAddressDialog::class.java) == null && header.text == "ул. Тверская," }
        assertEquals("ул. Тверская,", header.text)
    }

    @Test
    fun clearingTheSearchBeforeItsResultsHidesTheLoading() {
        val activity = backend.startLoggedIn().get()
        activity.openMap().requireView().requireViewById<View>(R.id.addressClickArea).performClick()
        val search = activity.await(SelectDeliverySearchDialog::class.java).requireView()

        // Clearing the text right after typing leaves a search in flight; the loading view must
        // still end up hidden.
        search.requireViewById<EditText>(R.id.searchInput).setText("Покровка")
        search.requireViewById<EditText>(R.id.searchInput).setText("")
        backend.idleUntil { !search.requireViewById<View>(R.id.loadingView).isShown }
        assertFalse(search.requireViewById<View>(R.id.loadingView).isShown)
    }

    /** The home header's address sheet, with pickup chosen in it or not, opens the map. */
    private fun MainActivity.openMap(pickup: Boolean = false): SelectAddressOnMapFragment {
        // The header's tap is dropped in the clock's first second, where Robolectric's clock starts.
        backend.idleUntil { SystemClock.elapsedRealtime() > 1000 }
        // The header's address container opens the address sheet.
        await(HomeFragment::class.java).requireView().requireViewById<View>(R.id.cntrAddress).performClick()
        val sheet = await(CartDetailsSelectAddressDialog::class.java)
        // In pickup mode, the add button's text switches to the shop search. Waiting for it makes
        // sure the sheet has changed mode before the same button is tapped.
        if (pickup) {
            sheet.requireView().requireViewById<ViewGroup>(R.id.selectorDeliveryTypes).getChildAt(1).performClick()
            backend.idleUntil { sheet.requireView().requireViewById<DalterelButton>(R.id.btnAddNewAddress).text == getString(R.string.search_shop) }
        }
        sheet.requireView().requireViewById<View>(R.id.btnAddNewAddress).performClick()
        // A non-empty city button means the map fragment has loaded its city, so callers can read
        // or move the camera at once.
        return await(SelectAddressOnMapFragment::class.java).also { map -> backend.idleUntil { map.requireView().requireViewById<TextView>(R.id.btnCurrentCity).text.isNotEmpty() } }
    }

    /** The side menu's restaurants item. */
    private fun MainActivity.openRestaurants() {
        // single() fails the test unless exactly one menu row contains the restaurants item's
        // text.
        val menu = await(MainTabsFragment::class.java).requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        (0 until menu.childCount).map(menu::getChildAt).single { getString(R.string.nav_item_departments) in texts(it) }.performClick()
    }

    /**
     * Polls until a fragment of the type exists and has a view, then returns it, so callers can
     * call requireView without another wait.
     */
    private fun <T : Fragment> MainActivity.await(type: Class<T>): T {
        backend.idleUntil { backend.find(this, type)?.view != null }
        return backend.find(this, type)!!
    }

    /**
     * The map fragment's MapView, looked up by its id on every call.
     */
    private fun SelectAddressOnMapFragment.mapView() = requireView().requireViewById<MapView>(R.id.mapview)

    /** Drags the map to a point, as a user's finger would, and waits for the place the backend names there. */
    private fun SelectAddressOnMapFragment.dragTo(latitude: Double, longitude: Double, place: String) {
        // Zoom 15, with azimuth and tilt 0; only the target point matters to the test.
        mapView().map.moveByGestures(CameraPosition(Point(latitude, longitude), 15f, 0f, 0f))
        backend.idleUntil { requireView().requireViewById<TextView>(R.id.addressTitle).text == place }
        assertEquals(place, requireView().requireViewById<TextView>(R.id.addressTitle).text)
    }

    /**
     * Taps the confirm button and waits until the map fragment has left the activity; callers read
     * the backend's cart only after this.
     */
    private fun SelectAddressOnMapFragment.confirm(activity: MainActivity) {
        requireView().requireViewById<View>(R.id.addressButton).performClick()
        backend.idleUntil { backend.find(activity, SelectAddressOnMapFragment::class.java) == null }
    }

    /**
     * Depth-first, in child order, it collects the text of every TextView, including subclasses
     * such as buttons, under a view. For example, a restaurant row gives its name and then its
     * hours. Views that are neither TextViews nor groups add nothing, so a row without text yields
     * an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
