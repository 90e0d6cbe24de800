package ru.obterel.android.model

import java.util.Date

/** The nearest pickup slot as the dialog shows it: the department's name, the time and the zone. */
data class DeliveryClosestSelfModel(val id: Int, val time: Date, val title: String?, val zone: Int)
