/*
 * Holds one stored entry tied to a skill id: a long amount with its unit, a date, an optional
 * start and end time, and a name. The nested $serializer converts it to and from
 * kotlinx.serialization form. Encoding writes seven optional elements in descriptor order and
 * skips any that equal its default, unless the encoder asks for defaults. Decoding gathers
 * whatever elements arrive, marks each in a bitmask, and passes both to the mask-taking
 * constructor, which fills the gaps with the same defaults. The recordName field takes part in
 * equals, hashCode and toString but is never written or read, so a decoded record always has an
 * empty name.
 */
package com.jalvoto.skillapp.data.records;

import kotlin.jvm.internal.Intrinsics;

import app.time.TimeUtils;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.time.LocalDate;
import java.time.LocalTime;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import serialization.internal.SerializableWith;
import serialization.internal.UnknownFieldException;

import storage.LocalDateSerializer;
import storage.LocalTimeSerializer;
import units.SkillUnit;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Value type whose serial form is produced by the nested $serializer rather than by reflection.
 */
@SerializableWith
public final class DBRecord {
    /**
     * Shared entry point that hands out the single $serializer instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Per-element serializers indexed like the descriptor. Only slot 3, the unit, needs a shared
     * instance: an enum serializer over every SkillUnit constant under its own serial name. The
     * other slots stay null because those elements name their serializers directly.
     */
    public static final KSerializer[] serializers = {null, null, null, new EnumSerializer("com.jalvoto.skillapp.data.serialization.DBMeasurementUnit", SkillUnit.values()), null, null, null};
    /**
     * Must be non-null through the public constructor; the serial default is the current day.
     */
    public final LocalDate date;
    /**
     * May be null; null is both the serial default and the value left when the element is absent.
     */
    public final LocalTime endTime;
    public final int id;
    /**
     * Not part of the serial form, so it survives only in objects built with the public
     * constructor.
     */
    public final String recordName;
    public final int skillId;
    public final LocalTime startTime;
    /**
     * Serial default is 0; it is read together with unit.
     */
    public final long time;
    /**
     * Serial default is SkillUnit.Millis.
     */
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
        if (!(obj instanceof DBRecord)) {
            return false;
        }
        DBRecord dBRecord = (DBRecord) obj;
        // Compares all eight fields, including recordName, so a record with a non-empty name never
        // equals its own decoded copy. The unit is compared by identity, which is sufficient for
        // enum constants.
        return this.id == dBRecord.id && this.time == dBRecord.time && this.skillId == dBRecord.skillId && Intrinsics.areEqual(this.recordName, dBRecord.recordName) && this.unit == dBRecord.unit && Intrinsics.areEqual(this.date, dBRecord.date) && Intrinsics.areEqual(this.startTime, dBRecord.startTime) && Intrinsics.areEqual(this.endTime, dBRecord.endTime);
    }

    @Override
    public final int hashCode() {
        long time = this.time;
        // Folds id, time, skillId, recordName, unit and date in that order, multiplying by 31 at
        // each step. The long time is reduced to an int by xoring its two halves: time =
        // 4294967301 (2^32 + 5) gives 5 ^ 1 = 4. recordName, unit and date are dereferenced here,
        // so they must not be null.
        int hashCode = (this.date.hashCode() + ((this.unit.hashCode() + ((this.recordName.hashCode() + (((((this.id * 31) + ((int) (time ^ (time >>> 32)))) * 31) + this.skillId) * 31)) * 31)) * 31)) * 31;
        LocalTime startTime = this.startTime;
        // A null start or end time contributes 0, which keeps two records with null times
        // consistent with equals.
        int hashCode2 = (hashCode + (startTime == null ? 0 : startTime.hashCode())) * 31;
        LocalTime endTime = this.endTime;
        return hashCode2 + (endTime != null ? endTime.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DBRecord(id=" + id + ", time=" + time + ", skillId=" + skillId + ", recordName=" + recordName + ", unit=" + unit + ", date="
                + date + ", startTime=" + startTime + ", endTime=" + endTime + ")";
    }

    // Used by the serializer: each bit of seen marks an element that was read; missing elements get their defaults.
    // The record name is not serialized and always starts empty.
    public DBRecord(int seen, int id, long time, int skillId, SkillUnit unit, LocalDate date, LocalTime startTime, LocalTime endTime) {
        // Bit 0x1 is element 0 (id), and the bits follow descriptor order up to 0x40 for endTime.
        // For example, seen = 0x13 takes id, time and date from the arguments, while skillId
        // becomes 0, unit becomes Millis and both times become null.
        if ((seen & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.time = 0L;
        } else {
            this.time = time;
        }
        if ((seen & 4) == 0) {
            this.skillId = 0;
        } else {
            this.skillId = skillId;
        }
        this.recordName = "";
        if ((seen & 8) == 0) {
            this.unit = SkillUnit.Millis;
        } else {
            this.unit = unit;
        }
        if ((seen & 0x10) == 0) {
            // A missing date is filled with the day of decoding. A record dated today is written
            // without its date, so reading it back on a later day gives it that later day.
            this.date = TimeUtils.today();
        } else {
            this.date = date;
        }
        if ((seen & 0x20) == 0) {
            this.startTime = null;
        } else {
            this.startTime = startTime;
        }
        if ((seen & 0x40) == 0) {
            this.endTime = null;
        } else {
            this.endTime = endTime;
        }
    }

    /**
     * Builds a record directly. recordName and date are null-checked and throw if null, while
     * unit, startTime and endTime are stored unchecked.
     */
    public DBRecord(int id, long time, int skillId, String recordName, SkillUnit unit, LocalDate date, LocalTime startTime, LocalTime endTime) {
        Intrinsics.checkNotNullParameter(recordName, "recordName");
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = id;
        this.time = time;
        this.skillId = skillId;
        this.recordName = recordName;
        this.unit = unit;
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Stateless singleton serializer. Its descriptor, built once in the static block, fixes the
     * element indices that serialize, deserialize and the seen bits all share.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        /**
         * Writes elements in index order. Each element goes out only when the encoder wants
         * defaults or the value differs from the default the mask-taking constructor would assign,
         * so omitted values decode back to the same defaults.
         */
        public final void serialize(Encoder encoder, DBRecord value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");

            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);

            Companion companion = DBRecord.Companion;
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
                output.encodeIntElement(descriptor, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.time != 0L) {
                output.encodeLongElement(descriptor, 1, value.time);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.skillId != 0) {
                output.encodeIntElement(descriptor, 2, value.skillId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.unit != SkillUnit.Millis) {
                // The unit goes through the shared enum serializer in slot 3, the same one
                // deserialize uses.
                output.encodeSerializableElement(descriptor, 3, DBRecord.serializers[3], value.unit);
            }
            // The date is compared with TimeUtils.today() at write time, so only dates other than
            // the current day are written by default.
            if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(value.date, TimeUtils.today())) {
                output.encodeSerializableElement(descriptor, 4, LocalDateSerializer.INSTANCE, value.date);
            }
            // The nullable variant is used so that an explicit null can still be written when the
            // encoder asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.startTime != null) {
                LocalTimeSerializer startTimeSerializer = LocalTimeSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 5, startTimeSerializer, value.startTime);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.endTime != null) {
                LocalTimeSerializer endTimeSerializer = LocalTimeSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 6, endTimeSerializer, value.endTime);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (DBRecord) o);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer nullable = BuiltinSerializersKt.getNullable(LocalTimeSerializer.INSTANCE);
            KSerializer nullable2 = BuiltinSerializersKt.getNullable(LocalTimeSerializer.INSTANCE);
            return new KSerializer[]{IntSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, serializers[3], LocalDateSerializer.INSTANCE, nullable, nullable2};
        }

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Seven elements, each added with true to mark it optional. The order of the
            // addElement calls sets indices 0 to 6, and moving one would misalign serialize,
            // deserialize and the seen bits.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalvoto.skillapp.data.records.DBRecord", serializer, 7);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("time", true);
            pluginGeneratedSerialDescriptor.addElement("skillId", true);
            pluginGeneratedSerialDescriptor.addElement("unit", true);
            pluginGeneratedSerialDescriptor.addElement("date", true);
            pluginGeneratedSerialDescriptor.addElement("startTime", true);
            pluginGeneratedSerialDescriptor.addElement("endTime", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final DBRecord deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            KSerializer[] childSerializers = DBRecord.serializers;
            LocalTime startTime = null;
            LocalTime endTime = null;
            LocalDate date = null;
            SkillUnit unit = null;
            long time = 0L;
            int id = 0;
            int skillId = 0;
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
                        time = composite.decodeLongElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        skillId = composite.decodeIntElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // The previously decoded unit is passed as the old value, as the decoder
                        // interface expects.
                        unit = (SkillUnit) composite.decodeSerializableElement(descriptor, 3, childSerializers[3], unit);
                        seen |= 8;
                        break;
                    case 4:
                        KSerializer localDateSerializer = LocalDateSerializer.INSTANCE;
                        date = (LocalDate) composite.decodeSerializableElement(descriptor, 4, localDateSerializer, date);
                        seen |= 16;
                        break;
                    case 5:
                        LocalTimeSerializer startTimeSerializer = LocalTimeSerializer.INSTANCE;
                        startTime = (LocalTime) composite.decodeNullableSerializableElement(descriptor, 5, startTimeSerializer, startTime);
                        seen |= 32;
                        break;
                    case 6:
                        LocalTimeSerializer endTimeSerializer = LocalTimeSerializer.INSTANCE;
                        endTime = (LocalTime) composite.decodeNullableSerializableElement(descriptor, 6, endTimeSerializer, endTime);
                        seen |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            // The mask decides, per element, whether the decoded value or the default is kept.
            return new DBRecord(seen, id, time, skillId, unit, date, startTime, endTime);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
