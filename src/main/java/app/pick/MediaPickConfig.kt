package app.pick

/** A media pick contract whose selection limit can be changed before it is launched. */
interface MediaPickConfig {

    /** The most items that may be picked. */
    var maxCount: Int

    /** The contract that picks several items. */
    val selection: CaptureContract
}
