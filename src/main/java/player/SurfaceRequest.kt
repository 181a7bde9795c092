package player

import com.google.android.exoplayer2.util.HandlerWrapper

/** Asks a player's internal thread to move its video output onto [handler]'s thread. */
class SurfaceRequest(val handler: HandlerWrapper?)
