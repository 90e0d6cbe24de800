/*
 * Bottom-sheet dialog that lists cart items under a title with two buttons. Its presenter picks
 * one of three modes: a stop-list removal prompt, an ingredient-change approval, or a plain
 * confirmation built from items passed in the arguments. The presenter comes from whichever of
 * three DI components is present and is then configured from the fragment arguments in
 * providePresenter. Button taps go to the presenter, which later calls onFinished; that hands the
 * result to the navigate listener and closes the dialog. The host must set that listener before
 * the dialog starts, or the dialog closes itself at once.
 */
package ru.obterel.android.feature.cart.details.dialogs.change_ingredients

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.base.viewBinding
import app.di.CartComponent
import app.di.MainComponent
import app.di.SelectDeliveryComponent
import stoplist.IngredientsAdapter
import stoplist.ChangeIngredientsView
import model.CartItem
import cartmodel.StopListMessage
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentStopListBinding
import ru.obterel.android.model.CartItemModel
import ru.obterel.android.view.base.BaseFullHeightBottomSheet

class ChangeIngredientsDialog : BaseFullHeightBottomSheet(), ChangeIngredientsView {

    companion object {}

    override val heightOffset: Int
    get() = dialogHeight
    private val dialogHeight = 75

    override val layoutResId
    get() = R.layout.fragment_stop_list

    private val binding by viewBinding(FragmentStopListBinding::bind)

    /**
     * Starts empty; showItems fills it once the presenter has picked a mode.
     */
    private val ingredientsAdapter = IngredientsAdapter(emptyList())

    /**
     * Set only through setOnNavigateListener. It is a plain field and not kept in the arguments,
     * so a recreated dialog has no listener (see onStart).
     */
    private var onNavigateListener: ((isNavigateToMenu: Boolean) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    @InjectPresenter
    lateinit var presenter: ChangeIngredientsPresenter

    /**
     * Returns the injected presenter itself rather than a new one, after passing it the four
     * argument values. With no arguments set, the presenter receives nothing and takes its
     * cart-driven path. Each key is read with !!, so a bundle that is present must hold all four.
     */
    @ProvidePresenter
    fun providePresenter(): ChangeIngredientsPresenter {
        return presenter.also { p ->
            arguments?.let {
                p.setArguments(
                        title = it.getString("ru.cybernevod.sushisell.CHANGE_INGREDIENTS_TITLE")!!,
                        items = it.getParcelableArray("ru.cybernevod.sushisell.CHANGE_INGREDIENTS_ITEMS")!!.map { it as CartItemModel }.toList(),
                        confirmText = it.getString("ru.cybernevod.sushisell.CHANGE_INGREDIENTS_OK")!!,
                        cancelText = it.getString("ru.cybernevod.sushisell.CHANGE_INGREDIENTS_CANCEL")!!
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is set by the time
        // providePresenter reads it. Components are tried in this order and the first one present
        // wins; with none, the dialog fails immediately.
        when {
            hasComponent(SelectDeliveryComponent::class.java) -> getComponent(SelectDeliveryComponent::class.java).inject(this)
            hasComponent(CartComponent::class.java) -> getComponent(CartComponent::class.java).inject(this)
            hasComponent(MainComponent::class.java) -> getComponent(MainComponent::class.java).inject(this)
            else -> throw IllegalStateException("Unknown component")
        }

        super.onCreate(savedInstanceState)
    }

    private fun setupRecycler() {
        binding.rvItems.layoutManager = LinearLayoutManager(activity)
        binding.rvItems.isNestedScrollingEnabled = false
        binding.rvItems.adapter = ingredientsAdapter

        // The back key is consumed so the dialog can only be closed by its buttons
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val listener = onNavigateListener
        // With no navigate listener there is nowhere to send the result, so the dialog closes
        // itself instead of showing.
        if (listener == null) dismiss()
    }

    private fun showItems(items: List<CartItem>?) {
        // A null or empty list hides the recycler; otherwise the items replace the adapter
        // contents.
        if (items.isNullOrEmpty()) {
            binding.rvItems.visibility = View.GONE
        } else {
            binding.rvItems.visibility = View.VISIBLE
            ingredientsAdapter.submitItems(items)
        }
    }

    /**
     * Called by the presenter after a successful approval or removal. The !! relies on onStart
     * having already closed any dialog without a listener.
     */
    override fun onFinished(isNavigateToMenu: Boolean) {
        onNavigateListener!!.invoke(isNavigateToMenu)
        dismiss()
    }

    override fun showApproval(items: List<CartItem>, message: StopListMessage) {
        binding.apply {
            btnConfirm.setText(R.string.change_ingredients_approval_label)
            btnCancel.setText(R.string.change_ingredients_remove_all)
            btnConfirm.visibility = View.VISIBLE
            btnCancel.visibility = View.VISIBLE

            tvTitle.text = message.text

            // Confirm approves the change for this message's ingredient. Cancel removes items with
            // both flags true, so the host navigates to the menu afterwards.
            btnConfirm.setOnClickListener {
                presenter.approveIngredientChange(message.ingredientId)
            }
            btnCancel.setOnClickListener { presenter.removeStopListItems(true, true) }
        }
        showItems(items)
    }

    override fun showConfirmation(items: MutableList<CartItem>, title: String, okText: String, cancelText: String) {
        binding.apply {
            btnConfirm.setText(okText)
            btnCancel.setText(cancelText)
            btnConfirm.visibility = View.VISIBLE
            btnCancel.visibility = View.VISIBLE

            tvTitle.text = title

            // These buttons pass the choice straight to the navigate listener, without going
            // through the presenter or closing the dialog.
            btnConfirm.setOnClickListener { onNavigateListener!!.invoke(true) }
            btnCancel.setOnClickListener { onNavigateListener!!.invoke(false) }
        }
        showItems(items)
    }

    override fun showRemoveItems(items: MutableList<CartItem>) {
        binding.apply {
            btnConfirm.setText(getString(R.string.stop_list_remove))
            btnCancel.setText(getString(R.string.stop_list_do_not_remove))
            btnConfirm.visibility = View.VISIBLE
            btnCancel.visibility = View.VISIBLE

            // The presenter calls this only with a non-empty list, so items[0] exists. Its stop
            // message, when present, becomes the title.
            tvTitle.text = items[0].stopMessage ?: getString(R.string.stop_list_title)

            // Remove navigates to the menu afterwards and keep does not. Neither one asks to
            // remove all items.
            btnConfirm.setOnClickListener {
                presenter.removeStopListItems(true, false)
            }
            btnCancel.setOnClickListener {
                presenter.removeStopListItems(false, false)
            }
        }
        showItems(items)
    }

    override fun showProgress(value: Boolean) {
        binding.progress.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setOnNavigateListener(listener: (isNavigateToMenu: Boolean) -> Unit) {
        onNavigateListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
    }
}
