/*
 * Checks that the delivery-terms adapter turns each unreached delivery level into a card, and that
 * tapping a card reaches the adapter's callback. The card text states either the sum still missing
 * or the level's delivery price. Views are created and bound by hand inside a themed parent, so no
 * RecyclerView lays them out or recycles them.
 */
package adapters

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.R
import ru.obterel.android.feature.paid_delivery.DeliveryLevel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryTermsAdapterTest {

    @Test
    fun cardsTellWhatIsLeftToEachLevelAndTapOpensTheTerms() {
        var taps = 0
        // Every click increments taps, so the final count shows how many card taps reached the
        // callback.
        val adapter = DeliveryTermsAdapter { taps++ }
        val sum = 300.0
        // The cart screen passes only the levels the sum has not reached yet.
        val levels = listOf(DeliveryLevel(500.0, null), DeliveryLevel(1000.0, 199.0), DeliveryLevel(2000.0, 0.0))
            .filter { !it.isApplicable(sum) }
        adapter.update(levels, sum)

        // The theme wrapper makes the item layouts inflate against the app theme rather than the
        // bare application context.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            // Only the first card is clicked, which is why taps must end at 1.
            if (position == 0) holder.itemView.performClick()
            holder.itemView.findViewById<TextView>(R.id.textView27)?.text.toString()
        }

        // Worked numbers: 500 − 300 = 200 is left to the minimum order, and 2000 − 300 = 1 700 is
        // left to free delivery. The middle level carries a price of 199, so its card names its
        // threshold and price instead of a remainder. Amounts use a no-break space before the
        // rouble sign and as the thousands separator.
        assertEquals(
            listOf("До минимального заказа 200\u00a0₽", "От 1\u00a0000\u00a0₽ доставка 199\u00a0₽", "До бесплатной доставки 1\u00a0700\u00a0₽"),
            texts,
        )
        assertEquals(1, taps)
    }
}
