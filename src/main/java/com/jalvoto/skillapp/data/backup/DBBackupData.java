/*
 * Holds a full backup as four lists (skills, records, stats and groups) and converts it to and
 * from a kotlinx.serialization format. The generated $serializer, reached through
 * Companion.serializer(), writes the lists in a fixed element order 0 to 3 using the shared
 * serializers array. On reading, it collects each element into a local, tracks which ones arrived
 * in a bit mask, then hands everything to the mask-checking constructor. Every element is
 * required, so a backup lacking any list fails to decode instead of producing an object with a
 * null list.
 */
package com.jalvoto.skillapp.data.backup;

import kotlin.jvm.internal.Intrinsics;

import com.jalvoto.skillapp.data.group.DBGroup;
import com.jalvoto.skillapp.data.records.DBRecord;
import com.jalvoto.skillapp.data.skill.DBSkill;
import com.jalvoto.skillapp.data.stats.DBStatistic;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;
import serialization.internal.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class DBBackupData {
    public static final Companion Companion = new Companion();
    /**
     * Per-element list serializers, indexed in descriptor order: 0 skills, 1 records, 2 stats, 3
     * groups. Both serialize and deserialize look them up by these indices, so reordering this
     * array without reordering the descriptor elements would pair a list with the wrong element
     * serializer.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(DBSkill.$serializer.INSTANCE),
            new ArrayListSerializer(DBRecord.$serializer.INSTANCE), new ArrayListSerializer(DBStatistic.$serializer.INSTANCE),
            new ArrayListSerializer(DBGroup.$serializer.INSTANCE)};
    public final List groups;
    public final List records;
    public final List skills;
    public final List stats;

    /**
     * Each list is null-checked and stored as passed, with no copy, so later changes the caller
     * makes to a list show through this object.
     */
    public DBBackupData(List skills, List records, List stats, List groups) {
        Intrinsics.checkNotNullParameter(skills, "skills");
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(stats, "stats");
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.skills = skills;
        this.records = records;
        this.stats = stats;
        this.groups = groups;
    }

    /**
     * Called by the deserializer. seen has bit 0 for skills, bit 1 for records, bit 2 for stats
     * and bit 3 for groups, so 15 means all four arrived.
     */
    public DBBackupData(int seen, List skills, List records, List stats, List groups) {
        // Example: a backup with no stats element gives seen = 1|2|8 = 11, and 11 & 15 = 11, which
        // is not 15, so decoding fails here rather than leaving stats null.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this statement only tells the Java compiler
            // the branch ends before the final fields would be assigned.
            throw null;
        }
        this.skills = skills;
        this.records = records;
        this.stats = stats;
        this.groups = groups;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DBBackupData)) {
            return false;
        }
        DBBackupData data = (DBBackupData) other;

        // Intrinsics.areEqual is a null-tolerant equals, so the lists are compared by content, in
        // the order skills, records, stats, groups.
        if (!Intrinsics.areEqual(skills, data.skills)) {
            return false;
        }

        if (!Intrinsics.areEqual(records, data.records)) {
            return false;
        }
        if (!Intrinsics.areEqual(stats, data.stats)) {
            return false;
        }
        if (!Intrinsics.areEqual(groups, data.groups)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as ((skills*31 + records)*31 + stats)*31 + groups. With four empty lists, each
        // hashing to 1, that is ((31+1)*31+1)*31+1 = 30784.
        return this.groups.hashCode() + ((this.stats.hashCode() + ((this.records.hashCode() + (this.skills.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DBBackupData(skills=" + this.skills + ", records=" + this.records + ", stats=" + this.stats + ", groups=" + this.groups + ")";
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
            // The four elements are marked not optional, which makes the library treat a missing
            // one as an error; their order fixes the indices 0 to 3 used everywhere else in this
            // class.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalvoto.skillapp.data.backup.DBBackupData", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("skills", false);
            pluginGeneratedSerialDescriptor.addElement("records", false);
            pluginGeneratedSerialDescriptor.addElement("stats", false);
            pluginGeneratedSerialDescriptor.addElement("groups", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = DBBackupData.serializers;
            // Returns a new array on each call, holding the same shared serializer instances.
            return new KSerializer[]{serializers[0], serializers[1], serializers[2], serializers[3]};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final DBBackupData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = DBBackupData.serializers;
            List skills = null;
            List records = null;
            List stats = null;
            List groups = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // decodeElementIndex returns -1 once the structure has no more elements; any other
                // value is the descriptor index of the next element, and elements may arrive in
                // any order.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        // The value decoded so far is passed in as the previous value; a repeated
                        // key sets the same mask bit again, so it does not affect the completeness
                        // check.
                        skills = (List) composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], skills);
                        seen |= 1;
                    } else if (index == 1) {
                        records = (List) composite.decodeSerializableElement(serialDescriptor, 1, serializers[1], records);
                        seen |= 2;
                    } else if (index == 2) {
                        stats = (List) composite.decodeSerializableElement(serialDescriptor, 2, serializers[2], stats);
                        seen |= 4;
                    } else if (index == 3) {
                        groups = (List) composite.decodeSerializableElement(serialDescriptor, 3, serializers[3], groups);
                        seen |= 8;
                    } else {
                        // An index outside 0..3 means the input reported an element this
                        // descriptor does not have.
                        throw new UnknownFieldException(index);
                    }
                } else {
                    reading = false;
                }
            }
            // The structure is closed before construction, so the missing-field check runs only
            // after the whole structure has been consumed.
            composite.endStructure(serialDescriptor);
            return new DBBackupData(seen, skills, records, stats, groups);
        }

        /**
         * No default-skipping here: all four lists are written on every call, in index order,
         * matching the decoder's requirement that each be present.
         */
        public final void serialize(Encoder encoder, DBBackupData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = DBBackupData.serializers;
            composite.encodeSerializableElement(serialDescriptor, 0, serializers[0], value.skills);
            composite.encodeSerializableElement(serialDescriptor, 1, serializers[1], value.records);
            composite.encodeSerializableElement(serialDescriptor, 2, serializers[2], value.stats);
            composite.encodeSerializableElement(serialDescriptor, 3, serializers[3], value.groups);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; a value that is not a DBBackupData fails
            // the cast with ClassCastException.
            serialize(encoder, (DBBackupData) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because DBBackupData has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
