/*
 * Tests which year-review slides BrivoNoSlides.getAvailableSlides picks for a UserReview. A review
 * with no orders, celebrations or reward gets only the main and usual-delivery slides. An order
 * count and a reward add their slides in a fixed order, with the reward last. The New Year
 * holidays are named but not counted as a celebration, so only another celebration adds the
 * celebrations slide.
 */
package brivono.util

import account.UserReview
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType

class BrivoNoSlidesTest {

    /**
     * All flags are off; single tests switch one on with copy.
     */
    private val noCelebrations = UserReview.Celebrations(
        birthday = false, newYearHolidays = false, defenderDay = false, womensDay = false,
        springAndLabourDay = false, victoryDay = false, knowledgeDay = false, unityDay = false,
    )

    /**
     * Every figure defaults to zero or empty so each test turns on just what it checks. The same
     * reward object fills both reward and promocode.
     */
    private fun review(
        countOrders: Int = 0,
        celebrations: UserReview.Celebrations = noCelebrations,
        reward: UserReview.Promocode? = null,
    ) = UserReview(
        year = 2024, countOrders = countOrders, favouriteDish = null, countPromocodes = 0,
        savedMoney = 0, gainedBonuses = 0, countRates = 0, topRatedDishes = emptyList(),
        usualDelivery = UserReview.UsualDelivery(UserReview.UsualDelivery.DayOfWeek.FRIDAY, true),
        invitedFriends = 0, celebrations = celebrations, reward = reward, promocode = reward,
    )

    @Test
    fun emptyReviewShowsOnlyTheSlidesThatAlwaysAppear() {
        assertEquals(
            listOf(BannerType.MAIN, BannerType.USUALLY_TIME_DELIVERY),
            BrivoNoSlides.getAvailableSlides(review())
        )
    }

    @Test
    fun rewardAddsPreviewThenRewardLast() {
        val slides = BrivoNoSlides.getAvailableSlides(
            review(countOrders = 3, reward = UserReview.Promocode("YEAR", UserReview.Promocode.PromocodeType.GIFT))
        )
        assertEquals(
            listOf(
                BannerType.MAIN, BannerType.COUNT_ORDERS, BannerType.USUALLY_TIME_DELIVERY,
                BannerType.REWARD_PREVIEW, BannerType.REWARD,
            ),
            slides
        )
    }

    @Test
    fun newYearHolidaysAloneGiveNoCelebrationSlide() {
        val onlyNewYear = noCelebrations.copy(newYearHolidays = true)
        assertEquals(0, onlyNewYear.countCelebrations())
        assertEquals(listOf("Новогодние каникулы"), onlyNewYear.getCelebrationsName())
        assertEquals(false, BrivoNoSlides.getAvailableSlides(review(celebrations = onlyNewYear)).contains(BannerType.COUNT_CELEBRATIONS))
        val withBirthday = onlyNewYear.copy(birthday = true)
        // Adding the birthday makes the count nonzero, and the celebrations slide appears.
        assertEquals(true, BrivoNoSlides.getAvailableSlides(review(celebrations = withBirthday)).contains(BannerType.COUNT_CELEBRATIONS))
    }
}
