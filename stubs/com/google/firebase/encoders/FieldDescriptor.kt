// Stand-in for Firebase's encoders FieldDescriptor (no registry here serves Firebase): a field's
// name and the annotations (such as its Protobuf tag) that tell an encoder how to write it.
package com.google.firebase.encoders

class FieldDescriptor private constructor(
    val name: String,
    private val properties: Map<Class<out Annotation>, Annotation>,
) {

    override fun toString(): String = "FieldDescriptor{name=$name, properties=${properties.values}}"

    class Builder internal constructor(private val name: String) {
        private val properties = HashMap<Class<out Annotation>, Annotation>()

        fun <T : Annotation> withProperty(property: T): Builder {
            properties[property.annotationClass.java] = property
            return this
        }

        fun build(): FieldDescriptor = FieldDescriptor(name, HashMap(properties))
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
