package view.utils

/**
 * Callbacks come only from the insets listener installed by setKeyboardOverlapListener.
 */
abstract class KeyboardOverlapListener {

    /**
     * Метод, в который передаётся размер перекрываемой клавиатурой области
     */
    abstract fun onKeyboardOverlap(overlap: Int)

    /**
     * Метод, в который передаётся изменение состояния видимости клавиатуры
     */
    open fun onKeyboardVisibilityChanged(isVisible: Boolean) = Unit
}
