/*
 * Holds one stored skill: its name, unit, running totals, creation date, group id, goal frequency
 * and amount, and sort order. The nested $serializer converts it to and from kotlinx.serialization
 * form. Encoding writes ten optional elements in descriptor order and skips each one equal to its
 * default, unless the encoder asks for defaults. Decoding gathers whatever elements arrive,
 * records each in a bitmask, and passes both to the mask-taking constructor, which restores the
 * same defaults for the gaps. The lastWeekTime field is compared, hashed and printed but never
 * serialized, so every decoded skill has it at zero.
 */
package com.jalvoto.skillapp.data.skill;

import kotlin.jvm.internal.Intrinsics;

import app.time.TimeUtils;

import java.time.LocalDate;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.model.Frequency;

import kotlinx.serialization.encoding.CompositeEncoder;

import serialization.internal.SerializableWith;
import serialization.internal.UnknownFieldException;

import storage.LocalDateSerializer;
import units.SkillUnit;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Value type whose serial form is produced by the nested $serializer rather than by reflection.
 */
@SerializableWith
public final class DBSkill {
    /**
     * Shared entry point that hands out the single $serializer instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Shared serializers indexed by element. Slot 2 serializes the unit and slot 7 the goal type,
     * each as an enum over every constant under its own serial name. The remaining slots stay null
     * because those elements use built-in or date serializers directly.
     */
    public static final KSerializer[] serializers = {null, null, new EnumSerializer("com.jalvoto.skillapp.data.serialization.DBMeasurementUnit", SkillUnit.values()), null, null, null, null, new EnumSerializer("com.jalvoto.skillapp.domain.model.Goal.Type", Frequency.values()), null, null};
    /**
     * Must be non-null through the public constructor; the serial default is the current day.
     */
    public final LocalDate creationDate;
    public final long goalTime;
    /**
     * Serial default is Frequency.Daily, and the public constructor rejects null.
     */
    public final Frequency goalType;
    /**
     * Serial default is -1, unlike id, whose default is 0.
     */
    public final int groupId;
    public final int id;
    /**
     * Serial default is 0.
     */
    public final long initialTime;
    /**
     * Not part of the serial form, so it is lost on a round trip and reads back as 0.
     */
    public final long lastWeekTime;
    public final String name;
    /**
     * Serial default is -1.
     */
    public final int order;
    public final long totalTime;
    public final SkillUnit unit;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DBSkill)) {
            return false;
        }
        DBSkill dBSkill = (DBSkill) obj;
        // Compares all eleven fields, including lastWeekTime, so a skill with a non-zero
        // lastWeekTime never equals its own decoded copy.
        return this.id == dBSkill.id && Intrinsics.areEqual(this.name, dBSkill.name) && this.unit == dBSkill.unit && this.totalTime == dBSkill.totalTime && this.initialTime == dBSkill.initialTime && this.lastWeekTime == dBSkill.lastWeekTime && Intrinsics.areEqual(this.creationDate, dBSkill.creationDate) && this.groupId == dBSkill.groupId && this.goalType == dBSkill.goalType && this.goalTime == dBSkill.goalTime && this.order == dBSkill.order;
    }

    @Override
    public final int hashCode() {
        long totalTime = this.totalTime;
        long initialTime = this.initialTime;
        long lastWeekTime = this.lastWeekTime;
        // Folds id, name and unit with a factor of 31, then continues through the three time
        // totals, creation date and group id in field order.
        int hashCode = (this.unit.hashCode() + ((this.name.hashCode() + (this.id * 31)) * 31)) * 31;
        // Each long is reduced to an int by xoring its two halves. For example, -1L >>> 32 is
        // 0xFFFFFFFF, and xoring that with -1L leaves 0xFFFFFFFF00000000, which casts to 0.
        int hashCode2 = (((this.creationDate.hashCode() + ((((((hashCode + ((int) (totalTime ^ (totalTime >>> 32)))) * 31) + ((int) (initialTime ^ (initialTime >>> 32)))) * 31) + ((int) (lastWeekTime ^ (lastWeekTime >>> 32)))) * 31)) * 31) + this.groupId) * 31;
        // goalType is dereferenced here and name, unit and creationDate above, so none of them may
        // be null when hashing.
        int hashCode3 = (this.goalType.hashCode() + hashCode2) * 31;
        long goalTime = this.goalTime;
        return ((hashCode3 + ((int) (goalTime ^ (goalTime >>> 32)))) * 31) + this.order;
    }

    @Override
    public final String toString() {
        return "DBSkill(id=" + id + ", name=" + name + ", unit=" + unit + ", totalTime=" + totalTime + ", initialTime=" + initialTime
                + ", lastWeekTime=" + lastWeekTime + ", creationDate=" + creationDate + ", groupId=" + groupId + ", goalType=" + goalType + ", goalTime="
                + goalTime + ", order=" + order + ")";
    }

    // Used by the serializer: each bit of seen marks an element that was read; missing elements get their defaults.
    // The last week time is not serialized and always starts at zero.
    public DBSkill(int seen, int id, String name, SkillUnit unit, long totalTime, long initialTime, LocalDate creationDate, int groupId, Frequency goalType, long goalTime, int order) {
        // Bits follow descriptor order from 0x1 for id to 0x200 for order; seen = 0x3FF means all
        // ten elements were read. For example, seen = 0x41 keeps id and groupId from the arguments
        // and fills name "", unit Millis, zero times, today's date, Daily and order -1.
        this.id = (seen & 1) == 0 ? 0 : id;
        if ((seen & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.unit = SkillUnit.Millis;
        } else {
            this.unit = unit;
        }
        if ((seen & 8) == 0) {
            this.totalTime = 0L;
        } else {
            this.totalTime = totalTime;
        }
        if ((seen & 0x10) == 0) {
            this.initialTime = 0L;
        } else {
            this.initialTime = initialTime;
        }
        this.lastWeekTime = 0L;
        if ((seen & 0x20) == 0) {
            // A missing creation date becomes the day of decoding, matching the encoder, which
            // omits a date equal to today.
            this.creationDate = TimeUtils.today();
        } else {
            this.creationDate = creationDate;
        }
        if ((seen & 0x40) == 0) {
            // The default here is -1, not the 0 held by the decoder's local, so the encoder's -1
            // comparison must stay in step with this line.
            this.groupId = -1;
        } else {
            this.groupId = groupId;
        }
        if ((seen & 0x80) == 0) {
            this.goalType = Frequency.Daily;
        } else {
            this.goalType = goalType;
        }
        if ((seen & 0x100) == 0) {
            this.goalTime = 0L;
        } else {
            this.goalTime = goalTime;
        }
        if ((seen & 0x200) == 0) {
            // The default here is -1, matching the encoder's check on order.
            this.order = -1;
        } else {
            this.order = order;
        }
    }

    /**
     * Builds a skill directly, including lastWeekTime. name, creationDate and goalType are
     * null-checked and throw if null, while unit is stored unchecked.
     */
    public DBSkill(int id, String name, SkillUnit unit, long totalTime, long initialTime, long lastWeekTime, LocalDate creationDate, int groupId, Frequency goalType,
            long goalTime, int order) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(creationDate, "creationDate");
        Intrinsics.checkNotNullParameter(goalType, "goalType");
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.totalTime = totalTime;
        this.initialTime = initialTime;
        this.lastWeekTime = lastWeekTime;
        this.creationDate = creationDate;
        this.groupId = groupId;
        this.goalType = goalType;
        this.goalTime = goalTime;
        this.order = order;
    }

    /**
     * Stateless singleton serializer. Its descriptor, built once in the static block, fixes the
     * element indices shared by serialize, deserialize and the seen bits.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        /**
         * Writes elements in index order. Each element goes out only when the encoder wants
         * defaults or the value differs from the default the mask-taking constructor would assign,
         * so omitted values decode back to the same defaults.
         */
        public final void serialize(Encoder encoder, DBSkill value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");

            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);

            Companion companion = DBSkill.Companion;
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
                output.encodeIntElement(descriptor, 0, value.id);
            }
            // An empty name counts as the default and is left out.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.name, "")) {
                Intrinsics.checkNotNullParameter(value.name, "value");
                output.encodeStringElement(descriptor, 1, value.name);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.unit != SkillUnit.Millis) {
                // The unit goes through the shared enum serializer in slot 2, the same one
                // deserialize uses.
                output.encodeSerializableElement(descriptor, 2, DBSkill.serializers[2], value.unit);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.totalTime != 0L) {
                output.encodeLongElement(descriptor, 3, value.totalTime);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.initialTime != 0L) {
                output.encodeLongElement(descriptor, 4, value.initialTime);
            }
            // The creation date is compared with TimeUtils.today() at write time. A skill created
            // today is written without the element, so reading it back on a later day gives it
            // that later day.
            if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(value.creationDate, TimeUtils.today())) {
                output.encodeSerializableElement(descriptor, 5, LocalDateSerializer.INSTANCE, value.creationDate);
            }
            // -1 is the default here, so a group id of 0 is written.
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.groupId != -1) {
                output.encodeIntElement(descriptor, 6, value.groupId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.goalType != Frequency.Daily) {
                // The goal type goes through the shared enum serializer in slot 7.
                output.encodeSerializableElement(descriptor, 7, DBSkill.serializers[7], value.goalType);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.goalTime != 0L) {
                output.encodeLongElement(descriptor, 8, value.goalTime);
            }
            // -1 is the default here, so an order of 0 is written.
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.order != -1) {
                output.encodeIntElement(descriptor, 9, value.order);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge required by the interface. It throws ClassCastException for anything
            // that is not a DBSkill.
            serialize(encoder, (DBSkill) o);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer unitSerializer = serializers[2];
            KSerializer goalTypeSerializer = serializers[7];
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, unitSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LocalDateSerializer.INSTANCE, IntSerializer.INSTANCE, goalTypeSerializer, LongSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Ten elements, each added with true to mark it optional. The order of the addElement
            // calls sets indices 0 to 9, and moving one would misalign serialize, deserialize and
            // the seen bits.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalvoto.skillapp.data.skill.DBSkill", serializer, 10);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("unit", true);
            pluginGeneratedSerialDescriptor.addElement("totalTime", true);
            pluginGeneratedSerialDescriptor.addElement("initialTime", true);
            pluginGeneratedSerialDescriptor.addElement("creationDate", true);
            pluginGeneratedSerialDescriptor.addElement("groupId", true);
            pluginGeneratedSerialDescriptor.addElement("goalType", true);
            pluginGeneratedSerialDescriptor.addElement("goalTime", true);
            pluginGeneratedSerialDescriptor.addElement("order", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final DBSkill deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            KSerializer[] childSerializers = DBSkill.serializers;
            String name = null;
            LocalDate date = null;
            Frequency frequency = null;
            SkillUnit unit = null;
            long totalTime = 0L;
            long initialTime = 0L;
            long goalTime = 0L;
            // These zeros reach the fields only for elements whose bit is set; otherwise the
            // constructor substitutes its own defaults, such as -1 for groupId and order.
            int id = 0, groupId = 0, order = 0;
            boolean readMore = true;
            int seen = 0;
            while (readMore) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        id = composite.decodeIntElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        name = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The previously decoded value is passed as the old value, as the decoder
                        // interface expects; the same applies to the date and goal type below.
                        unit = (SkillUnit) composite.decodeSerializableElement(descriptor, 2, childSerializers[2], unit);
                        seen |= 4;
                        break;
                    case 3:
                        totalTime = composite.decodeLongElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        initialTime = composite.decodeLongElement(descriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        date = (LocalDate) composite.decodeSerializableElement(descriptor, 5, LocalDateSerializer.INSTANCE, date);
                        seen |= 32;
                        break;
                    case 6:
                        groupId = composite.decodeIntElement(descriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        frequency = (Frequency) composite.decodeSerializableElement(descriptor, 7, childSerializers[7], frequency);
                        seen |= 128;
                        break;
                    case 8:
                        goalTime = composite.decodeLongElement(descriptor, 8);
                        seen |= 256;
                        break;
                    case 9:
                        order = composite.decodeIntElement(descriptor, 9);
                        seen |= 512;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            // The mask decides, per element, whether the decoded value or the default is kept;
            // lastWeekTime is not passed and starts at zero.
            return new DBSkill(seen, id, name, unit, totalTime, initialTime, date, groupId, frequency, goalTime, order);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
