package app.list

import app.navigation.Router

/** Told to an adapter's listeners once a further page has been appended. */
class AppendFinishedInfo(kind: Int) : Router(kind)
