package app.mvi.contract

/** An action dispatched to a BaseMviViewModel. */
interface MviAction
