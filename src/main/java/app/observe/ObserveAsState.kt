/*
 * Exposes a StateFlow to Compose as State by delegating to collectAsState, with the collection
 * coroutine context defaulting to EmptyCoroutineContext.
 */
package app.observe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> StateFlow<out T>.observeAsState(
    context: CoroutineContext = EmptyCoroutineContext
): State<T> = collectAsState(context = context)
