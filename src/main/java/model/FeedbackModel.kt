/*
 * An immutable list of attached photos, each pairing a server id with its Uri.
 */
package model

import android.net.Uri

/** The photos attached to a suggestion so far: the server's id of each and where it was picked. */
data class FeedbackModel(val photos: List<Photo>) {
    data class Photo(val id: Int, val uri: Uri)
}
