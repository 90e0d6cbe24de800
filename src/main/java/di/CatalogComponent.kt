/*
 * Groups the inject overloads for the catalog home screen and its top dishes dialog, which a host
 * component inherits.
 */
package di

import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialog

/** The catalog screens. */
interface CatalogComponent {
    fun inject(fragment: HomeFragment)
    fun inject(dialog: TopDishesDialog)
}
