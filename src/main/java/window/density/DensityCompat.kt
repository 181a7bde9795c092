package window.density

/** Reads a display's density, in the way the running release allows. */
interface DensityCompat

/** The density helper of API 34 and later. */
object DensityCompatApi34 : DensityCompat

/** The density helper of releases before API 34. */
object DensityCompatLegacy : DensityCompat
