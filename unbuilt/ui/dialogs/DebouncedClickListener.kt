package ui.dialogs

import android.view.View

/**
 * Обработчик нажатий, который пропускает нажатия, пришедшие раньше,
 * чем через [delayMillis] после предыдущего принятого, и передаёт
 * выбранную часть в [DeliveryTimeDialog.onPartClicked].
 */
class DebouncedClickListener(
    private val delayMillis: Long,
    private val host: DeliveryTimeDialog,
    private val listener: DeliveryTimeDialog.Part,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val time = System.currentTimeMillis()
        // Compares wall-clock time with the last accepted click; the first click always passes
        // because lastClickTime starts at 0, and a backward clock change can block clicks until
        // the delay passes again.
        if (time - lastClickTime > delayMillis) {
            lastClickTime = time
            host.onPartClicked(listener)
        }
    }
}
