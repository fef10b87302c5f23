/*
 * Represents a group for backups (id, name, goal type, goal time and display order) and serializes
 * it with kotlinx.serialization. Every element is optional: the $serializer's deserialize reads
 * whatever elements arrive and records them in a bit mask. The mask-aware constructor then fills
 * the gaps with defaults (0, empty string, Frequency.Daily, 0, -1). serialize leaves out any field
 * equal to that same default unless the format asks for defaults, so both sides must agree on
 * these values for a round trip to reproduce the object.
 */
package com.jalvoto.skillapp.data.group;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;
import serialization.internal.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import app.model.Frequency;

import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class DBGroup {
    public static final Companion Companion = new Companion();
    /**
     * Only index 2, goalType, needs a looked-up serializer; the other slots are null because those
     * elements go through the primitive int, string and long encode and decode calls. The enum
     * serializer is registered under the serial name given here and built from Frequency.values().
     */
    public static final KSerializer[] serializers = {null, null, new EnumSerializer("com.jalvoto.skillapp.domain.model.Goal.Type", Frequency.values()), null, null};
    public final int id;
    public final String name;

    public final Frequency goalType;

    public final long goalTime;
    public final int order;

    public DBGroup(int id, String name, Frequency goalType, long goalTime, int order) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(goalType, "goalType");
        this.id = id;
        this.name = name;
        this.goalType = goalType;
        this.goalTime = goalTime;
        this.order = order;
    }

    /**
     * Decoder constructor: bit 0 is id, 1 name, 2 goalType, 3 goalTime, 4 order, and a clear bit
     * selects the default, so unlike the backup container this throws no missing-field error.
     * Example: seen = 3 keeps the decoded id and name and sets goalType Daily, goalTime 0 and
     * order -1.
     */
    public DBGroup(int seen, int id, String name, Frequency goalType, long goalTime, int order) {
        this.id = (seen & 1) == 0 ? 0 : id;
        if ((seen & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.goalType = Frequency.Daily;
        } else {
            this.goalType = goalType;
        }
        if ((seen & 8) == 0) {
            this.goalTime = 0L;
        } else {
            this.goalTime = goalTime;
        }
        // order defaults to -1, not 0; the deserializer's local starts at 0, so this branch is
        // what turns an absent order into -1.
        if ((seen & 16) == 0) {
            this.order = -1;
        } else {
            this.order = order;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DBGroup)) {
            return false;
        }
        DBGroup group = (DBGroup) other;
        if (this.id != group.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, group.name)) {
            return false;
        }
        // Enum constants are compared by reference.
        if (this.goalType != group.goalType) {
            return false;
        }
        if (this.goalTime != group.goalTime || this.order != group.order) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (((id*31 + name)*31 + goalType)*31 + Long.hashCode(goalTime))*31 + order.
        // goalType contributes Enum.hashCode, which is identity-based, so the same group can hash
        // differently in another process.
        return (((Long.hashCode(this.goalTime) + ((this.goalType.hashCode() + ((this.name.hashCode() + (this.id * 31)) * 31)) * 31)) * 31) + this.order);
    }

    @Override
    public final String toString() {
        int id = this.id;
        String name = this.name;
        Frequency frequency = this.goalType;
        long goalTime = this.goalTime;
        int order = this.order;
        StringBuilder sb = new StringBuilder();
        sb.append("DBGroup(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", goalType=");
        sb.append(frequency);
        sb.append(", goalTime=");
        sb.append(goalTime);
        sb.append(", order=");
        sb.append(order);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalvoto.skillapp.data.group.DBGroup", INSTANCE, 5);
            // Passing true marks each element optional, so the library does not demand it on input
            // and the constructor's defaults apply instead.
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("goalType", true);
            pluginGeneratedSerialDescriptor.addElement("goalTime", true);
            pluginGeneratedSerialDescriptor.addElement("order", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer goalTypeSerializer = DBGroup.serializers[2];
            // The order matches element indices 0 to 4; goalType reuses the shared enum serializer
            // from index 2 of the static array.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, goalTypeSerializer, LongSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final DBGroup deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = DBGroup.serializers;
            // These starting values are placeholders: for an element that never arrives, its mask
            // bit stays clear and the constructor substitutes the real default.
            int id = 0;
            int order = 0;
            int seen = 0;
            String name = null;
            Frequency goalType = null;
            long goalTime = 0;
            boolean reading = true;
            while (reading) {
                // Returns -1 when the structure is exhausted; elements can arrive in any order,
                // and the mask records which ones came.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        id = composite.decodeIntElement(serialDescriptor, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        name = composite.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    } else if (index == 2) {
                        // The enum is decoded through the shared serializer, with any earlier
                        // value passed as the previous value; a repeated key just sets bit 4
                        // again.
                        goalType = (Frequency) composite.decodeSerializableElement(serialDescriptor, 2, serializers[2], goalType);
                        seen |= 4;
                    } else if (index == 3) {
                        goalTime = composite.decodeLongElement(serialDescriptor, 3);
                        seen |= 8;
                    } else if (index == 4) {
                        order = composite.decodeIntElement(serialDescriptor, 4);
                        seen |= 16;
                    } else {
                        // Indices above 4 are not in the descriptor and stop decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                } else {
                    reading = false;
                }
            }
            // The structure is closed before the object is built from the collected locals and
            // mask.
            composite.endStructure(serialDescriptor);
            return new DBGroup(seen, id, name, goalType, goalTime, order);
        }

        public final void serialize(Encoder encoder, DBGroup value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            Companion companion = DBGroup.Companion;
            // Each field is skipped when it equals its default, unless shouldEncodeElementDefault returns true.
            // These defaults (0, "", Daily, 0, -1) must match the decoder constructor's, or an
            // omitted value reads back differently. For example, order -1 is left out and decoded
            // again as -1.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != 0) {
                composite.encodeIntElement(serialDescriptor, 0, value.id);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.name, "")) {
                String name = value.name;
                Intrinsics.checkNotNullParameter(name, "value");
                composite.encodeStringElement(serialDescriptor, 1, name);
            }
            // Any goal type other than Daily is written through the enum serializer at index 2.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || value.goalType != Frequency.Daily) {
                composite.encodeSerializableElement(serialDescriptor, 2, DBGroup.serializers[2], value.goalType);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.goalTime != 0) {
                composite.encodeLongElement(serialDescriptor, 3, value.goalTime);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || value.order != -1) {
                composite.encodeIntElement(serialDescriptor, 4, value.order);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; a value that is not a DBGroup fails the
            // cast with ClassCastException.
            serialize(encoder, (DBGroup) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because DBGroup has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
