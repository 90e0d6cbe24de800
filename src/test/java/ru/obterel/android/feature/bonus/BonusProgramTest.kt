/*
 * Follows one user through signing up for the bonus card from the side menu, then the card's level
 * screen, the menu's points, the referral code with its share, and the bonus program reached from
 * a home story. A cash order placed through the fixture gives the card a sum of orders to show.
 * Every screen is found through backend.find and awaited with backend.idleUntil. The gender dialog
 * is driven through its fragment's view, and the birthday picker through Robolectric's latest
 * dialog.
 */
package ru.obterel.android.feature.bonus

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.repository.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import feature.ui.SelectGenderDialog
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.burger.referral.ReferralSystemFlowFragment
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.program.BranoNexFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.view.component.design_system.DalterelInputLayout

@RunWith(RobolectricTestRunner::class)
class BonusProgramTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /**
     * A user with an order of 1 499 ₽ signs up for the bonus card from the side menu; the card opens with its level, the orders'
     * sum out of the level's and what the next level still lacks, back returns to the menu, which then shows the welcome points (also in the points line)
     * and the order's and its referral entry the user's code, which its share button hands on;
     * back on the home, the bonus-card story opens the card holder's bonus program, whose link opens the card too.
     */
    @Test
    fun signUpOpensTheCardAndTheProgramLinksToIt() {
        // The order is placed through the fixture after the start and before registration, so the
        // card shows its sum.
        val activity = backend.startLoggedIn().get()
        // Two rolls and the delivery: 1 499 ₽.
        backend.placeCashOrder(103, 2.0)
        val tabs = backend.find(activity, MainTabsFragment::class.java)!!
        // The registration entry sits in the side menu of the tabs.
        tabs.requireView().requireViewById<TextView>(R.id.bonusCardRegistration).performClick()
        backend.idleUntil { backend.find(activity, RegistrationBonusFragment::class.java)?.isResumed == true }
        val registration = backend.find(activity, RegistrationBonusFragment::class.java)!!
        // Name and e-mail are set directly on the design-system inputs' text.
        registration.requireView().requireViewById<DalterelInputLayout>(R.id.nameInput).text = "Анна"
        registration.requireView().requireViewById<DalterelInputLayout>(R.id.emailInput).text = "anna@example.com"
        // Gender and birthday open by a tap on their field, and the gender shows the choice made.
        val gender = registration.requireView().requireViewById<DalterelInputLayout>(R.id.genderInput)
        gender.editText!!.performClick()
        backend.idleUntil { backend.find(activity, SelectGenderDialog::class.java)?.isResumed == true }
        // The female option is chosen, and the wait below checks that the field shows it.
        backend.find(activity, SelectGenderDialog::class.java)!!.requireView().requireViewById<View>(R.id.btnFemale).performClick()
        backend.idleUntil { gender.text.toString() == "Женский" }
        assertEquals("Женский", gender.text.toString())
        registration.requireView().requireViewById<DalterelInputLayout>(R.id.birthdayInput).editText!!.performClick()
        // The birthday picker is a platform dialog reached as Robolectric's latest one, and its
        // done button accepts the date it shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.done_button)!!.performClick()
        // Registering opens the card screen, and its level text filling in marks the load as
        // finished.
        registration.requireView().requireViewById<android.view.View>(R.id.registerButton).performClick()
        backend.idleUntil { backend.find(activity, BonusDetailsFragment::class.java)?.view?.findViewById<TextView>(R.id.levelText)?.text?.isNotEmpty() == true }
        val card = backend.find(activity, BonusDetailsFragment::class.java)!!
        // The level text must be the bonus_card_points string filled with 1.
        assertEquals(activity.getString(R.string.bonus_card_points, "1"), card.requireView().requireViewById<TextView>(R.id.levelText).text.toString())
        val bar = card.requireView().requireViewById<ProgressBar>(R.id.progressBar)
        assertEquals(listOf("1\u00a0499 из 5\u00a0000", "До следующего уровня 3\u00a0501", 1499, 5000),
            listOf(R.id.statusCount, R.id.tillNextStatus).map { card.requireView().requireViewById<TextView>(it).text.toString() } + listOf(bar.progress, bar.max))

        // Back from the card returns to the tabs.
        activity.onBackPressedDispatcher.onBackPressed()
        // The menu's points come with the renewed user, after the tabs are back.
        val points = tabs.requireView().requireViewById<TextView>(R.id.tvBonusValue)
        backend.idleUntil { tabs.isResumed && points.text.isNotEmpty() }
        // Both the points value and the plural points line must show 374.
        assertEquals(activity.getString(R.string.bonus_card_tv_value_points, "374"), points.text.toString())
        assertEquals(activity.resources.getQuantityString(R.plurals.common_points, 374, "374"),
            tabs.requireView().requireViewById<TextView>(R.id.tvBonusPoints).text.toString())

        // The referral entry of the side menu opens the referral flow.
        tabs.requireView().requireViewById<TextView>(R.id.tvRefferalSystem).performClick()
        backend.idleUntil { backend.find(activity, ReferralSystemFlowFragment::class.java)?.isResumed == true }
        val referral = backend.find(activity, ReferralSystemFlowFragment::class.java)!!.requireView()
        referral.requireViewById<View>(R.id.shareButton).performClick()
        // The share starts an intent that wraps another in EXTRA_INTENT, whose EXTRA_TEXT holds
        // the shared text; Robolectric records it as the next started activity.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        // Both the code on screen and the shared text must be FRIEND followed by the cached user's
        // id.
        assertEquals(List(2) { "FRIEND${backend.cache.getUser()!!.id}" }, listOf(referral.requireViewById<TextView>(R.id.codeText).text.toString(), shared))

        activity.onBackPressedDispatcher.onBackPressed()
        backend.idleUntil { tabs.isResumed }
        // The fixture taps the button of story 4 on the home, which must open the bonus program;
        // its subtitle filling in marks it as loaded.
        backend.tapStoryButton(activity, 4)
        backend.idleUntil { backend.find(activity, BranoNexFragment::class.java)?.view?.findViewById<TextView>(R.id.subtitle)?.text?.isNotEmpty() == true }
        // The subtitle must hold exactly one clickable span, since single() fails otherwise, and
        // that span is clicked directly.
        val subtitle = backend.find(activity, BranoNexFragment::class.java)!!.requireView().requireViewById<TextView>(R.id.subtitle)
        (subtitle.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(subtitle)
        backend.idleUntil { backend.find(activity, BonusDetailsFragment::class.java)?.isResumed == true }
        // The card opens two fragment levels inside the program screen, so the card's grandparent
        // fragment must be BranoNexFragment.
        assertEquals(BranoNexFragment::class.java, backend.find(activity, BonusDetailsFragment::class.java)!!.parentFragment!!.parentFragment!!.javaClass)
    }
}
