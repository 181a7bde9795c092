package app.refresh

/** Marks a helper bound to a refresh layout. */
interface RefreshCallback
