package proto.schema;

import protocore.FieldType;
import protocore.MapEntrySchema;

public abstract class MessageSchemas {
    public static final MapEntrySchema messageSchema;

    static {
        FieldType keyType = FieldType.STRING;
        FieldType valueType = FieldType.MESSAGE;
        DeviceManager defaultValue = DeviceManager.create();
        messageSchema = new MapEntrySchema(keyType, valueType, defaultValue);
    }
}
