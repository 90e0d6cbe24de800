/*
 * Collects the classic Android views of the product card: a photo pager with a dot indicator, a
 * collapsing section, nutrition and composition text, the replacement radio group, the rating
 * tooltip body and three tooltip factories. Each view builds its children in code and is filled by
 * setters; none holds data beyond what its last setter was given. The tooltip factories create
 * Balloon instances bound to a lifecycle.
 */
package ru.obterel.android.feature.catalog.screens.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import images.ImageLoader
import ru.obterel.android.R
import utils.BalloonFactory

/** The photo gallery of the product card, one full-width photo a page. */
class CatalogItemPhotosAdapter : RecyclerView.Adapter<CatalogItemPhotosAdapter.PhotoViewHolder>() {

    private var photos: List<String> = emptyList()

    fun setPhotos(photos: List<String>) {
        this.photos = photos
        // The whole list is redrawn on every set.
        notifyDataSetChanged()
    }

    override fun getItemCount() = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // Each page fills the list's whole size and starts with the placeholder.
        val view = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.ic_placeholder)
        }
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Holders are reused, so the placeholder is set again before loading. An empty photo
        // string loads nothing and keeps the placeholder.
        holder.image.setImageResource(R.drawable.ic_placeholder)
        photos[position].takeIf { it.isNotEmpty() }?.let { ImageLoader.load(holder.image, it) }
    }

    class PhotoViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}

/** Dots under a paged horizontal list, the current page filled. */
class PagerIndicatorDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A dot radius of 3 dp, read from the system display density.
     */
    private val radius = 3f * android.content.res.Resources.getSystem().displayMetrics.density

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        // One photo or none draws no dots.
        if (count < 2) return
        // The filled dot follows the first visible page, so it moves only once the previous page
        // has fully scrolled away. Layout managers other than LinearLayoutManager fall back to
        // page 0.
        val current = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val step = radius * 4
        // Dots are centred. A width of 1080 px at density 3 gives radius 9 and step 36, so three
        // dots sit at x 504, 540 and 576.
        val startX = (parent.width - step * (count - 1)) / 2f
        // Drawn four radii above the bottom edge, over the photos.
        val y = parent.height - radius * 4
        for (i in 0 until count) {
            paint.color = if (i == current) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt()
            canvas.drawCircle(startX + i * step, y, radius, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No space is reserved, so the dots overlay the pages.
        outRect.setEmpty()
    }
}

/** A bar with a title (and a count) that opens and closes the views placed under it. */
class CollapsibleBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val bar = TextView(context).apply {
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(context.getColor(R.color.dalterel_on_surface_primary))
    }
    private var title: CharSequence = ""
    private var count = 0
    private var expanded = false
    private var onBarClick: (() -> Unit)? = null

    /**
     * The bar is inserted at index 0, so views from layout XML or later addView calls follow it
     * and count as content.
     */
    init {
        orientation = VERTICAL
        addView(bar, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The listener runs before the toggle, so it sees the state the bar had when tapped.
        bar.setOnClickListener {
            onBarClick?.invoke()
            if (expanded) collapse() else expand()
        }
    }

    /**
     * Inflated children exist only from this point, and the layout starts collapsed, so they are
     * hidden here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateContent()
    }

    fun setOnBarClickListener(listener: () -> Unit) {
        onBarClick = listener
    }

    fun setTitle(title: CharSequence) {
        this.title = title
        updateBar()
    }

    fun setCount(count: Int) {
        this.count = count
        updateBar()
    }

    fun expand() {
        expanded = true
        updateContent()
    }

    fun collapse() {
        expanded = false
        updateContent()
    }

    private fun updateBar() {
        // The count shows only when positive. Title Sauces with count 2 reads "Sauces (2)"; with
        // count 0 it reads just "Sauces".
        bar.text = if (count > 0) "$title ($count)" else title
    }

    private fun updateContent() {
        // Starts at 1 so the bar itself stays visible.
        for (i in 1 until childCount) {
            getChildAt(i).visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }
}

/** Nutrition facts per 100 g and per portion, and the composition, of a product. */
class DalterelNutrientsAndConsistView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    data class Model(
        val proteins: String?,
        val fats: String?,
        val carbohydrates: String?,
        val calories: String?,
        val proteinsPerPortion: String?,
        val fatsPerPortion: String?,
        val carbohydratesPerPortion: String?,
        val caloriesPerPortion: String?,
        val composition: String,
        val weight: String?,
    ) {
        /**
         * Only the per-100 g values are checked, so per-portion values alone leave the block
         * hidden.
         */
        val hasNutrients: Boolean
            get() = listOf(proteins, fats, carbohydrates, calories).any { !it.isNullOrBlank() }
    }

    private val nutrients = TextView(context)
    private val composition = TextView(context)

    init {
        orientation = VERTICAL
        addView(nutrients)
        addView(composition)
    }

    fun setModel(model: Model) {
        nutrients.visibility = if (model.hasNutrients) View.VISIBLE else View.GONE
        // Writes one line per nutrient: the per-100 g value, then the per-portion value. A missing
        // value prints as empty, for example "label: 5 / ".
        nutrients.text = listOf(
            context.getString(R.string.cart_item_proteins) to (model.proteins to model.proteinsPerPortion),
            context.getString(R.string.cart_item_fats) to (model.fats to model.fatsPerPortion),
            context.getString(R.string.cart_item_carbohydrates) to (model.carbohydrates to model.carbohydratesPerPortion),
            context.getString(R.string.cart_item_calories) to (model.calories to model.caloriesPerPortion),
        ).joinToString("\n") { (name, values) -> "$name: ${values.first.orEmpty()} / ${values.second.orEmpty()}" }
        // Composition hides when it is empty; the weight is not shown in this view.
        composition.visibility = if (model.composition.isEmpty()) View.GONE else View.VISIBLE
        composition.text = model.composition
    }
}

