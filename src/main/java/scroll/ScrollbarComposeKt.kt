/*
 * Draws a scrollbar along one axis and turns pointer input on its track into scroll fractions. The
 * caller passes the thumb's size and position as fractions packed into ScrollbarSizes. After each
 * layout, the track's start and end are packed into a ScrollbarTrack. Drags and long presses write
 * pointer offsets into remembered state, and LaunchedEffect blocks keyed on that state turn the
 * offsets into fractions of the track. Those effects call onScroll and set a local position that
 * overrides the caller's until the gesture ends, while hover, press and drag interactions go to
 * the optional interaction source.
 */
package scroll

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlin.math.max
import kotlin.math.min

/** Distance between the start and the end of the track. */
val ScrollbarTrack.size: Float
    get() = unpackFloat2(packedValue) - unpackFloat1(packedValue)

/**
 * Second packed float: how far the thumb has moved, as a fraction of the track, used directly as
 * the thumb's start.
 */
val ScrollbarSizes.thumbMovedPercent: Float
    get() = unpackFloat2(packedValue)

/**
 * First packed float: thumb length as a fraction of the track length.
 */
val ScrollbarSizes.thumbSizePercent: Float
    get() = unpackFloat1(packedValue)

/**
 * Clamps dimension / size into 0..1, e.g. a 50 px offset on a 200 px track gives 0.25 and 250 px
 * gives 1.
 */
private fun ScrollbarTrack.fractionOfTrack(dimension: Float): Float =
    max(min(dimension / size, 1f), 0f)

/**
 * Picks the component along this axis; the three overloads let the layout, gesture and offset code
 * stay axis-neutral.
 */
fun Orientation.valueOf(intOffset: IntOffset): Int = when (this) {
    Orientation.Horizontal -> intOffset.x
    Orientation.Vertical -> intOffset.y
}

fun Orientation.valueOf(intSize: IntSize): Int = when (this) {
    Orientation.Horizontal -> intSize.width
    Orientation.Vertical -> intSize.height
}

fun Orientation.valueOf(offset: Offset): Float = when (this) {
    Orientation.Horizontal -> offset.x
    Orientation.Vertical -> offset.y
}

/**
 * Packs thumb size first and moved fraction second, the order the two getters above unpack.
 */
fun scrollbarSizes(thumbSizePercent: Float, thumbMovedPercent: Float): ScrollbarSizes =
    ScrollbarSizes(packFloats(thumbSizePercent, thumbMovedPercent))

