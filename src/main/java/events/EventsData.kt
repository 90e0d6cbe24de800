/*
 * Serializable carrier of a list of event names.
 */
package events

import java.io.Serializable

data class EventsData(val events: List<String>) : Serializable
