/*
 * Room id, token and user id for a chat, all of them nullable.
 */
package chatstart

data class ChatInfo(val roomId: String?, val token: String?, val userId: String?)
