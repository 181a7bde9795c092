package player

import frame.Frame

/** Asks a player's internal thread to move its video output onto [handler]'s thread. */
class SurfaceRequest(val handler: Frame?)
