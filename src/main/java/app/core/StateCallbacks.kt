package app.core

/** The per-state callbacks of one request, under the name the state observers use. */
typealias StateCallbacks = ObservableResult
