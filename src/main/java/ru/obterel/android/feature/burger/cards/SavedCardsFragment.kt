/*
 * Lists the user's saved bank cards as plain text rows, one card name per row. The presenter
 * drives the screen through CardsView. showCards fills the adapter and hides the placeholder,
 * showEmptyState clears the adapter and shows the placeholder, and setActive enables or disables
 * the list.
 */
package ru.obterel.android.feature.burger.cards

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.MainComponent
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import cards.CardsView
import model.User
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentSavedCardsBinding
import javax.inject.Inject

/**
 * The bank cards the user saved for payments.
 */
class SavedCardsFragment : BaseFragment2(), CardsView {

    private val binding by viewBinding(FragmentSavedCardsBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: SavedCardsPresenter

    /**
     * Created once per fragment and attached to each new recycler in onViewCreated.
     */
    private val adapter = CardsAdapter()

    override val layoutId: Int? = R.layout.fragment_saved_cards

    @ProvidePresenter
    fun providePresenter(): SavedCardsPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter hands Moxy the lateinit
        // presenter, which throws if it is read unset.
        requireComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { mainRouter.exit() }
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    override fun showCards(cards: List<User.UserCard>) {
        adapter.submit(cards)
        binding.empty.isVisible = false
    }

    override fun showEmptyState() {
        // The adapter is emptied too, so rows from an earlier showCards are not left under the
        // placeholder.
        adapter.submit(emptyList())
        binding.empty.isVisible = true
    }

    override fun setActive(isActive: Boolean) {
        // Only the recycler's enabled flag changes; its rows and their contents stay as they are.
        binding.recycler.isEnabled = isActive
    }

    override fun setRefreshing(refreshing: Boolean) {}

    private class CardsAdapter : RecyclerView.Adapter<CardsAdapter.Holder>() {

        private var items: List<User.UserCard> = emptyList()

        fun submit(cards: List<User.UserCard>) {
            items = cards
            // Every row is redrawn, since there is no per-item diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // This is 16 dp in pixels, truncated: density 1.5 gives 24 px, and density 2.625 gives
            // 42 px.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            return Holder(TextView(parent.context).apply {
                // RecyclerView.LayoutParams are set here because the row is built in code rather
                // than inflated with the parent.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            })
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.view.text = items[position].name
        }

        class Holder(val view: TextView) : RecyclerView.ViewHolder(view)
    }
}
