package brivono.base

import app.view.base.BaseFragment2
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoActions
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType

abstract class BrivoNoBaseFragment : BaseFragment2() {

    // The slide's type; slides that don't name one have none.
    open val bannerType: BannerType? = null

    // Splits a four-digit year over two lines
    fun formatYear(year: Int): String {
        var result = year.toString()
        // Other lengths are returned unchanged, e.g. 999 stays "999" while 2024 becomes "20\n24".
        if (result.length == 4) {
            val left = result.substring(0, 2)
            val right = result.substring(2)
            result = "$left\n$right"
        }
        return result
    }

    fun withBannersParent(action: UserBrivoNoActions.() -> Unit) {
        // Does nothing unless the parent fragment implements UserBrivoNoActions.
        val host = parentFragment as? UserBrivoNoActions ?: return
        action(host)
    }

    // Falls back to 2025 when not hosted by the year review flow
    val reviewYear: Int
        get() = (parentFragment as? UserBrivoNoActions)?.getYear() ?: 2025
}
