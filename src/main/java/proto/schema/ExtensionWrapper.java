/*
 * Protobuf lite builder that only passes its message instance to the base Builder.
 */
package proto.schema;

import com.google.protobuf.GeneratedMessageLite;

public final class ExtensionWrapper extends GeneratedMessageLite.Builder {
    public ExtensionWrapper(GeneratedMessageLite protoMessageInfo) {
        super(protoMessageInfo);
    }
}
