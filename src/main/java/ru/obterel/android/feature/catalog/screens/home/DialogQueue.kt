/*
 * Holds dialog actions in a list until start, then runs and empties it; the started flag alone
 * decides whether add runs an action or queues it.
 */
package ru.obterel.android.feature.catalog.screens.home

/**
 * The start-up dialogs of the home screen. Until start they wait, and start runs them by priority,
 * higher first; once started, an added dialog runs at once. pause holds later ones back again.
 */
class DialogQueue {
    private val actions = mutableListOf<Pair<Int, () -> Unit>>()
    private var started = false

    fun add(priority: Int = 0, action: () -> Unit) {
        if (started) {
            action()
        } else {
            actions.add(priority to action)
        }
    }

    fun start() {
        started = true
        // The sort is stable, so equal priorities keep their add order: add(0, a), add(5, b),
        // add(0, c) and then start runs b, a, c.
        val queued = actions.sortedByDescending { it.first }
        // The list is cleared before the actions run, so an action that adds another already sees
        // started and runs the new one at once.
        actions.clear()
        queued.forEach { it.second() }
    }

    fun pause() {
        started = false
    }

    fun isStarted(): Boolean = started
}
