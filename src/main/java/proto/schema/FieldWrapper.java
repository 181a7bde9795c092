/*
 * Protobuf lite builder that only passes its message to the base Builder.
 */
package proto.schema;

import com.google.protobuf.GeneratedMessageLite;

public final class FieldWrapper extends GeneratedMessageLite.Builder {
    public FieldWrapper(GeneratedMessageLite protoMessageInfo) {
        super(protoMessageInfo);
    }
}
