/*
 * The states of the chat connection, as a plain enum.
 */
package chat

enum class ChatStatus { CONNECTING, CONNECTED, FINISHED, DISCONNECTED }
