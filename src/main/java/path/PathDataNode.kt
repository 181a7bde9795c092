package path

/** One command of SVG path data: its command letter and the numbers that follow it. */
class PathDataNode(@JvmField var type: Char, @JvmField var params: FloatArray) {
    /** A copy whose params array is its own, so changing one node leaves the other alone. */
    constructor(other: PathDataNode) : this(other.type, other.params.copyOf())
}
