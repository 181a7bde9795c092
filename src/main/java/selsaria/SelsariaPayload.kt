package selsaria

/**
 * The bytes a device sent.
 */
class SelsariaPayload(val data: ByteArray)
