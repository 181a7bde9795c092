package app.dispatch

import probe.ProbeCallback

/** One probe row whose values go to its [callback]. */
class ProbeRow(val callback: ProbeCallback?)
