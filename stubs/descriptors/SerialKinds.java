package descriptors;

import kotlinx.serialization.descriptors.SerialKind;

/** Stand-in: the serial kind a polymorphic value's descriptor takes (SerialKind.CONTEXTUAL); hands on to it. */
public final class SerialKinds {
    public static final SerialKind POLYMORPHIC_VALUE = SerialKind.CONTEXTUAL.INSTANCE;

    private SerialKinds() {
    }
}
