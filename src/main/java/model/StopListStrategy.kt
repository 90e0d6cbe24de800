package model

/** What the server does with out-of-stock items on checkout. */
enum class StopListStrategy { FAIL, CHECK, REMOVE }
