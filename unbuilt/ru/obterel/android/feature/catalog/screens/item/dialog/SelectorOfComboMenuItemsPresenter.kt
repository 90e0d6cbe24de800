/*
 * Holds the combo modifiers and group title for the selector and pushes them to the view.
 * setModels must run before the first view attach, because onFirstViewAttach renders whatever is
 * stored at that moment. A tap flips the matching model's selection, re-renders the list, then
 * reports the tap to the view.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import model.ComboModifierModel
import moxy.InjectViewState
import selector.SelectorView
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class SelectorOfComboMenuItemsPresenter: BasePresenter<SelectorView>() {

    private var comboModels = listOf<ComboModifierModel>()
    private var groupTitle = ""

    /**
     * Matches by id, not by identity. If no id matches, nothing flips, but the list is still
     * re-rendered. Other selected models stay selected.
     */
    private fun toggleModifier(comboModifier: ComboModifierModel) {
        val desired =
            comboModels.find { modifier -> modifier.id() == comboModifier.id() }

        desired?.setSelected(desired.isSelected().not())
        viewState.showComboModifiers(
            comboModels,
            groupTitle,
        )
    }

    fun setModels(comboModels: List<ComboModifierModel>, groupTitle: String) {
        this.comboModels = comboModels
        this.groupTitle = groupTitle
    }

    fun selectModifier(
        comboModifier: ComboModifierModel,
        event: CartItemPresenter.CartItemActions.ModifierSelectedEvent
    ) {
        // Toggling comes first, so the models are already updated when the view is told of the
        // selection.
        toggleModifier(comboModifier)
        viewState.onComboModifierSelected(comboModifier, event)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showComboModifiers(comboModels, groupTitle)
    }
}
