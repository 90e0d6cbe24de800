package ru.obterel.android.feature.catalog.screens.home

/** The bonuses block of the catalog header; amount is shown only to an authorized user. */
data class BonusesModel(
    val isVisible: Boolean,
    val isAuthorized: Boolean,
    val amount: String
)
