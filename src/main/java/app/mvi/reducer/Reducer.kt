/*
 * A fun interface, so a reducer can be written as a lambda.
 */
package app.mvi.reducer

/** Computes the next state from an action and the current state. */
fun interface Reducer<A, S> {
    fun reduce(action: A, state: S): S
}
