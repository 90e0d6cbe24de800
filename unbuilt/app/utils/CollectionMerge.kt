/*
 * Holds two collection helpers: merge unions two collections, and nonEmptyScopes copies scopes
 * into a ScopeList while dropping null and Scope.Empty entries.
 */
package app.utils

import collections.ScopeList
import scopes.Scope

// Adds to oldCollection in place when it already is a LinkedHashSet, otherwise copies it
fun <T> merge(oldCollection: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // With nothing to add, oldCollection comes back as is, even when it is null; this is the only
    // case in which the result is null.
    if (collection.isEmpty()) return oldCollection
    // collection is returned itself, not copied into a set, so any duplicates in it stay.
    if (oldCollection == null) return collection
    if (oldCollection is LinkedHashSet<T>) {
        oldCollection.addAll(collection)
        return oldCollection
    }
    // Example: old listOf(1, 2, 2) and new listOf(2, 3) give the set [1, 2, 3], in first-seen
    // order.
    val result = LinkedHashSet(oldCollection)
    result.addAll(collection)
    return result
}

fun nonEmptyScopes(scopes: Iterable<Scope?>): ScopeList<Scope> = ScopeList<Scope>().also {
    // Scope.Empty is matched by identity (!==), so only that exact instance is dropped, and the
    // others are added in iteration order.
    scopes.forEach { element ->
        if (element != null && element !== Scope.Empty) {
            it.add(element)
        }
    }
}
