package app.list

import app.navigation.Router

/** Told to an adapter's listeners once its whole list has been set. */
class InitFinishedInfo(kind: Int) : Router(kind)
