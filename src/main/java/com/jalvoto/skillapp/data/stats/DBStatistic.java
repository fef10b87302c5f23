/*
 * Defines a serializable record of one skill's time on one date: a LocalDate, an int skill id and
 * a long time value, with value-based equals, hashCode and toString. The nested $serializer writes
 * the three fields as elements 0, 1 and 2, and reads them back in any order. While reading it sets
 * one bit per field in a mask and passes the mask to a checking constructor. That constructor
 * rejects any record missing a field, so all three fields are required. Companion.serializer()
 * hands out the single serializer instance.
 */
package com.jalvoto.skillapp.data.stats;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;
import serialization.internal.UnknownFieldException;

import storage.LocalDateSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class DBStatistic {
    public static final Companion Companion = new Companion();
    public final LocalDate date;
    public final int skillId;
    public final long time;

    /**
     * Used by the deserializer: bits 1, 2 and 4 of seen mark date, skillId and time as read, and
     * all three must be set (mask 7); for example a mask of 5 means skillId was absent, so the
     * missing-field exception is thrown.
     */
    public DBStatistic(int seen, LocalDate date, int skillId, long time) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.date = date;
        this.skillId = skillId;
        this.time = time;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; the long time is folded by XOR of its high and low
        // 32 bits, so time 0x100000001 contributes 0 to the hash.
        int i = (date.hashCode() * 31 + skillId) * 31;
        long time = this.time;
        return i + (int) (time ^ time >>> 32);
    }

    /**
     * Direct constructor with no presence check, used when building records in code rather than
     * from decoded input.
     */
    public DBStatistic(LocalDate date, int skillId, long time) {
        this.date = date;
        this.skillId = skillId;
        this.time = time;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DBStatistic)) {
            return false;
        }
        DBStatistic statistic = (DBStatistic) o;
        LocalDate date = statistic.date;
        // Intrinsics.areEqual tolerates a null date on either side, which the checking constructor
        // does not itself rule out.
        if (!Intrinsics.areEqual(this.date, date)) {
            return false;
        }
        if (skillId != statistic.skillId) {
            return false;
        }
        return time == statistic.time;
    }

    @Override
    public final String toString() {
        return "DBStatistic(date=" + date + ", skillId=" + skillId + ", time=" + time + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element names and order here must match the indices used in deserialize and
            // serialize; the false flag marks each element as not optional.
            PluginGeneratedSerialDescriptor generatedDescriptor =
                    new PluginGeneratedSerialDescriptor("com.jalvoto.skillapp.data.stats.DBStatistic", INSTANCE, 3);
            generatedDescriptor.addElement("date", false);
            generatedDescriptor.addElement("skillId", false);
            generatedDescriptor.addElement("time", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Array order follows element indices 0, 1 and 2, so the date goes through the custom
            // LocalDateSerializer and the numbers through the built-in primitive serializers.
            return new KSerializer[]{LocalDateSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE};
        }

        @Override
        public final DBStatistic deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            int skillId = 0;
            LocalDate date = null;
            long time = 0L;
            int reading = 1;
            // decodeElementIndex returns -1 once the input has no more elements, which ends the
            // loop; fields may arrive in any order.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // Any index outside 0 to 2 means the input has a field this
                                // descriptor does not declare.
                                throw new UnknownFieldException(index);
                            }
                            time = input.decodeLongElement(descriptor, 2);
                            seen |= 4;
                            continue;
                        }
                        skillId = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    // The previously decoded date is passed as the old value, so a repeated date
                    // element is decoded with the earlier one available to the serializer.
                    date = (LocalDate) input.decodeSerializableElement(descriptor, 0, LocalDateSerializer.INSTANCE, date);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            input.endStructure(descriptor);
            // Fields never seen keep their defaults (null, 0, 0L), but the mask check in the
            // constructor turns that into a missing-field error.
            return new DBStatistic(seen, date, skillId, time);
        }

        public final void serialize(Encoder encoder, DBStatistic value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Elements are always written in index order, each one present, so the output always
            // satisfies the mask check on reading.
            output.encodeSerializableElement(descriptor, 0, LocalDateSerializer.INSTANCE, value.date);
            output.encodeIntElement(descriptor, 1, value.skillId);
            output.encodeLongElement(descriptor, 2, value.time);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (DBStatistic) o);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
