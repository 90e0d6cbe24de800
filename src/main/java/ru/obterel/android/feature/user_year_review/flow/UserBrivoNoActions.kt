/*
 * Callbacks through which year-review slides share a captured view, read the review year and
 * report a selected banner type.
 */
package ru.obterel.android.feature.user_year_review.flow

import android.view.View
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType

public interface UserBrivoNoActions {
    public fun shareScreen(
        viewToCapture: View,
        vararg viewsToHide: View,
    )

    public fun getYear(): Int

    public fun onStoryTypeSelected(type: BannerType)
}
