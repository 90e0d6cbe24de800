package app.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.mvi.contract.InputState
import app.mvi.contract.MviAction
import app.mvi.reducer.Reducer
import app.observe.observeAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Базовый класс для всех ViewModel модулей.
 *
 * Предоставляет единый MVI-контракт:
 *  - Хранит иммутабельное состояние [state]
 *  - Принимает [Action] через [dispatch]
 *  - [Reducer] решает, как именно Action меняет State
 *  - [composeViewState] конвертирует StateFlow в snapshot-state Compose
 *  - Автоматически отменяет корутины при очистке ViewModel
 *
 * Принцип однонаправленного потока данных (UDF):
 *   UI → dispatch(Action) → [reducer] → setState(State) → UI перерисовывается
 *
 * @param ViewModelState Тип иммутабельного состояния экрана. Должен реализовывать [InputState].
 * @param Action Тип действий экрана. Должен реализовывать [MviAction].
 */
abstract class BaseMviViewModel<
        ViewModelState : InputState,
        Action : MviAction,
        >(initialState: ViewModelState, initialReducer: Reducer<Action, ViewModelState>) : ViewModel() {
    /** Корутин-скоуп, привязанный к времени жизни ViewModel. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Текущее иммутабельное состояние экрана. */
    fun getState(): ViewModelState = state.value

    /**
     * StateFlow conflates by equals. Setting a state equal to the current one notifies no
     * collector.
     */
    private val state = MutableStateFlow(initialState)

    /**
     * [Reducer] отвечает за преобразование текущего [ViewModelState] и [Action] в новое состояние.
     */
    val reducer: Reducer<Action, ViewModelState> = initialReducer

    /**
     * Отправляет действие в ViewModel: [reducer] вычисляет новое состояние из действия
     * и текущего состояния, и оно устанавливается через [setState].
     */
    fun dispatch(action: Action) {
        // The read and the write are separate steps. Two concurrent calls may both reduce from the
        // same state, and then one result replaces the other.
        setState(reducer.reduce(action, getState()))
    }

    /**
     * Функция, обновляющая [ViewModelState].
     */
    fun setState(value: ViewModelState) {
        state.value = value
    }

    /**
     * Постоянно обновляемый [State], производный от [state].
     *
     * Пример использования в Compose:
     * ```
     * val viewState = viewModel.composeViewState()
     * ```
     */
    @Composable
    public fun composeViewState(): State<ViewModelState> {
        return state.observeAsState()
    }

    /** Отменяет [scope] при уничтожении ViewModel, чтобы остановить любые активные корутины. */
    override fun onCleared() {
        super.onCleared()
        // This scope is not viewModelScope, so only this call cancels it. Coroutines launched in
        // it run until here. Under SupervisorJob a failing child does not cancel its siblings.
        scope.cancel()
    }
}
