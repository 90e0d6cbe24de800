/*
 * Reads the primary, secondary and gradient colors from Android color resources; every getter is
 * composable, so these values can only be read during composition.
 */
package app.ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ru.obterel.android.R

/**
 * Each read builds a new Brush, from gradient_start at the left to gradient_end at the right.
 */
internal val horizontalLinearGradient: Brush
  @Composable
  get() = Brush.horizontalGradient(
      listOf(
          colorResource(R.color.gradient_start),
          colorResource(R.color.gradient_end)
      )
  )

@get:Composable
internal val Primary: Color
    get() = colorResource(R.color.primary)

@get:Composable
internal val PrimaryPush: Color
    get() = colorResource(R.color.primary_push)

@get:Composable
internal val Secondary: Color
    get() = colorResource(R.color.secondary)

@get:Composable
internal val SecondaryPush: Color
    get() = colorResource(R.color.secondary_push)
