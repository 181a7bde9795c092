/*
 * Holds the shared map-entry descriptor for a protobuf map with string keys and DeviceManager
 * message values. The default value is DeviceManager.create(). The descriptor is built once, when
 * the class is first loaded.
 */
package proto.schema;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat.FieldType;

public abstract class MessageSchemas {
    public static final MapEntryLite<String, DeviceManager> messageSchema;

    static {
        FieldType keyType = FieldType.STRING;
        FieldType valueType = FieldType.MESSAGE;
        DeviceManager defaultValue = DeviceManager.create();
        messageSchema = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultValue);
    }
}
