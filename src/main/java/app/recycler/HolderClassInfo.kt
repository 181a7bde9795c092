package app.recycler

/** A holder class registered in a [HolderRegistry], with the view type it was given (-1 until then). */
class HolderClassInfo {
    var viewType: Int = -1
    lateinit var holderClass: Class<*>
}
