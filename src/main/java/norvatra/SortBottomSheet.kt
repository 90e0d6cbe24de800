/*
 * Shows a picker of sort options, either as a modal bottom sheet or as an inline panel with
 * rounded top corners, depending on isModal. SortBottomSheet reads the option list and the current
 * choice from SortState. It draws each option as a row with a circular checkbox and a localized
 * label, and sends a new choice to SortDelegate only when it differs from the selected one.
 * SurfaceForSortBottomSheet picks the container, and dismissing the modal form calls
 * setVisible(false) on the delegate. The checkbox is drawn on a Canvas as two circles, one inside
 * the other, and the width of the ring between them shows the state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package norvatra

import delegate.SortDelegate
import sorting.SortType as SortOption
import ru.obterel.android.R
import sort.SortState
import app.composables.SetNavigationBarColor
import theme.GoulashTheme
import typography.AppTypographyLocal
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.stringResource

/**
 * The default sheetState allows a partially expanded resting position because
 * skipPartiallyExpanded is false. It is only used when isModal is true and is ignored by the
 * inline branch.
 */
@Composable
internal fun SortBottomSheet(
    sortState: SortState,
    isModal: Boolean,
    modifier: Modifier,
    sortDelegate: SortDelegate,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
) {
    // Both the row click and the checkbox click go through this guard, so tapping the option that
    // is already selected never reaches the delegate.
    fun onSortTypeSelect(sortType: SortOption) {
        if (sortType != sortState.selectedSortType) sortDelegate.onSortTypeSelected(sortType)
    }

    val typography = AppTypographyLocal.current

    // The content runs in ColumnScope in both containers, so the title and list are stacked the
    // same way whether the sheet is modal or inline.
    SurfaceForSortBottomSheet(isModal, modifier, sheetState, sortDelegate) {
        SetNavigationBarColor()
        
        Text(
            text = stringResource(R.string.sort_by),
            color = GoulashTheme.contentPrimary(),
            style = typography.title,
            modifier = Modifier
                .padding(bottom = 34.dp)
        )

        val listSpaceBy = Arrangement.spacedBy(20.dp)
        LazyColumn(
            verticalArrangement = listSpaceBy,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each item reads its option by index, and sortType is captured per item so the click
            // lambdas below send that row's option. isSelected uses ==, so an equal value counts
            // as the selection even if it is a different instance.
            items(sortState.sortTypes.size) {

                val sortType = sortState.sortTypes[it]
                val isSelected = sortState.sortTypes[it] == sortState.selectedSortType

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSortTypeSelect(sortType) }
                        .padding(vertical = 10.dp)
                ) {
                    // The size argument here is the ring thickness, not the diameter, which comes
                    // from Modifier.size(20.dp). With 2.5dp the checked ring is 2.5 × 2.4 = 6dp
                    // wide, leaving an inner radius of 10 − 6 = 4dp. The unchecked ring is 2.5dp,
                    // leaving 7.5dp. enabled turns off only the checkbox's own click when
                    // selected, while the row click still fires and is stopped by the guard.
                    CircleCheckbox(
                        modifier = Modifier.size(20.dp),
                        checked = isSelected,
                        size = 2.5.dp,
                        checkedColor = GoulashTheme.background(),
                        checkmarkColor = GoulashTheme.secondary(),
                        uncheckedColor = GoulashTheme.outline(),
                        enabled = !isSelected,
                        onCheckedChange = { onSortTypeSelect(sortType) }
                    )
                    Spacer(Modifier.size(14.dp))

                    val sortTypeString = getString(sortType)

                    Text(
                        text = sortTypeString,
                        color = GoulashTheme.contentPrimary(),
                        style = typography.body
                    )
                }
            }
        }
    }
}

@Composable
private fun SurfaceForSortBottomSheet(
    isModal: Boolean,
    modifier: Modifier,
    sheetState: SheetState,
    sortDelegate: SortDelegate,
    content: @Composable ColumnScope.() -> Unit
) {
    if (isModal) {
        // The bottom inset is 36dp plus the navigation bar height, which matches the inline
        // panel's 36dp bottom padding above the bar. dragHandle is null, so no handle is drawn
        // above the content.
        ModalBottomSheet(
            onDismissRequest = { sortDelegate.setVisible(false) },
            modifier = modifier,
            sheetState = sheetState,
            containerColor = GoulashTheme.background(),
            contentColor = GoulashTheme.contentPrimary(),
            scrimColor = GoulashTheme.scrim(),
            dragHandle = null,
            contentWindowInsets = {
                // Keep the content above the navigation bar
                WindowInsets(
                    left = 16.dp,
                    top = 24.dp,
                    right = 16.dp,
                    bottom = 36.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            },
            content = content
        )
    }else {
        // clip comes before background so the colour is rounded at the top corners, and padding
        // comes after background so the spacing is filled with that colour. This branch adds no
        // navigation bar inset.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(GoulashTheme.background())
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 36.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { content() }
        )
    }
}

@Composable
private fun CircleCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    checkedColor: Color = Color.Green,
    size: Dp = 2.dp,
    checkmarkColor: Color = Color.Gray,
    uncheckedColor: Color = Color.Gray,
) {
    // Passes every argument through unchanged.
    CustomCheckbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        size = size,
        checkedColor = checkedColor,
        checkmarkColor = checkmarkColor,
        uncheckedColor = uncheckedColor,
        modifier = modifier,
        enabled = enabled
    )
}

/**
 * CustomCheckbox - A circular checkbox implementation with support for checked and unchecked states
 */
@Composable
private fun CustomCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    size: Dp,
    checkedColor: Color,
    checkmarkColor: Color,
    uncheckedColor: Color,
) {
    // The callback gets the current checked value, not its opposite. Callers in this file ignore
    // the argument.
    val toggled = { onCheckedChange(checked) }

    val checkboxModifier = modifier.clickable(
        enabled = enabled,
        role = Role.Checkbox,
        onClick = toggled
    )
    // Inside the Canvas, this.size is the drawing area in pixels, while size is the ring thickness
    // in Dp, so the two must not be confused. The radius is half the width, which assumes a square
    // area such as the 20dp one used above.
    Canvas(checkboxModifier) {
        // Draw the circle checkbox
        if (checked) {
            // Draw outer circle for checked state
            drawCircle(
                color = checkmarkColor,
                radius = this.size.width / 2
            )

            // Draw inner circle, leaving a wide ring
            drawCircle(
                color = checkedColor,
                radius = this.size.width / 2 - (size.value * 2.4).dp.toPx()
            )

        } else {
            // Draw outer circle for unchecked state
            drawCircle(
                color = uncheckedColor,
                radius = this.size.width / 2
            )

            // Draw inner circle, leaving a thin ring
            drawCircle(
                color = checkedColor,
                radius = this.size.width / 2 - size.toPx()
            )
        }
    }
}

/**
 * This is a when expression with no else branch, so it must cover every SortOption subtype. Price
 * is the only option whose label depends on a field, ascending.
 */
@Composable
private fun getString(sortType: SortOption): String = when (sortType) {
    is SortOption.Discount -> stringResource(R.string.sort_discount)
    is SortOption.Newest -> stringResource(R.string.sort_newest)
    is SortOption.Popular -> stringResource(R.string.sort_popular)
    is SortOption.Price -> when (sortType.ascending){
        true -> { stringResource(R.string.sort_price_ascending) }
        false -> { stringResource(R.string.sort_price_descending) }
    }
    is SortOption.Rating -> {stringResource(R.string.sort_rating)}
}
