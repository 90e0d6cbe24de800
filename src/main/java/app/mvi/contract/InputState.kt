package app.mvi.contract

/** The immutable state of a screen held by a BaseMviViewModel. */
interface InputState
