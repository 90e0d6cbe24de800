package chat

/** The support chat session kept between launches. */
data class ChatInfo(val roomId: String?, val token: String?, val userId: String?)
