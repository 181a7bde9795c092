package decode

/** Decodes data of one type into a resource of another: Glide's ResourceDecoder. */
typealias DataDecoder = com.bumptech.glide.load.ResourceDecoder<*, *>
