package proto.schema;

import protocore.ProtoMessageBase;
import protocore.ProtoMessageInfo;

public final class FieldWrapper extends ProtoMessageBase {
    public FieldWrapper(ProtoMessageInfo protoMessageInfo) {
        super(protoMessageInfo);
    }
}
