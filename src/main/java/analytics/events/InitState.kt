/*
 * Two initialization states: not initialized, or initialized with a time.
 */
package analytics.events

interface InitState {
    data object NotInitialized : InitState
    /**
     * Initialized is a plain class, so two instances are equal only when they are the same object.
     */
    class Initialized(
        val initTime : Long
    ) : InitState
}
