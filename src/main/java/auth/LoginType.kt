package auth

/** A way to receive the login code. */
enum class LoginType { C, F, I, O, P, S, T, W }
