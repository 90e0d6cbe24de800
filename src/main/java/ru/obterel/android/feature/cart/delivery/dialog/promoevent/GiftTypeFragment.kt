/*
 * Shows the gifts of one promo event in a vertical list and passes the user's choices to
 * GiftTypePresenter. create stores the event, and providePresenter later asks the presenter to
 * load the gifts. The presenter sends them back through showGifts. apply submits the choice, and a
 * successful submit reaches the parent fragment through notifyParentChanged.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import app.view.base.BaseFragment
import app.view.base.viewBinding
import ru.obterel.android.databinding.FragmentGiftTypeBinding
import di.BranoNexComponent
import entity.PromoEvent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import gift.GiftAdapter
import gift.GiftItem
import gift.GiftQuantityAdapter
import gift.GiftTypeView
import gift.PromoPickerListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R

class GiftTypeFragment : BaseFragment(), GiftTypeView, PromoPickerListener {

    override val layoutRes = R.layout.fragment_gift_type
    private val binding by viewBinding(FragmentGiftTypeBinding::bind)

    @InjectPresenter
    lateinit var presenter: GiftTypePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        getComponent(BranoNexComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@GiftTypeFragment.adapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    @ProvidePresenter
    fun providePresenter(): GiftTypePresenter {
        // promoEvent is set only by create. When it is null, no gifts are loaded.
        promoEvent?.let {
            presenter.loadGifts(it)
        }
        return presenter
    }

    private var promoEvent: PromoEvent? = null

    // A limit of one gift is chosen with a single-choice picker, otherwise by quantity
    private val adapter: ListAdapter<GiftItem, *> by lazy {
        // A missing event or condition counts as 0 and falls to the quantity adapter. The choice
        // is made once, when the adapter is first accessed.
        val limit = promoEvent?.condition?.quantity ?: 0
        if (limit == 1) GiftAdapter(presenter::pickerChangeState) else GiftQuantityAdapter(presenter::quantityChangeGift)
    }

    override fun showGifts(gifts: List<GiftItem>) {
        // A fresh copy is passed each time because the presenter sends the same list instance, and
        // ListAdapter skips diffing when it gets the same instance again.
        adapter.submitList(gifts.toMutableList())
    }

    override fun notifyParentChanged() {
        (parentFragment as? GiftTypeParent)?.onGiftTypeChanged()
    }

    override fun apply() {
        presenter.submit()
    }

    companion object {
        fun create(promoEvent: PromoEvent) = GiftTypeFragment().also {
            it.promoEvent = promoEvent
        }
    }
}
