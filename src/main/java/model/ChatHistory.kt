/*
 * Holds chat messages together with the total count the server reports.
 */
package model

import chat.ChatMessage

data class ChatHistory(val messages: List<ChatMessage>, val total: Int)
