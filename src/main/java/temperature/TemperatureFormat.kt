package temperature

import app.navigation.Router
import units.Measurement

/** This temperature as a [Measurement] in the unit the user has picked. */
fun Double.formatTemperature(): Measurement = Router.formatTemperature(this)

/** The measurement as shown: the rounded value followed by its unit. */
fun Measurement.asText(): String = format()
