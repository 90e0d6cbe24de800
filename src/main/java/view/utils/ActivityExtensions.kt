/*
 * Takes the status bar height as the top of the window's visible display frame.
 */
package view.utils

import android.app.Activity
import android.graphics.Rect

fun Activity.getStatusBarHeight() = Rect().also(window.decorView::getWindowVisibleDisplayFrame).top
