// Stand-in for Firebase's encoders AtProtobuf and Protobuf (no registry here serves Firebase):
// builds the Protobuf annotation that gives a FieldDescriptor its field number.
package com.google.firebase.encoders.proto

@Retention(AnnotationRetention.RUNTIME)
annotation class Protobuf(val tag: Int)

class AtProtobuf private constructor() {
    private var tag = 0

    fun tag(tag: Int): AtProtobuf {
        this.tag = tag
        return this
    }

    fun build(): Protobuf = Protobuf(tag)

    companion object {
        @JvmStatic
        fun builder(): AtProtobuf = AtProtobuf()
    }
}
