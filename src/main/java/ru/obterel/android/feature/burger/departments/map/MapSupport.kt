/*
 * Support code for the restaurants map: a check for an unknown user location, a great-circle
 * distance returned as text, a size scale for design-system text, and a builder for restaurant
 * tags. The builder's setters only store values in its fields. build runs the caller's block first
 * and then makes the tag, so the block is where the setters belong.
 */
package ru.obterel.android.feature.burger.departments.map

import android.content.Context
import android.view.View
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import location.UserLocation
import ru.obterel.android.view.component.design_system.DalterelTag

/** Whether no location is known, or the known one is the empty 0,0 point. */
@OptIn(ExperimentalContracts::class)
fun UserLocation?.isNullOrEmpty(): Boolean {
    // The contract lets callers treat the receiver as non-null after a false result, with no extra
    // null check.
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || (latitude == 0.0 && longitude == 0.0)
}

/** The distance in kilometres between two points on the Earth, rounded to one decimal. */
object DistanceCalculator {
    private const val EARTH_RADIUS_KM = 6371.0

    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): String {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        // This is the haversine term; atan2 of its roots gives the central angle, which the radius
        // turns into kilometres.
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        // Example: from 0,0 to 1,0 gives a ≈ 7.6e-5 and about 111.2 km, returned as "111.2".
        // Locale.US keeps a dot as the decimal separator.
        return String.format(java.util.Locale.US, "%.1f", EARTH_RADIUS_KM * 2 * atan2(sqrt(a), sqrt(1 - a)))
    }
}

/** Sizes of the design system's components. */
object DsStyle {
    enum class Size(val textSizeSp: Float) { XS(12f) }
}

/** Builds a restaurant tag: its title with its icon before it. */
class InfoTagViewBuilder {
    private var title: String = ""
    /**
     * 0 stands for no drawable when passed to setCompoundDrawablesRelativeWithIntrinsicBounds, so
     * a null icon shows no icon.
     */
    private var icon: Int = 0
    private var size: DsStyle.Size? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setIcon(icon: Int?) {
        this.icon = icon ?: 0
    }

    fun setSize(size: DsStyle.Size) {
        this.size = size
    }

    fun build(context: Context, block: InfoTagViewBuilder.() -> Unit): View {
        // The block fills the fields before they are read, so calls made inside it take effect.
        block()
        return DalterelTag(context, null).apply {
            text = title
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            // With no size set, the tag keeps its own default text size.
            size?.let { textSize = it.textSizeSp }
        }
    }
}
