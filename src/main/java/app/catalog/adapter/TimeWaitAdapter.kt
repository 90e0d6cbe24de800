/*
 * Wraps a TimeWaiter as a function type, so callers can write gate { action }.
 */
package app.catalog.adapter

import utils.TimeWaiter

/** Passes each action through [TimeWaiter.timeWaitDecorator]. */
class TimeWaitAdapter(private val receiver: TimeWaiter) : (() -> Unit) -> Unit {
    override fun invoke(block: () -> Unit) {
        return receiver.timeWaitDecorator(block)
    }
}
