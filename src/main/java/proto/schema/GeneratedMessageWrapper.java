package proto.schema;

import protocore.ProtoMessageBase;
import protocore.ProtoMessageInfo;

public final class GeneratedMessageWrapper extends ProtoMessageBase {
    public GeneratedMessageWrapper(ProtoMessageInfo protoMessageInfo) {
        super(protoMessageInfo);
    }
}
