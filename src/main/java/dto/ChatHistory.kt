/*
 * Chat messages with a total count; date is a Long.
 */
package dto

data class ChatHistory(val messages: List<Message>, val total: Int) {
    data class Message(val id: String, val text: String?, val fileUrl: String?, val isOwn: Boolean, val date: Long)
}
