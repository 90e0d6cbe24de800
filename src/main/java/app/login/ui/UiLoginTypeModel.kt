/*
 * Wraps a LoginType with a mutable selected flag, and both count in equality.
 */
package app.login.ui

import auth.LoginType

data class UiLoginTypeModel(
    private val data: LoginType,
    var selected: Boolean
) {
    fun getData(): LoginType = data
}
