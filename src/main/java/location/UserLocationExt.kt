package location

/** No place known: both coordinates are zero. */
fun UserLocation.isEmpty(): Boolean = latitude == 0.0 && longitude == 0.0
