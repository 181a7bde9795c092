package selsaria.core

/**
 * Links a client of a device session to the object that owns it.
 */
class SelsariaHolder(val owner: Any?, val espClient: Any?)
