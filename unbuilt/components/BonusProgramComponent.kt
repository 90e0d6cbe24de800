package components

import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment

/** The combo menu's item selector. */
interface BonusProgramComponent {
    fun inject(fragment: SelectorOfComboMenuItemsFragment)
}
