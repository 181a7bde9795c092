package session

/** Holds a player session's parts ([components], a player.PlayerComponents) for its event dispatch. */
class SessionHolder(val components: Any?)
