package app.settings

/** A deferred step run once its view has been removed. */
typealias InitLambda = () -> Any?
