package app.playback

import app.events.EventCollector

/** Listens to a player for its analytics: hands what it hears to [collector]. */
class PlaybackListener(val collector: EventCollector)
