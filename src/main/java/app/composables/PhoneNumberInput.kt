/*
 * Renders a phone number field whose raw digits live in local TextFieldValue state, drawn through
 * a fixed mask and wrapped in an outlined Material decoration. Every edit goes through
 * listener.validate, and only edits it accepts replace that state. Focus comes from one shared
 * interaction source: gaining focus on an empty field seeds "7", and losing focus with only that
 * "7" clears it again. Once the text grows past one character, the field moves its text down,
 * draws a small label above it and, while focused, offers a clear icon that reseeds "7".
 */
package app.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.mask.MaskVisualTransformation
import ru.obterel.android.R
import phoneinput.PhoneInputListener
import theme.GoulashTheme
import typography.AppTypography
import ru.obterel.android.composable.feature.ui.components.phoneinput.component.contract.PhoneNumberInputState

/**
 * Any caller-supplied colors reach only the decoration box; the text and cursor colors are taken
 * from the theme inside the body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneNumberInput(
    state: PhoneNumberInputState,
    listener: PhoneInputListener,
    modifier: Modifier = Modifier,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = GoulashTheme.primary(),
        disabledTextColor = GoulashTheme.primary(),
        unfocusedContainerColor = GoulashTheme.background(),
        disabledContainerColor = GoulashTheme.background(),
    ),
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }
    // The text field and the decoration box share this interaction source, so the border, the
    // clear icon and the prefill all follow one focus value.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    // Remembered without keys, so one mask instance serves every recomposition; it changes only
    // what is drawn, while valuePhone keeps the text as typed.
    val maskComposable = remember { MaskVisualTransformation("+_ (___) ___-__-__", '_') }
    // Keyed on nothing, so state.phone is read only on first composition, with the cursor placed
    // after its last character; later changes to state.phone do not reach the field.
    var valuePhone by remember { mutableStateOf(TextFieldValue(state.phone, TextRange(state.phone.length))) }
    // True once there is more than the lone prefix: "7" gives false and "79" gives true. It drives
    // the text offset, the caption label and the clear icon.
    val textState = remember(valuePhone.text) { valuePhone.text.length > 1 }

    // Prefills "7" while focused (empty otherwise) and reports the focus to the delegate
    fun applyFocusState() {
        // The result of validate is ignored here, so the seeded or emptied value is set whether or
        // not it passes.
        valuePhone = if (isFocused) TextFieldValue("7", TextRange(1)) else TextFieldValue("", TextRange(0))
        listener.validate(valuePhone.text)
        listener.onFocusChanged(isFocused)
    }

    // Keyed on focus, so it reruns on each gain or loss; it seeds only when focus arrives on an
    // empty field, which leaves typed digits alone when focus returns.
    LaunchedEffect(isFocused) {
        if (isFocused && valuePhone.text.isEmpty()) {
            applyFocusState()
        }
    }
    Box(modifier = modifier) {
        // The border color is the focus cue drawn outside the decoration box; the border and the
        // clip share the 16dp corner radius.
        val borderColor = if (isFocused) GoulashTheme.primary() else GoulashTheme.outline()
        val focusModifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, RoundedCornerShape(16.dp))
            .clip(shape = RoundedCornerShape(16.dp))
            .focusRequester(focusRequester)
        val textStyle = AppTypography.body.copy(color = GoulashTheme.primary())
        BasicTextField(
            valuePhone,
            onValueChange = { value ->
                if (listener.validate(value.text)) {
                    // A rejected edit leaves valuePhone unchanged, so the field keeps showing the
                    // previous text and cursor.
                    valuePhone = value
                }
            },
            modifier = focusModifier.onFocusChanged { focusState ->
                // A lone prefilled "7" is dropped once the field loses focus
                if (!focusState.isFocused) {
                    // Validating the empty string keeps the listener in step with the cleared
                    // field; the listener's onFocusChanged is not called on this path.
                    if (valuePhone.text == "7") {
                        valuePhone = TextFieldValue("")
                        listener.validate("")
                    }
                }
            },
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = false,
            maxLines = Int.MAX_VALUE,
            visualTransformation = maskComposable,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(GoulashTheme.primary()),
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = valuePhone.text, innerTextField = {
                        if (textState) {
                            // The 9dp drop leaves room for the caption label drawn 11dp from the
                            // top whenever textState holds.
                            Box(modifier = Modifier.offset(y = 9.dp)) {
                                innerTextField()
                            }
                        } else {
                            innerTextField()
                        }
                    }, enabled = false, singleLine = true, visualTransformation = VisualTransformation.None, interactionSource = interactionSource, isError = false, placeholder = {
                        if (valuePhone.text.isEmpty()) {
                            // Shown only while the raw text is empty; a focused field normally
                            // holds the seeded "7" instead.
                            val placeholder = stringResource(R.string.phone_placeholder)
                            // The first two characters are highlighted, the rest is muted
                            val text = buildAnnotatedString {
                                withStyle(SpanStyle(color = GoulashTheme.primary())) {
                                    append(placeholder.take(2))
                                }
                                withStyle(SpanStyle(color = GoulashTheme.contentSecondary())) {
                                    append(placeholder.drop(2))
                                }
                            }
                            Text(
                                text = text, style = AppTypography.body, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }, trailingIcon = {
                        if (textState && isFocused) {
                            // Shown only when focused with more than one character, so
                            // applyFocusState takes its focused branch and resets the field to "7"
                            // rather than emptying it.
                            Icon(
                                painter = painterResource(R.drawable.ic_clear), contentDescription = null, modifier = Modifier.size(24.dp).clickable(
                                    onClick = {
                                        applyFocusState()
                                    }
                                ), tint = GoulashTheme.contentSecondary()
                            )
                        }
                    }, colors = colors, contentPadding = PaddingValues(
                        all = 20.dp
                    )
                )
            }
        )
        // The label is laid over the field inside the same Box; its 20dp start padding lines up
        // with the decoration's 20dp content padding.
        if (textState) {
            Text(
                text = stringResource(R.string.phone_label),
                modifier = Modifier.padding(start = 20.dp, top = 11.dp),
                color = GoulashTheme.contentSecondary(),
                style = AppTypography.caption.copy(color = GoulashTheme.contentSecondary())
            )
        }
    }
}
