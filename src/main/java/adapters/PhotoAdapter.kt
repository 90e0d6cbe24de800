/*
 * Shows feedback photos in a row, each with a remove button. A tap on the button only reports the
 * photo's id to the listener. The list changes only when removePhoto or setItems is called, and
 * each of them swaps in a new list and rebinds every row. ItemSpacingDecoration puts space between
 * neighbouring photos.
 */
package adapters

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import model.FeedbackModel
import ru.obterel.android.R

/** The photos attached to a suggestion, each with a button that takes it off. */
class PhotoAdapter private constructor() : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    fun interface OnPhotoRemoveListener {
        fun onPhotoRemove(photoId: Int)
    }

    private var items: List<FeedbackModel.Photo> = emptyList()
    /**
     * Null until it is set; taps on remove buttons do nothing before then.
     */
    private var onPhotoRemoveListener: OnPhotoRemoveListener? = null

    fun setItems(items: List<FeedbackModel.Photo>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setModel(model: FeedbackModel) = setItems(model.photos)

    /**
     * The ids come back in display order.
     */
    fun getPhotoIds(): List<Int> = items.map { it.id }

    /**
     * Removing an id that is not in the list leaves the list unchanged but still rebinds; the
     * listener is not called.
     */
    fun removePhoto(photoId: Int) = setItems(items.filterNot { it.id == photoId })

    fun setOnPhotoRemoveListener(listener: OnPhotoRemoveListener) {
        onPhotoRemoveListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = items[position]
        holder.photo.setImageURI(photo.uri)
        holder.remove.setOnClickListener { onPhotoRemoveListener?.onPhotoRemove(photo.id) }
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout must contain both ids, or creating the holder throws.
         */
        val photo: ImageView = view.findViewById(R.id.photo)!!
        val remove: View = view.findViewById(R.id.removePhoto)!!
    }

    /** [spacingDp] between neighbouring photos. */
    class ItemSpacingDecoration(spacingDp: Int, context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Converts dp to pixels, e.g. 8dp at density 2.5 gives 20px.
         */
        private val spacing = (spacingDp * context.resources.displayMetrics.density).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only items after the first get a left gap, so the row starts flush; a view with no
            // adapter position (-1) gets no gap.
            if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
        }
    }

    companion object {
        /**
         * This is the only way to create the adapter, because the constructor is private.
         */
        fun create() = PhotoAdapter()
    }
}
