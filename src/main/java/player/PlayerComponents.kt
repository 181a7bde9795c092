package player

/** The parts a player session is built from that its event listeners reach: its analytics. */
class PlayerComponents(val analytics: Any?)
