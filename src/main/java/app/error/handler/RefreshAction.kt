/*
 * A single callback that the error screen invokes to retry loading.
 */
package app.error.handler

/** Reloads what failed, from the error screen's retry button. */
interface RefreshAction {
    fun refresh()
}
