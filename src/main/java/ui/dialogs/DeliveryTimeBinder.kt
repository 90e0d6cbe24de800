package ui.dialogs

import android.view.View
import ru.obterel.android.databinding.ModalDeliveryTimeBinding

/**
 * Создаёт [ModalDeliveryTimeBinding] для корневого View окна времени доставки.
 */
object DeliveryTimeBinder : (View) -> ModalDeliveryTimeBinding {
    /**
     * Lets the binding factory be passed as a function value without a lambda.
     */
    override fun invoke(view: View): ModalDeliveryTimeBinding = ModalDeliveryTimeBinding.bind(view)
}
