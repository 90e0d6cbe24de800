package app.login.ui

import com.github.terrakok.cicerone.NavigatorHolder

/** The navigator holder of the login flow, kept apart from the activity's. */
class LoginHolder(holder: NavigatorHolder) : NavigatorHolder by holder
