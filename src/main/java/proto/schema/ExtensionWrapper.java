package proto.schema;

import protocore.ProtoMessageBase;
import protocore.ProtoMessageInfo;

public final class ExtensionWrapper extends ProtoMessageBase {
    public ExtensionWrapper(ProtoMessageInfo protoMessageInfo) {
        super(protoMessageInfo);
    }
}
