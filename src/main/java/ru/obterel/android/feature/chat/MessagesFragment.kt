/*
 * Builds the chat screen on a layout that holds two empty-state panels, a scrolled message column,
 * an input and a send button. loadHistory first connects the chat and then fetches the newest
 * HISTORY_COUNT messages. sendMessage sends the text and then fetches the same page again. Both
 * results go through showHistory, which rebuilds the whole column. Subscriptions go into the base
 * fragment's disposables.
 */
package ru.obterel.android.feature.chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.repository2.ChatRepository
import app.view.base.BaseFragment2
import chat.ChatMessage
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import model.ChatHistory
import ru.obterel.android.R
import ru.obterel.android.databinding.LayoutEmptyChatBinding
import ru.obterel.android.databinding.LayoutEmptyMessageBinding
import rx.applySchedulers

/**
 * The support chat: shows the chat history and sends the typed message, then shows the history
 * again.
 */
class MessagesFragment : BaseFragment2() {

    override val layoutId: Int? get() = R.layout.fragment_messages

    /**
     * The repository is looked up through the injector again on every access.
     */
    private val repository: ChatRepository get() = obterelApplication.injector!!.getChatRepository()

    /**
     * Set in onViewCreated before loadHistory runs, so every result handler finds it set.
     */
    private lateinit var emptyChat: LayoutEmptyChatBinding
    private lateinit var emptyMessage: LayoutEmptyMessageBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyChat = LayoutEmptyChatBinding.bind(view.requireViewById(R.id.emptyChatLayout))
        emptyChat.messageText.setText(R.string.chat_empty_text)
        emptyChat.actionButton.visibility = View.GONE
        emptyMessage = LayoutEmptyMessageBinding.bind(view.requireViewById(R.id.emptyMessageLayout))
        emptyMessage.messageText.setText(R.string.chat_error_text)
        emptyMessage.actionButton.setText(R.string.chat_retry)
        // Retry repeats the whole load, including connecting the chat.
        emptyMessage.actionButton.setOnClickListener { loadHistory() }
        view.requireViewById<Button>(R.id.sendButton).setOnClickListener { sendMessage() }
        loadHistory()
    }

    private fun loadHistory() {
        // andThen asks for the history only after connectChat completes; a failure at either step
        // goes to showLoadError.
        repository.connectChat()
            .andThen(repository.getChatHistory(HISTORY_COUNT, 0))
            .applySchedulers()
            .subscribeBy({ showLoadError() }, ::showHistory)
            .addTo(disposables)
    }

    private fun sendMessage() {
        val input = requireView().requireViewById<EditText>(R.id.messageInput)
        val text = input.text.toString().trim()
        // The text is trimmed, so input made only of spaces sends nothing.
        if (text.isEmpty()) return
        repository.sendMessage(text)
            .andThen(repository.getChatHistory(HISTORY_COUNT, 0))
            .applySchedulers()
            .subscribeBy(::handleError) {
                input.text.clear()
                showHistory(it)
            }
            .addTo(disposables)
    }

    private fun showLoadError() {
        // A result that comes after the view is gone is dropped.
        val view = view ?: return
        view.requireViewById<LinearLayout>(R.id.messagesList).removeAllViews()
        emptyChat.root.visibility = View.GONE
        emptyMessage.root.visibility = View.VISIBLE
    }

    private fun showHistory(history: ChatHistory) {
        val view = view ?: return
        emptyMessage.root.visibility = View.GONE
        // The "no messages" panel shows only when the history is empty; the error panel is always
        // hidden here.
        emptyChat.root.visibility = if (history.messages.isEmpty()) View.VISIBLE else View.GONE
        val list = view.requireViewById<LinearLayout>(R.id.messagesList)
        list.removeAllViews()
        // Oldest messages go at the top; the column is cleared first, so each load replaces the
        // previous one.
        history.messages.sortedBy { it.date }.forEach { list.addView(messageView(it)) }
        val scroll = view.requireViewById<ScrollView>(R.id.messagesScroll)
        // Posting waits until the new rows are laid out, so the scroll reaches the real bottom.
        scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
    }

    private fun messageView(message: ChatMessage) = TextView(requireContext()).apply {
        // A message without text shows its file URL instead.
        text = message.text ?: message.fileUrl
        // Own messages are aligned to the end and the others to the start.
        gravity = if (message.isOwn) Gravity.END else Gravity.START
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    companion object {
        /**
         * Each load asks for this many messages, starting at offset 0.
         */
        private const val HISTORY_COUNT = 50
    }
}
