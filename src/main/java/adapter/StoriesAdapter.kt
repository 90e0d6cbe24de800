/*
 * Builds story tiles in code, each a square image above a title, and binds every story's banner
 * image and title. A story without a banner is titled with the year review once setBrivoNoYear has
 * supplied a year. Taps report the tile's current adapter position, not the position it had at
 * bind time.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import images.ImageLoader
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.Story

/** The stories row of the catalog header; a tap gives the index of the story. */
class StoriesAdapter(
    private val onClick: (index: Int) -> Unit
) : ListAdapter<Story, StoriesAdapter.StoryViewHolder>(DIFF) {

    /**
     * Null until setBrivoNoYear is called; while it is null, every story keeps its own title.
     */
    private var brivoNoYear: Int? = null

    /** The year the year-review story is titled with. */
    fun setBrivoNoYear(year: Int) {
        // The year is only read during binding, and nothing is notified here, so tiles that are
        // already bound keep their title until they are bound again.
        brivoNoYear = year
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // STORY_SIZE_PX is raw pixels, not dp, so the tile's size on screen changes with
            // density.
            layoutParams = RecyclerView.LayoutParams(STORY_SIZE_PX, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val image = ImageView(parent.context)
        val title = TextView(parent.context)
        container.addView(image, LinearLayout.LayoutParams(STORY_SIZE_PX, STORY_SIZE_PX))
        container.addView(title)
        return StoryViewHolder(container, image, title)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val story = getItem(position)
        val year = brivoNoYear
        // The year review has no banner; it is titled with its year.
        holder.title.text = if (story.banner == null && year != null) {
            holder.itemView.context.getString(R.string.home_year_review, year)
        } else {
            story.title
        }
        ImageLoader.load(holder.image, story.banner?.image)
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onClick(current)
        }
    }

    class StoryViewHolder(view: LinearLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(view)

    private companion object {
        const val STORY_SIZE_PX = 180

        val DIFF = object : DiffUtil.ItemCallback<Story>() {
            // Two stories are the same item when their banner ids match (two missing banners count
            // as equal) and their titles match.
            override fun areItemsTheSame(oldItem: Story, newItem: Story) = oldItem.banner?.id == newItem.banner?.id && oldItem.title == newItem.title
            override fun areContentsTheSame(oldItem: Story, newItem: Story) = oldItem == newItem
        }
    }
}
