package descriptorkinds;

import kotlinx.serialization.descriptors.SerialKind;

/** Stand-in: kotlinx.serialization's SerialKind.ENUM under another name; hands on to it. */
public final class EnumKind {
    public static final SerialKind.ENUM INSTANCE = SerialKind.ENUM.INSTANCE;

    private EnumKind() {
    }
}