@Composable
fun Scrollbar(
    modifier: Modifier = Modifier,
    orientation: Orientation,
    sizes: ScrollbarSizes,
    thickness: Dp = 40.dp,
    interactionSource: MutableInteractionSource? = null,
    thumb: @Composable () -> Unit,
    onScroll: ((Float) -> Unit)? = null
) {

    val density = LocalDensity.current
    // Press point held past the long-press timeout, Unspecified otherwise; it keys the stepping
    // effect below.
    var capturedDragOffset by remember { mutableStateOf(Offset.Unspecified) }
    // Pointer position of the current drag, advanced by each drag delta; Unspecified when no drag
    // is active.
    var lastDragOffsetOnDragStart by remember { mutableStateOf(Offset.Unspecified) }
    // Local thumb fraction set by the effects while a gesture runs; NaN means the thumb follows
    // the caller's sizes.
    var currentTrackPosition by remember { mutableStateOf(Float.NaN) }
    // Track start and end in the parent's coordinates, updated on each global positioning;
    // zero-length until the first layout.
    var trackSize by remember { mutableStateOf(ScrollbarTrack(0L)) }
    val position = if (currentTrackPosition.isNaN()) sizes.thumbMovedPercent else currentTrackPosition

    val contentSizePx = sizes.thumbSizePercent * trackSize.size
    val thicknessAsPixels = with(density) { thickness.toPx() }
    // Thumb length in px, never shorter than the thickness: 0.25 of a 400 px track is 100 px,
    // while 0.05 gives 20 px and is raised to 40 px at density 1.
    val viewTimeAsSize = max(contentSizePx, thicknessAsPixels)
    val animatedThumbSize by animateDpAsState(
        targetValue = with(density) { viewTimeAsSize.toDp() },
        label = "scrollbar thumb size",
    )
    // Keeps the thumb's end inside the track: with a 400 px track and a 100 px thumb, position 0.9
    // gives 360 px, capped to 300. The result is negative when the thumb is longer than the track.
    val animatedThumbOffset = min(trackSize.size * position, trackSize.size - viewTimeAsSize)

    // The track and thumb are composed only when the thumb size fraction differs from that of
    // ScrollbarSizes.Zero.
    if (sizes.thumbSizePercent != ScrollbarSizes.Zero.thumbSizePercent) {
        Box(
            modifier = (interactionSource?.let { modifier.hoverable(it) } ?: modifier)
                .let {
                    when (orientation) {
                        Orientation.Horizontal -> it.fillMaxWidth()
                        Orientation.Vertical -> it.fillMaxHeight()
                    }
                }
                .onGloballyPositioned { coordinates ->
                    val start = orientation.valueOf(coordinates.positionInParent())
                    // Gesture offsets are local to this box, so only the length, end minus start,
                    // matters when they are turned into fractions.
                    trackSize = ScrollbarTrack(start, orientation.valueOf(coordinates.size) + start)
                }
                .pointerInput(Unit) {
                    detectTapGestures(
                        onPress = { offset ->
                            // Only a press held past the timeout moves the thumb towards the pressed point
                            try {
                                // A release before the long-press timeout ends the press with no
                                // effect; only the timeout exception leads to moving the thumb.
                                withTimeout(viewConfiguration.longPressTimeoutMillis) {
                                    tryAwaitRelease()
                                }
                            } catch (timeout: TimeoutCancellationException) {
                                val press = PressInteraction.Press(offset)
                                interactionSource?.tryEmit(press)
                                // Setting this launches the stepping effect; it stays set until
                                // the pointer lifts or the press is cancelled.
                                capturedDragOffset = offset
                                interactionSource?.tryEmit(
                                    if (tryAwaitRelease()) PressInteraction.Release(press) else PressInteraction.Cancel(press),
                                )
                                // Resetting the key restarts the effect, which cancels any
                                // remaining steps and returns the thumb to the caller's position.
                                capturedDragOffset = Offset.Unspecified
                            }
                        },
                    )
                }
                .pointerInput(Unit) {
                    // Shared by the drag callbacks so the Stop or Cancel emitted at the end refers
                    // to the Start it follows.
                    var dragStart: DragInteraction.Start? = null
                    val onDragStart: (Offset) -> Unit = {
                        val start = DragInteraction.Start()
                        dragStart = start
                        interactionSource?.tryEmit(start)
                        lastDragOffsetOnDragStart = it
                    }
                    val onDragEnd: () -> Unit = {
                        val start = dragStart
                        if (start != null && interactionSource != null) {
                            interactionSource.tryEmit(DragInteraction.Stop(start))
                        }
                        lastDragOffsetOnDragStart = Offset.Unspecified
                    }
                    val onDragCancel: () -> Unit = {
                        val start = dragStart
                        if (start != null && interactionSource != null) {
                            interactionSource.tryEmit(DragInteraction.Cancel(start))
                        }
                        lastDragOffsetOnDragStart = Offset.Unspecified
                    }
                    // Adds only the delta along the axis; each new offset is a new key for the
                    // drag effect, so every move triggers one onScroll.
                    val onDrag: (PointerInputChange, Float) -> Unit = { _, delta ->
                        if (lastDragOffsetOnDragStart != Offset.Unspecified) {
                            lastDragOffsetOnDragStart = when (orientation) {
                                Orientation.Vertical -> lastDragOffsetOnDragStart.copy(
                                    y = lastDragOffsetOnDragStart.y + delta,
                                )

                                Orientation.Horizontal -> lastDragOffsetOnDragStart.copy(
                                    x = lastDragOffsetOnDragStart.x + delta,
                                )
                            }
                        }
                    }
                    // Only drags along the scrollbar's own axis are detected.
                    when (orientation) {
                        Orientation.Vertical -> {
                            detectVerticalDragGestures(
                                onDragStart = onDragStart,
                                onDragEnd = onDragEnd,
                                onDragCancel = onDragCancel,
                                onVerticalDrag = onDrag,
                            )
                        }

                        Orientation.Horizontal -> {
                            detectHorizontalDragGestures(
                                onDragStart = onDragStart,
                                onDragEnd = onDragEnd,
                                onDragCancel = onDragCancel,
                                onHorizontalDrag = onDrag,
                            )
                        }
                    }
                },
        ) {
            // Negative offsets from a thumb longer than the track are clamped to the track start.
            val thumbOffset = max(with(density) { animatedThumbOffset.toDp() }, 0.dp)
            // The thumb is sized and offset only along the axis; its cross-axis size is left to
            // the thumb content.
            Box(
                modifier = Modifier.align(Alignment.TopStart).let {
                    when (orientation) {
                        Orientation.Horizontal -> it.width(animatedThumbSize)
                        Orientation.Vertical -> it.height(animatedThumbSize)
                    }
                }.offset(
                    x = when (orientation) {
                        Orientation.Horizontal -> thumbOffset
                        Orientation.Vertical -> 0.dp
                    },
                    y = when (orientation) {
                        Orientation.Horizontal -> 0.dp
                        Orientation.Vertical -> thumbOffset
                    },
                ),
            ) { thumb() }
        }
    }
    // Without a callback the gesture state still changes, but no effect runs, so
    // currentTrackPosition stays NaN and the thumb follows sizes alone.
    if (onScroll == null) return

    // Lets the running press effect read the latest sizes without being restarted when they
    // change.
    val s by rememberUpdatedState(sizes)
    // Moves the thumb step by step towards the pressed point
    LaunchedEffect(capturedDragOffset) {
        if (capturedDragOffset == Offset.Unspecified) {
            currentTrackPosition = Float.NaN
            return@LaunchedEffect
        }
        // Stepping starts from the caller's current fraction, not the local one.
        var currentFraction = s.thumbMovedPercent
        val fraction = trackSize.fractionOfTrack(orientation.valueOf(capturedDragOffset))
        val add = currentFraction < fraction
        // Steps of 0.02 every 10 ms; the min/max clamp lands exactly on the target so the loop
        // ends, e.g. 0.10 to 0.15 goes 0.12, 0.14, 0.15.
        val increment = (if (add) 1f else -1f) * 0.02f
        while (currentFraction != fraction) {
            currentFraction = when {
                add -> min(currentFraction + increment, fraction)
                else -> max(currentFraction + increment, fraction)
            }
            // Each step is both reported and shown locally, so the thumb moves even before the
            // caller updates sizes.
            onScroll(currentFraction)
            currentTrackPosition = currentFraction
            delay(10L)
        }
    }
    LaunchedEffect(lastDragOffsetOnDragStart) {
        // Ending or cancelling a drag resets the key, which drops the local position.
        if (lastDragOffsetOnDragStart == Offset.Unspecified) {
            currentTrackPosition = Float.NaN
            return@LaunchedEffect
        }
        // Maps the pointer offset straight to a fraction, e.g. y = 100 on a 400 px track gives
        // 0.25; a drag past either end clamps to 0 or 1.
        val trackPosition = trackSize.fractionOfTrack(orientation.valueOf(lastDragOffsetOnDragStart))
        onScroll(trackPosition)
        currentTrackPosition = trackPosition
    }
}
