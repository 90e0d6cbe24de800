/*
 * Opens the order screen for one order number. launch puts the number into the intent as an extra.
 * On first creation, onCreate reads it back and gives it to the router as the new root screen.
 */
package ru.obterel.android.feature.courier

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation.Screens
import ru.obterel.android.view.base.BaseActivity

class CourierPositionActivity: BaseActivity() {
    companion object Launcher {
        fun launch(context: Context, orderNumber: String) {
            val intent = Intent(context, CourierPositionActivity::class.java)
            intent.putExtra("ARG_ORDER_NUMBER", orderNumber)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on first creation, so recreating the activity does not call newRootScreen
        // again. A missing extra becomes an empty order number.
        if (savedInstanceState == null) {
            mainRouter.newRootScreen(Screens.orderDetailsScreen(
                intent.getStringExtra("ARG_ORDER_NUMBER") ?: ""
            ))
        }
    }
}
