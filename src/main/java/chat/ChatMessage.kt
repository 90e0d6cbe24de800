/*
 * A chat message with optional text and file URL; isOwn marks the user's own.
 */
package chat

data class ChatMessage(val id: String, val text: String?, val fileUrl: String?, val isOwn: Boolean, val date: Long)
