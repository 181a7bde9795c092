package frames

/** One keyframe: the value at its start and the value it moves to by its end. */
class KeyframePair<T>(val start: T?, val end: T?)
