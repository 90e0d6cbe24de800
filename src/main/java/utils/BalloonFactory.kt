package utils

import android.content.Context
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import compat.ContextColors
import ru.obterel.android.R

/**
 * Фабрика для создания балунов (тултипов) с единым стилем во всем приложении.
 */
object BalloonFactory {

    /**
     * Создает балун с текстом из ресурса.
     *
     * @param context Контекст для ресурсов
     * @param lifecycle Владелец жизненного цикла
     * @param stringId ID строкового ресурса
     * @return Настроенный Balloon
     */
    fun createBalloon(
        context: Context,
        lifecycle: LifecycleOwner,
        stringId: Int
    ): Balloon {
        // Resolving the resource here keeps a single styling path in createBalloonWithText.
        val text = context.getString(stringId)
        return createBalloonWithText(context, lifecycle, text)
    }

    /**
     * Создает балун с текстом.
     *
     * @param context Контекст для ресурсов
     * @param lifecycle Владелец жизненного цикла
     * @param text Текст для отображения
     * @return Настроенный Balloon
     */
    fun createBalloonWithText(
        context: Context,
        lifecycle: LifecycleOwner,
        text: String
    ): Balloon {
        // All balloons share this style. The arrow follows the anchor for both orientation and
        // position.
        val builder = Balloon.Builder(context)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setPaddingResource(R.dimen.padding_16)
            .setMarginHorizontalResource(R.dimen.margin_8)
            .setBackgroundColorResource(R.color.black)
            .setCornerRadiusResource(R.dimen.radius_16)
            .setText(text)
            .setTextColorResource(R.color.white)
            .setTextTypeface(Typeface.DEFAULT_BOLD)
            .setTextSizeResource(R.dimen.text16)
            .setIsVisibleArrow(true)
            .setArrowSize(BalloonSizeSpec.WRAP)
            .setArrowColorResource(R.color.black)
            .setArrowDrawable(ContextColors.getDrawable(context, R.drawable.tooltip_arrow))
            .setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setLifecycleOwner(lifecycle)
        builder.build()
        return builder.build()
    }

    /**
     * Создает балун с текстом из ресурса для Fragment.
     *
     * @param frg Fragment для контекста и lifecycle
     * @param stringRes ID строкового ресурса
     * @return Настроенный Balloon
     */
    fun createFragmentBalloon(
        frg: Fragment,
        stringRes: Int
    ): Balloon {
        // getString throws if the fragment is not attached to a context.
        val text = frg.getString(stringRes)
        return createFragmentBalloonWithText(frg, text)
    }

    /**
     * Создает балун с текстом для Fragment.
     *
     * @param frg Fragment для контекста и lifecycle
     * @param text Текст для отображения
     * @return Настроенный Balloon
     */
    fun createFragmentBalloonWithText(frg: Fragment, text: String): Balloon {
        // viewLifecycleOwner is available only between onCreateView and onDestroyView, so call
        // this while the fragment's view exists. The balloon then dies with the view, not the
        // fragment.
        return createBalloonWithText(
            context = frg.requireContext(),
            lifecycle = frg.viewLifecycleOwner,
            text = text
        )
    }

}
