/*
 * Shows a catalog item's tags as a vertical list in a bottom sheet. newInstance stores the item id
 * in the arguments, and providePresenter reads it and hands it to the injected presenter. That
 * presenter loads the tags when the view first attaches and pushes them through showTags into the
 * adapter.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.base.viewBinding
import app.di.MainComponent
import model.TagItem
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogTagsBinding
import ru.obterel.android.view.base.BaseBottomSheet
import tags.TagsAdapter
import tags.TagsView

class TagsDialog : BaseBottomSheet(), TagsView {
    private val binding by viewBinding(DialogTagsBinding::bind)

    /**
     * The injected instance is the one Moxy uses, since providePresenter returns this field.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: TagsDialogPresenter

    private val adapter by lazy { TagsAdapter() }

    @ProvidePresenter
    fun providePresenter(): TagsDialogPresenter {
        // Without arguments, setItemId is skipped and the presenter keeps its own default id. A
        // missing key gives Int.MIN_VALUE.
        arguments?.let {
            val itemId = it.getInt(EXTRA_ID_ITEM, Int.MIN_VALUE)
            presenter.setItemId(itemId)
        }
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is set before Moxy can call
        // providePresenter.
        getComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    override val layoutResId: Int? = R.layout.dialog_tags

    override fun showTags(tags: List<TagItem>) {
        adapter.setTags(tags)
    }

    companion object {
        private const val EXTRA_ID_ITEM = "TagsDialog.EXTRA_ID_ITEM"

        fun newInstance(itemId: Int): TagsDialog {
            val dialog = TagsDialog()
            val arguments = Bundle()
            arguments.putInt(EXTRA_ID_ITEM, itemId)
            dialog.arguments = arguments
            return dialog
        }
    }


}
