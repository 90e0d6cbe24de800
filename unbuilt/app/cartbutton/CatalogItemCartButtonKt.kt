/*
 * Draws a catalog item's cart button and turns taps on it into add or remove actions for the
 * caller. CatalogItemCartButton passes the formatted label, price and old price to
 * CatalogItemCartButtonContent. That content lays out the prices in a wrapping row and reports
 * back whether the row has wrapped, and the parent answers by changing the button's vertical
 * padding. Tap handling reads the button width, captured on each size change, to split
 * counter-state taps into remove and add halves. A separate pointer listener, started by the first
 * tap or long press, keeps the pressed flag that is passed to the button as isPressed.
 */
package app.cartbutton

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.cartbutton.label.cartLabelStrings
import app.cartbutton.label.formatCartLabel
import app.cartbutton.model.CartAction
import app.cartbutton.model.CartButtonState
import app.cartbutton.model.CartItemState
import app.resources.R
import app.ui.colors.brand.brandOnPrimary
import app.ui.colors.brand.brandPrimary
import app.ui.colors.content.contentSecondary
import app.ui.colors.surface.surfaceDisabled
import app.ui.colors.surface.surfaceDisabledPush
import app.ui.colors.surface.surfacePrimaryPush
import components.goulash.button.DalterelButton
import components.goulash.button.DalterelButtonDefaults
import components.goulash.spacer.HorizontalSpacer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The cart is never changed here: the button only reports CartAction.ADD or CartAction.REMOVE
 * through onClick and renders whatever state the caller passes back.
 */
