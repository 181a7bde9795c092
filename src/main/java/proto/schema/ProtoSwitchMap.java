/*
 * Maps each GeneratedMessageLite.MethodToInvoke constant, indexed by its ordinal, to a case number
 * from 1 to 7. A switch can then branch on an operation through this table rather than on raw
 * ordinals.
 */
package proto.schema;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class ProtoSwitchMap {
    /**
     * Sized to the number of enum constants present at run time; entries for constants not
     * assigned below stay 0.
     */
    public static final int[] $SwitchMap$protocore$MessageOperation = new int[MethodToInvoke.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, leaves only its own slot at 0 while the others are still filled.
        try {
            $SwitchMap$protocore$MessageOperation[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protocore$MessageOperation[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protocore$MessageOperation[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protocore$MessageOperation[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protocore$MessageOperation[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protocore$MessageOperation[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protocore$MessageOperation[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
