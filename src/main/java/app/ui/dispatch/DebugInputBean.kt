package app.ui.dispatch

import java.io.Serializable

/** An editable row of the debug edit page (e.g. a server address); [value] is its text. */
class DebugInputBean(var value: String?) : Serializable
