/*
 * Shows one group's combo modifiers as a horizontal list and returns the modifier the user taps to
 * the calling screen. newInstance puts the models and title into the arguments, and
 * providePresenter reads them back into the injected presenter. The presenter then renders them
 * through showComboModifiers. A tap in the adapter goes to the presenter, which calls back
 * onComboModifierSelected, where the fragment posts the result and closes.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import adapters.ComboModifierAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.x_2
import app.view.base.BaseFragment
import app.view.base.viewBinding
import components.BonusProgramComponent
import components.DaggerBonusProgramComponent
import databinding.FragmentSelectComboMenuItemsBinding
import decoration.SpacingItemDecoration
import dev.chrisbanes.insetter.applyInsetter
import model.ComboModifierModel
import modules.BonusProgramModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.ContainerHolder
import navigation.Router
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import selector.SelectorView
import javax.inject.Inject

class SelectorOfComboMenuItemsFragment : BaseFragment(), SelectorView {

    /**
     * Built in initComponent, so it is non-null from onCreate onward.
     */
    private var screenComponent: BonusProgramComponent? = null

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectorOfComboMenuItemsPresenter

    private val binding: FragmentSelectComboMenuItemsBinding by viewBinding(FragmentSelectComboMenuItemsBinding::bind)

    @Inject
    override lateinit var router: Router

    @Inject
    override lateinit var holder: ContainerHolder

    @Inject
    lateinit var appCache: AppCache

    /**
     * Lazy because appCache is only set by injection in onCreate, and the first access comes in
     * onViewCreated. Each tap passes the model and its event on to the presenter.
     */
    private val adapter by lazy {
        ComboModifierAdapter(emptyList(), appCache.modifierSource()) { it, event ->
            presenter.selectModifier(it, event)
        }
    }

    companion object Factory {
        fun newInstance(
            models: List<ComboModifierModel>,
            groupTitle: String
        ): SelectorOfComboMenuItemsFragment {
            val fragment = SelectorOfComboMenuItemsFragment()
            // These keys must match the ones providePresenter reads.
            fragment.arguments = Bundle().apply {
                putParcelableArray(
                    "arg_models", models.toTypedArray()
                )
                putString("arg_group_title", groupTitle) // Add group title to arguments
            }
            return fragment
        }
    }

    override fun getLayoutId() = 2131493029

    private fun initComponent() {
        screenComponent = DaggerBonusProgramComponent.builder()
            .appComponent(appComponent())
            .dependencies(moduleDependencies())
            .module(BonusProgramModule(this))
            .build()

        screenComponent!!.inject(this)
    }

    private fun onCloseClick(v: View) {
        router.back()
    }

    @ProvidePresenter
    fun providePresenter(): SelectorOfComboMenuItemsPresenter {
        // Reads the arguments written by newInstance. A missing model array makes the !! throw,
        // and each element is cast back to ComboModifierModel.
        val arg = requireArguments()

        val array =
            arg.getParcelableArray("arg_models")
        val models =
            array!!.map {
                it as ComboModifierModel
            }.toList()

        val groupTitle =
            arg.getString("arg_group_title") // Retrieve the group title from arguments

        // Without a title, setModels is skipped, so the presenter keeps its empty list and blank
        // title and the screen shows nothing to pick.
        if (groupTitle != null) {
            presenter.setModels(models, groupTitle)
        }

        return presenter
    }

    override fun onComboModifierSelected(
        comboModifier: ComboModifierModel,
        event: CartItemPresenter.CartItemActions.ModifierSelectedEvent
    ) {
        // The result is set before close, so the caller receives the tapped modifier paired with
        // its event under this key.
        resultRouter().setResult(
            "selected_combo_modifier",
            Pair(
                comboModifier,
                event
            )
        )
        resultRouter().close()
    }

    override fun showComboModifiers(
        models: List<ComboModifierModel>,
        groupTitle: String,
    ) {
        // -1 when nothing is selected
        val selectedModifierIdx =
            models.indexOf(models.find { it.isSelected() })

        with(binding) {
            toolbar.setTitleText(groupTitle)

            adapter.setItems(models)
            // For models [a, b, c] with only b selected, the index is 1. If several models are
            // selected, find and indexOf both take the first one.
            comboItemsRecyclerView.n1(selectedModifierIdx)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter and appCache are set before
        // base-class setup or providePresenter can read them.
        initComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setOnClickListener { onCloseClick(it) }

            comboItemsRecyclerView.adapter = adapter
            // Lays the items out horizontally, in normal (not reversed) order.
            comboItemsRecyclerView.layoutManager = LinearLayoutManager(
                root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            x_2().b(comboItemsRecyclerView)
            comboItemsRecyclerView.h(SpacingItemDecoration(ContextCompat.c(requireContext(),
                2131034989)))
        }
    }

    override fun setupInsets() {
        super.setupInsets()
        // The list reacts to navigation-bar insets and the toolbar to status-bar insets.
        binding.comboItemsRecyclerView.applyInsetter {
            type(navigationBars = true) {
                d()
            }
        }
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                d()
            }
        }
    }
}
