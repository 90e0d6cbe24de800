/*
 * Shows a list of stop-list items with an OK and a Cancel button whose labels and actions depend
 * on which presenter callback arrives. showConfirm reports the choice straight to the caller's
 * result listener, while the other two modes send taps back to the presenter. The arguments bundle
 * supplies the title, items and button texts, which providePresenter feeds into presenter.setup.
 * The caller must set a result listener before onStart, or the dialog closes itself.
 */
package ru.obterel.android.view.dialog

import adapters.StopListAdapter
import app.view.base.BaseDialogFragment
import app.view.base.viewBinding
import databinding.FragmentStopListBinding
import di.BranoNexComponent
import di.ScreenComponent
import di.StopListComponent
import model.CartItemModel
import entity.StopListItem
import entity.StopListMessage
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.presenter.StopListPresenter
import views.StopListView

class StopListDialog : BaseDialogFragment(), StopListView {

    @Inject
    @InjectPresenter
    lateinit var presenter: StopListPresenter

    /**
     * The binding is valid only while the view exists, so the show callbacks must arrive after
     * onViewCreated.
     */
    private val binding: FragmentStopListBinding by viewBinding(FragmentStopListBinding::bind)
    private var resultListener: ((isOk: Boolean) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private val dialogHeight = 75

    /**
     * Created empty at construction, attached in setupViews and refilled by updateItems.
     */
    private var adapter = StopListAdapter(emptyList())

    override fun getLayoutId(): Int {
        return R.layout.fragment_stop_list
    }

    override fun showLoading(value: Boolean) {
        binding.loadingLayout.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showConfirm(
        items: List<StopListItem>,
        title: String,
        okText: String,
        cancelText: String
    ) {
        binding.okButton.text = okText
        binding.cancelButton.text = cancelText
        binding.okButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.VISIBLE
        binding.titleText.text = title

        // These taps rely on resultListener being set; onStart dismisses the dialog when it is
        // not.
        binding.okButton.setOnClickListener { resultListener!!.invoke(true) }
        binding.cancelButton.setOnClickListener { resultListener!!.invoke(false) }

        updateItems(items)
    }

    override fun showSelectableItems(items: List<StopListItem>) {
        binding.okButton.text = getString(R.string.selected_ok_button)
        binding.cancelButton.text = getString(R.string.selected_cancel_button)
        binding.okButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.VISIBLE
        // items[0] requires a non-empty list, since an empty one throws IndexOutOfBoundsException.
        // A null title on the first item falls back to a fixed string.
        binding.titleText.text = items[0].title ?: getString(R.string.selected_item_title)

        binding.okButton.setOnClickListener {
            // Positionally this is isRetry = true and isConfirm = false, matching the named call
            // below; cancel passes false for both.
            presenter.handleAction(true, false)
        }
        binding.cancelButton.setOnClickListener {
            presenter.handleAction(false, false)
        }
        updateItems(items)
    }

    override fun showItemsWithMessage(items: List<StopListItem>, mes: StopListMessage) {
        binding.okButton.setText(R.string.confirm)
        binding.cancelButton.setText(R.string.retry)
        binding.okButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.VISIBLE
        binding.titleText.text = mes.message

        binding.okButton.setOnClickListener {
            // Confirmation is tied to the message's id, not to any single item.
            presenter.confirmItem(mes.id)
        }
        binding.cancelButton.setOnClickListener {
            presenter.handleAction(isRetry = true, isConfirm = true)
        }

        updateItems(items)
    }

    override fun onFinished(isDoNavigate: Boolean) {
        // Passes the presenter's decision to the caller before closing.
        resultListener!!.invoke(isDoNavigate)
        dismiss()
    }

    override fun getPeekHeight(): Int {
        return dialogHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Components are tried in a fixed order: StopListComponent, then ScreenComponent, then
        // BranoNexComponent. If none is present, an IllegalStateException is thrown before
        // super.onCreate runs.
        if (hasComponent(StopListComponent::class.java)) {
            getComponent(StopListComponent::class.java).inject(this)
        } else if (hasComponent(ScreenComponent::class.java)) {
            getComponent(ScreenComponent::class.java).inject(this)
        } else if (hasComponent(BranoNexComponent::class.java)){
            getComponent(BranoNexComponent::class.java).inject(this)
        } else {
            throw IllegalStateException("Unknown component StopListDialog")
        }
        super.onCreate(savedInstanceState)
    }

    fun setResultListener(listener: (isOk: Boolean) -> Unit) {
        resultListener = listener
    }

    override fun onStart() {
        super.onStart()
        // The listener is a plain lambda and is not restored from saved state, so a dialog shown
        // without one is closed at once instead of waiting with no way to report.
        if (resultListener == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The dismiss listener runs before the base onDismiss.
        if (dismissListener != null) {
            dismissListener!!.invoke()
        }
        super.onDismiss(dialog)
    }

    @ProvidePresenter
    fun providePresenter(): StopListPresenter {
        // With no arguments, the presenter is returned without setup. With arguments, each of the
        // four keys must be present, or the !! throws NullPointerException. Every array element
        // must be a CartItemModel, or the cast throws.
        arguments?.let {
            val title = it.getString("ru.cybernevod.sushisell.STOP_LIST_TITLE")!!
            val items = it.getParcelableArray("ru.cybernevod.sushisell.STOP_LIST_ITEMS")!!.map { v -> v as CartItemModel }.toList()
            val okText = it.getString("ru.cybernevod.sushisell.CATALOG_STOP_LIST_OK")!!
            val cancelText = it.getString("ru.cybernevod.sushisell.STOP_LIST_CANCEL")!!

            presenter.setup(title, items, okText, cancelText)
        }
        return presenter
    }

    private fun setupViews() {

        binding.stopListRecycler.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is turned off so the list does not scroll on its own inside the
        // dialog's own scrolling.
        binding.stopListRecycler.isNestedScrollingEnabled = false

        binding.stopListRecycler.adapter = adapter
        val dialog = dialog
        // The dialog can be null here, in which case no key listener is installed.
        dialog?.setOnKeyListener(::isBackKey)
    }

    private fun updateItems(items: List<StopListItem>?) {
        // A null or empty list only hides the recycler; the adapter keeps whatever items it held
        // before.
        if (items.isNullOrEmpty()) {
            binding.stopListRecycler.visibility = View.GONE
        } else {
            binding.stopListRecycler.visibility = View.VISIBLE
            adapter.setItems(items)
        }
    }

    // Consumes the back key.
    private fun isBackKey(backAction: DialogInterface, keyCode: Int, event: KeyEvent) = keyCode == KeyEvent.KEYCODE_BACK

    companion object
}
