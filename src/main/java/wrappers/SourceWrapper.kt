package wrappers

import bundles.Source

/** Holds one [Source] as the result of a transformation. */
class SourceWrapper(val source: Source)