@Composable
fun CatalogItemCartButton(
    state: CartItemState,
    onClick: (CartAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val labels = cartLabelStrings()
    // Recomputed only when state.items changes; changes to other fields of state, such as the
    // price, do not rebuild the label.
    val textInfo by remember(state.items) { mutableStateOf(formatCartLabel(state.items, labels)) }
    // Holds the button's measured width in pixels, written by onSizeChanged and read at tap time
    // to find the midpoint; it stays 0 until the first measurement.
    val posY = remember { mutableFloatStateOf(0f) }
    var pressed by remember { mutableStateOf(false) }
    // Handle to the listener started by detectPress, kept across recompositions so the activity
    // check in detectPress can see it.
    var pressJob by remember { mutableStateOf<Job?>(null) }
    // rememberUpdatedState lets the pointerInput(Unit) block, which is never restarted, read the
    // current counter flag instead of the value from its first composition.
    val isCounter by rememberUpdatedState(state.buttonState.isCounter)
    val scope = rememberCoroutineScope()
    // Content padding of the button; it starts at 20dp vertical and is switched between 20dp and
    // 10dp by the content's onStateChange.
    var startPaddings by remember { mutableStateOf(PaddingValues(horizontal = 24.dp, vertical = 20.dp)) }

    /**
     * Handles press and release states for a pointer input.
     *
     * @param pointerInputScope The scope of the pointer input where events are awaited.
     * @param coroutineScope The coroutine scope used to launch the pressing handling coroutine.
     */
    fun detectPress(
        pointerInputScope: PointerInputScope,
        coroutineScope: CoroutineScope
    ) {
        // The listener loops without end in the composition scope, so it is started only once
        // and later taps or long presses reuse the running one.
        if (pressJob?.isActive == true) return
        // The job runs in the scope from rememberCoroutineScope, so it is cancelled when the
        // button leaves the composition rather than with the tap detector's own coroutine.
        pressJob = coroutineScope.launch {
            pointerInputScope.awaitPointerEventScope {
                // Each pass handles one press-release pair; the loop never exits on its own, so
                // only cancelling the job ends it.
                while (true) {
                    val event = awaitPointerEvent()
                    // Only a Press starts tracking; moves or other events that arrive between
                    // presses are dropped.
                    if (event.type == PointerEventType.Press) {
                        pressed = true
                        // Events after a press are skipped until the release, which clears the
                        // flag.
                        var secondEvent = this.awaitPointerEvent()
                        while (secondEvent.type != PointerEventType.Release) {
                            secondEvent = this.awaitPointerEvent()
                        }
                        pressed = false
                    }
                }
            }
        }
    }

    DalterelButton(
        modifier = modifier
            .onSizeChanged { size ->
                posY.floatValue = size.width.toFloat()
            }
            .pointerInput(Unit) {
                // Both callbacks call detectPress, so the listener that drives pressed starts with
                // whichever gesture is recognized first, and the guard in detectPress makes later
                // calls no-ops while it runs.
                detectTapGestures(
                    onLongPress = { detectPress(this, scope) },
                    onTap = {
                        detectPress(this, scope)
                        // In counter state, taps on the left half of the button remove an item,
                        // the rest add one
                        val leftPosX = 0f
                        val rightPosX = posY.floatValue / 2

                        if (isCounter && it.x in leftPosX..rightPosX) {
                            // Example: with a width of 300 px the midpoint is 150, so a
                            // counter-state tap at x = 120 or exactly 150 removes and one at x =
                            // 200 adds; before the first size change the range is 0..0, so only x
                            // = 0 removes.
                            onClick(CartAction.REMOVE)
                        } else {
                            // Outside counter state every tap adds an item, wherever it lands.
                            onClick(CartAction.ADD)
                        }
                    }
                )
            },
        containerModifier = modifier,
        startIcon = if (state.buttonState.isCounter) painterResource(R.drawable.ic_minus) else null,
        endIcon = if (state.buttonState.isCounter) painterResource(R.drawable.ic_plus) else null,
        content = { textStyle, color ->
            CatalogItemCartButtonContent(
                title = textInfo,
                activeTitle = state.price,
                animationRawRes = state.oldPrice,
                textStyleFactory = textStyle,
                selectedStateDelayMs = color,
                initialState = state.buttonState,
                onStateChange = { isWrapped ->
                    startPaddings = if (isWrapped) {
                        // A wrapped price row makes the content taller, so the vertical padding
                        // drops to 10dp on each side, 20dp less in total than the unwrapped 20dp
                        // padding.
                        PaddingValues(horizontal = 24.dp, vertical = 10.dp)
                    } else {
                        PaddingValues(horizontal = 24.dp, vertical = 20.dp)
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        },
        isLoading = state.isLoading,
        size = DalterelButtonDefaults.Size.Regular.Medium,
        type = DalterelButtonDefaults.Type.PRIMARY,
        centerContent = !state.buttonState.isCounter,
        colors = DalterelButtonDefaults.colors(
            containerColor = when (state.buttonState) {
                // The when has no else branch, so every CartButtonState value must be listed; a
                // new state will not compile here or in the pressed colour below until it is
                // mapped.
                CartButtonState.DEFAULT, CartButtonState.COUNTER, CartButtonState.GO_TO_CART -> brandPrimary()
                CartButtonState.NOT_AVAILABLE -> surfaceDisabled()
            },
            contentColor = brandOnPrimary(),
            pressedContainerColor = when (state.buttonState) {
                CartButtonState.DEFAULT, CartButtonState.COUNTER, CartButtonState.GO_TO_CART -> surfacePrimaryPush()
                CartButtonState.NOT_AVAILABLE -> surfaceDisabledPush()
            }
        ),
        isClickable = true,
        isPressed = pressed,
        contentPadding = startPaddings
    )
}

/**
 * Lays out the label, and when the state shows prices, the current and struck-out old price in a
 * FlowRow, then reports to onStateChange whether that row has wrapped.
 */
@Composable
private fun CatalogItemCartButtonContent(
    title: String,
    activeTitle: String,
    animationRawRes: String,
    textStyleFactory: TextStyle,
    selectedStateDelayMs: Color,
    initialState: CartButtonState,
    onStateChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Last measured height in pixels of the struck-out old-price text; it is 0 until that text has
    // been placed.
    var height by remember { mutableIntStateOf(0) }
    // Set during FlowRow placement: true while the row is taller than one old-price line.
    var isPressed by remember { mutableStateOf(false) }

    // Runs on first composition with false and again on every change of the flag, so the parent's
    // padding follows the wrap state without repeat calls for equal values.
    LaunchedEffect(isPressed) {
        onStateChange(isPressed)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With one line and an ellipsis, the label itself never wraps; only the FlowRow can grow
        // taller.
        Text(
            text = title,
            color = selectedStateDelayMs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyleFactory
        )
        FlowRow(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    // The row has wrapped when it is taller than the single measured text line
                    val rowHeight = coordinates.size.height
                    isPressed = height in 1 until rowHeight
                },
            horizontalArrangement = Arrangement.Start
        ) {
            if (initialState.showsPrice) {
                HorizontalSpacer(16.dp)
                Text(
                    text = activeTitle,
                    color = selectedStateDelayMs,
                    style = textStyleFactory
                )
            }
            // The old price appears only when it is non-empty and the state shows prices; it is
            // the only child whose height is recorded.
            if (animationRawRes.isNotEmpty() && initialState.showsPrice) {
                HorizontalSpacer(16.dp)
                // The span copies the text style but sets the secondary content colour and a
                // strike-through; the span colour takes precedence over the Text color argument
                // for this text.
                val crossedOutText = buildAnnotatedString {
                    withStyle(
                        textStyleFactory.toSpanStyle().copy(
                            color = contentSecondary(),
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) {
                        append(animationRawRes)
                    }
                }
                Text(
                    text = crossedOutText,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            height = coordinates.size.height
                        },
                    color = selectedStateDelayMs,
                    style = textStyleFactory
                )
            }
        }
    }
}
