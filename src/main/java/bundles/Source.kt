package bundles

/** A value a transformer wraps for sending. */
interface Source
