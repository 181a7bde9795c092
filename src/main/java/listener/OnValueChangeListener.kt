package listener

/**
 * Listener a scale view keeps for its value changes; the view's message handler reads the owner
 * from the concrete listener, so no member is needed here.
 */
interface OnValueChangeListener
