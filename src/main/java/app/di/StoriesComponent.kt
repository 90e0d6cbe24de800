package app.di

import bonus.screen.PromoPageFragment
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

/**
 * Stories and banner screens plus UserBrivoNoFragment, which is referenced by its fully
 * qualified name.
 */
interface StoriesComponent {
    fun inject(fragment: BannerPagerFragment)
    fun inject(fragment: BannerFragment)
    fun inject(fragment: ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment)
    fun inject(fragment: PromoPageFragment)
}
