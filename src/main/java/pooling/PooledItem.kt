package pooling

/** An instance that can be handed back to an object pool for reuse. */
interface PooledItem
