/*
 * Protobuf lite builder that only passes its message instance to the base Builder.
 */
package proto.schema;

import com.google.protobuf.GeneratedMessageLite;

public final class GeneratedMessageWrapper extends GeneratedMessageLite.Builder {
    public GeneratedMessageWrapper(GeneratedMessageLite protoMessageInfo) {
        super(protoMessageInfo);
    }
}
