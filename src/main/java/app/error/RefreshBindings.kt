/*
 * Adapts a lambda into a RefreshAction whose refresh() calls that lambda each time.
 */
package app.error

import app.error.handler.RefreshAction

fun ErrorStateViewModel.bindRefresh(refreshFromOutside: () -> Unit): RefreshAction {
    return object : RefreshAction {
        override fun refresh() {
            refreshFromOutside()
        }
    }
}
