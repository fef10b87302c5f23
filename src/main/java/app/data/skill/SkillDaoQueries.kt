/*
 * Room queries on SkillDao: getSkills gives a Flow that emits the full skill list, and getSkill
 * does a one-shot suspend lookup by id. Both hand their query to SkillQueryTask, picked by kind,
 * and cast what it returns.
 */
package app.data.skill

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.jalvoto.skillapp.data.skill.DBSkill
import kotlinx.coroutines.flow.Flow

/**
 * Every skill, ordered by order ascending with ties broken by id descending; the query re-runs on
 * any change to the skills table.
 */
@Suppress("UNCHECKED_CAST")
fun SkillDao.getSkills(): Flow<List<DBSkill>> {
    val query = RoomSQLiteQuery.acquire("SELECT `skills`.`id` AS `id`, `skills`.`name` AS `name`, `skills`.`unit` AS `unit`, `skills`.`totalTime` AS `totalTime`, `skills`.`initialTime` AS `initialTime`, `skills`.`lastWeekTime` AS `lastWeekTime`, `skills`.`creationDate` AS `creationDate`, `skills`.`groupId` AS `groupId`, `skills`.`goalType` AS `goalType`, `skills`.`goalTime` AS `goalTime`, `skills`.`order` AS `order` FROM skills ORDER BY `order` ASC, id DESC", 0)
    // false means no transaction; arrayOf("skills") is the set of tables Room watches to re-run
    // the query.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("skills"), SkillQueryTask(this, query, 0)) as Flow<List<DBSkill>>
}

/**
 * The skill with the given id, or null when no row has it.
 */
suspend fun SkillDao.getSkill(id: Int): DBSkill? {
    // The 1 is the number of placeholders the query will bind.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM skills WHERE id = ?", 1)
    query.bindLong(1, id.toLong())
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), SkillQueryTask(this, query, 3)) as DBSkill?
}
