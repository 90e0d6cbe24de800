package ru.obterel.android.feature.catalog.screens.home

import androidx.fragment.app.Fragment
import model.Banners

/** One entry of the stories row: a promo banner, or a screen of its own such as the year review. */
data class Story(
    val fragment: Fragment?,
    val banner: Banners.Banner?,
    val title: String
)
