package uimodel

/** Which banner the order screen shows: notifications, app rating, or none. */
enum class SettingsState { ENABLED, SHOW_RATE, NONE }
