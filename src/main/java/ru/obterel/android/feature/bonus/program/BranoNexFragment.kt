/*
 * Shows a bonus program screen. A Dagger component built in onCreate injects the fragment, and the
 * Moxy presenter it holds loads the program. showProgram then fills a list of levels, a duration
 * title and a tappable subtitle. Tapping the subtitle opens the bonus card screen, and tapping the
 * toolbar goes back through the same router.
 */
package ru.obterel.android.feature.bonus.program

import app.view.base.BaseFragment
import app.view.base.viewBinding
import ru.obterel.android.databinding.FragmentBonusProgramBinding
import ru.obterel.android.feature.bonus.details.BonusAdapter
import di.BranoNexComponent
import di.DaggerBranoNexComponent
import modules.BonusProgramModule
import view.utils.NoUnderlineClickableSpan
import di.HasComponent
import model.BonusProgram
import ru.obterel.android.AppScreens
import ru.obterel.android.R
import com.github.terrakok.cicerone.NavigatorHolder
import navigation.AppRouter
import dev.chrisbanes.insetter.applyInsetter
import view.utils.hide
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class BranoNexFragment : BaseFragment(), BonusProgramView, HasComponent<BranoNexComponent> {

    private val binding by viewBinding(FragmentBonusProgramBinding::bind)

    override val layoutRes: Int
        get() = R.layout.fragment_bonus_program

    override fun getContainerId(): Int = R.id.screen_container

    @InjectPresenter
    lateinit var presenter: BranoNexPresenter

    private var componentInstance: BranoNexComponent? = null

    /**
     * Throws if called before initComponent has run in onCreate.
     */
    override fun getComponent(): BranoNexComponent = componentInstance!!

    override lateinit var router: AppRouter
    override lateinit var holder: NavigatorHolder

    private val adapter by lazy {
        BonusAdapter()
    }

    @ProvidePresenter
    fun providePresenter(): BranoNexPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and injected before super.onCreate because providePresenter reads
        // the lateinit presenter field, which would throw if Moxy asked for it while it was still
        // unset.
        initComponent()
        super.onCreate(savedInstanceState)
    }

    private fun initComponent() {
        // getActivityScope is force-unwrapped, so this throws unless the fragment is attached to
        // an activity that supplies that scope.
        componentInstance = DaggerBranoNexComponent.builder()
            .appComponent(getActivityScope()!!)
            .parentComponent(getAppComponent())
            .module(BonusProgramModule(this))
            .build()
        componentInstance!!.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = adapter
        binding.recycler.isNestedScrollingEnabled = false

        // Pads the first rule icon by the navigation bar inset and the toolbar by the status bar
        // inset, keeping both clear of the system bars.
        binding.firstRuleIcon.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.toolbar.setOnClickListener { router.back() }
    }

    override fun showProgram(program: BonusProgram) {
        adapter.submitList(program.levels)
        // Only 1 to 365 days shows a duration: 30, for example, is formatted into the string as
        // "30", while 0, a negative value or 400 hides the title instead.
        when (program.days) {
            in 1..365 -> binding.title.text = getString(R.string.bonus_program_duration, program.days.toString())
            else -> binding.title.hide()
        }

        // A null title becomes an empty string, which leaves a span over zero characters.
        binding.subtitle.text = createTitleWithLink(program.title.orEmpty(), program.id)

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // link would not respond.
        binding.subtitle.movementMethod = LinkMovementMethod.getInstance()
    }

    // The whole title becomes a link to the bonus card screen
    private fun createTitleWithLink(
        title: String,
        id: Int
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()

        // The builder is empty here, so offset is 0 and the span runs from 0 to the title length,
        // covering the whole title.
        val offset = spannable.length

        spannable.append(title)

        spannable.setSpan(object : NoUnderlineClickableSpan() {
            override fun onClick(view: View) {
                router.navigateTo(AppScreens.bonusCard())
            }
        }, offset, spannable.length, SPAN_INCLUSIVE_EXCLUSIVE)

        return spannable
    }

    companion object {
        /** The flag is the card screen's; the program page looks the same either way. */
        fun newInstance(@Suppress("UNUSED_PARAMETER") isAfterRegistration: Boolean) = BranoNexFragment()
    }

}