/** One-of choice that replaces the product (its size or portion); each option shows its price. */
class DalterelReplacementModifier @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    data class Item(val id: Int, val name: String, val price: String)

    private var listener: ((Int) -> Unit)? = null

    /**
     * clearCheck reports NO_ID, which is not passed on, so only a real choice reaches the
     * listener.
     */
    init {
        orientation = HORIZONTAL
        setOnCheckedChangeListener { _, checkedId -> if (checkedId != View.NO_ID) listener?.invoke(checkedId) }
    }

    /**
     * Option ids become the radio view ids, which check and the listener use.
     */
    fun setItems(items: List<Item>, selectedId: Int?) {
        for (item in items) {
            addView(RadioButton(context).apply {
                id = item.id
                text = "${item.name}\n${item.price}"
                gravity = Gravity.CENTER
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The group still holds the id checked before its radios were rebuilt, and check() skips that id.
        clearCheck()
        // A null selection leaves nothing checked. Checking an id here also fires the listener
        // with that id.
        selectedId?.let(::check)
    }

    /** A required choice not made: the options show in the error colour until the radios are set again. */
    fun setError(isError: Boolean) {
        // Every child is treated as a RadioButton.
        for (i in 0 until childCount) (getChildAt(i) as RadioButton).setTextColor(
            context.getColor(if (isError) R.color.productcard_error else R.color.dalterel_on_surface_primary))
    }

    fun setOnChangeCheckedListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Enables or disables each option together with the group.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }
}

/** The rating breakdown shown in a tooltip: reviews per star and a close cross. */
class RatingCatalogItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** [distribution] counts the reviews from five stars down to one. */
    data class Score(val count: Int, val distribution: List<Int>)

    private val cross = TextView(context).apply { text = "✕"; gravity = Gravity.END }
    private val lines = TextView(context)

    init {
        orientation = VERTICAL
        addView(cross, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(lines)
    }

    fun setScore(score: Score) {
        // Lists five stars first: [10, 4, 1, 0, 2] gives lines from "5 ★ 10" down to "1 ★ 2". The
        // total count is not shown.
        lines.text = score.distribution.withIndex().joinToString("\n") { (index, count) -> "${5 - index} ★  $count" }
    }

    fun setOnCrossClickListener(listener: () -> Unit) {
        cross.setOnClickListener { listener() }
    }
}

class DiscountSelfTooltipFactory : Balloon.Factory() {
    /**
     * Without a passed owner, the context itself must be a LifecycleOwner, or the cast throws.
     */
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon =
        BalloonFactory.createBalloonWithText(context, lifecycle ?: context as LifecycleOwner, context.getString(R.string.cart_item_discount_tooltip))
}

class NewItemTooltipFactory : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon =
        BalloonFactory.createBalloonWithText(context, lifecycle ?: context as LifecycleOwner, context.getString(R.string.cart_item_new_tooltip))
}

/**
 * Builds the balloon from the rating tooltip layout, bound to the given owner, which may be null.
 */
class RatingCatalogItemFactory : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon =
        Balloon.Builder(context)
            .setLayout(R.layout.tooltip_rating_catalog_item)
            .setLifecycleOwner(lifecycle)
            .build()
}
