/*
 * Encodes a backup holding one skill to JSON with kotlinx.serialization, then decodes it again. It
 * checks that the default group id is not written and that decoding gives an equal backup. It runs
 * as plain JUnit, with no Robolectric.
 */
package com.jalvoto.skillapp.data.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.model.Frequency;
import com.jalvoto.skillapp.data.skill.DBSkill;
import java.time.LocalDate;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import units.SkillUnit;

public class DBBackupDataTest {

    @Test
    public void skillSurvivesBackupJsonAndItsDefaultsAreLeftOut() {
        // groupId -1 is the default: it is not written and decodes as -1 again.
        DBSkill skill = new DBSkill(4, "Piano", SkillUnit.Times, 3_600_000L, 60_000L, 0L,
                LocalDate.of(2024, 3, 1), -1, Frequency.Weekly, 1_800_000L, 2);
        DBBackupData data = new DBBackupData(List.of(skill), List.of(), List.of(), List.of());
        // The app decodes backups with the default Json, finding the serializer by type.
        KSerializer serializer = SerializersKt.serializer(DBBackupData.class);

        String json = Json.Default.encodeToString(serializer, data);

        // The default Json leaves out properties equal to their defaults, so groupId never appears
        // in the output.
        assertFalse(json, json.contains("groupId"));
        // Equality relies on the data classes' equals, so every field must survive the round trip.
        assertEquals(data, Json.Default.decodeFromString(serializer, json));
    }
}
