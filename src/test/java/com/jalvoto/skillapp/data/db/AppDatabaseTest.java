/*
 * Checks the Room database from AppDatabase.Companion.build by running its generated DAO task
 * objects on one worker thread and comparing what comes back with the rows written. Each test gets
 * a freshly built database in open(), and close() closes it and stops the worker. Rows are
 * inserted with id 0, and the ids the inserts return are then used in the expected values. The
 * tests cover three things: the home-screen reads of groups and skills, an invalidation notice
 * after a skill write, and a stopped stopwatch's record, total and daily stat.
 */
package com.jalvoto.skillapp.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.InsertRecordCallable;
import app.data.dao.RecordStore;
import app.data.dao.RecordsCallable;
import app.data.query.GroupDao;
import app.data.query.GroupQueryCallable;
import app.data.query.GroupWithSkills;
import app.data.skill.AddTotalTimeTask;
import app.data.skill.SkillDao;
import app.data.skill.SkillQueryTask;
import app.data.skill.SkillWriteTask;
import app.model.Frequency;
import app.stats2.SharedHolder;
import app.stats2.StatisticsCallable;

import com.jalvoto.skillapp.data.group.DBGroup;
import com.jalvoto.skillapp.data.records.DBRecord;
import com.jalvoto.skillapp.data.skill.DBSkill;
import com.jalvoto.skillapp.data.stats.DBStatistic;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import units.SkillUnit;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    // The home screen's queries: SkillsViewModel's groups and the skills list behind it.
    private static final String GROUPS = "SELECT `groups`.`id` AS `id`, `groups`.`name` AS `name`, `groups`.`goalType` AS `goalType`, `groups`.`goalTime` AS `goalTime`, `groups`.`order` AS `order` from groups";
    /**
     * Sorted by order ascending and then id descending. Running and Guitar both have order 0, and
     * Running was inserted later, so it comes first; Piano has order 1 and comes last.
     */
    private static final String SKILLS = "SELECT `skills`.`id` AS `id`, `skills`.`name` AS `name`, `skills`.`unit` AS `unit`, `skills`.`totalTime` AS `totalTime`, `skills`.`initialTime` AS `initialTime`, `skills`.`lastWeekTime` AS `lastWeekTime`, `skills`.`creationDate` AS `creationDate`, `skills`.`groupId` AS `groupId`, `skills`.`goalType` AS `goalType`, `skills`.`goalTime` AS `goalTime`, `skills`.`order` AS `order` FROM skills ORDER BY `order` ASC, id DESC";
    /**
     * The one day used as the creation date, the record date and the stats key; the stats key
     * binds it through toString.
     */
    private static final LocalDate DAY = LocalDate.of(2024, 3, 1);

    // Room refuses database work on the main thread, where Robolectric runs the test.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Rebuilt before every test, so no test sees another test's rows.
     */
    private AppDatabase db;

    @Before
    public void open() {
        db = AppDatabase.Companion.build(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        // The database is closed first and then the worker is stopped; because run waits for each
        // task, no work is still queued at that point.
        db.close();
        worker.shutdown();
    }

    /**
     * Blocks until the task finishes. If the DAO call throws, get rethrows it wrapped in an
     * ExecutionException, which fails the test. The result comes back as Object, so callers cast
     * it.
     */
    private Object run(Callable<?> task) throws Exception {
        return worker.submit(task).get();
    }

    /**
     * Builds a skill with zero times, a zero goal, DAY as its date and a Daily frequency, so only
     * the id, name, unit, group and order vary.
     */
    private static DBSkill skill(int id, String name, SkillUnit unit, int groupId, int order) {
        return new DBSkill(id, name, unit, 0L, 0L, 0L, DAY, groupId, Frequency.Daily, 0L, order);
    }

    @Test
    public void homeScreenReadsTheSkillsAndEachGroupWithItsSkills() throws Exception {
        SkillDao skills = db.getSkillDao();
        GroupDao groups = db.getGroupDao();
        DBGroup music = new DBGroup(0, "Music", Frequency.Weekly, 600_000L, 2);
        // insertAndReturnId yields a boxed long through the Callable; it is unboxed and then
        // narrowed to the int the entities use.
        int musicId = (int) (long) run(() -> groups.insertAdapter.insertAndReturnId(music));
        DBSkill piano = new DBSkill(0, "Piano", SkillUnit.Millis, 5_000L, 1_000L, 0L, DAY, musicId, Frequency.Monthly, 3_600_000L, 1);
        int pianoId = (int) (long) (Long) run(new SkillWriteTask(skills, piano, 1));
        int guitarId = (int) (long) (Long) run(new SkillWriteTask(skills, skill(0, "Guitar", SkillUnit.Millis, musicId, 0), 1));
        // Running gets group id -1, so it belongs to no group and must not appear under Music in
        // the home query.
        int runningId = (int) (long) (Long) run(new SkillWriteTask(skills, skill(0, "Running", SkillUnit.Meters, -1, 0), 1));

        // GROUPS takes no bind arguments, so the query is acquired with a count of zero.
        List<GroupWithSkills> home = (List<GroupWithSkills>) run(new GroupQueryCallable(groups, RoomSQLiteQuery.acquire(GROUPS, 0), 0));
        assertEquals(1, home.size());
        assertEquals(new DBGroup(musicId, "Music", Frequency.Weekly, 600_000L, 2), home.get(0).group);
        // Within the group, Piano is expected before Guitar (insertion order), even though Piano
        // has the higher order value. So this relation is not sorted like SKILLS.
        assertEquals(Arrays.asList(
                new DBSkill(pianoId, "Piano", SkillUnit.Millis, 5_000L, 1_000L, 0L, DAY, musicId, Frequency.Monthly, 3_600_000L, 1),
                skill(guitarId, "Guitar", SkillUnit.Millis, musicId, 0)), home.get(0).skills);

        // Lowest order first, the newest skill first within one order; Running alone is ungrouped.
        List<DBSkill> list = (List<DBSkill>) run(new SkillQueryTask(skills, RoomSQLiteQuery.acquire(SKILLS, 0), 1));
        assertEquals(Arrays.asList(
                skill(runningId, "Running", SkillUnit.Meters, -1, 0),
                skill(guitarId, "Guitar", SkillUnit.Millis, musicId, 0),
                new DBSkill(pianoId, "Piano", SkillUnit.Millis, 5_000L, 1_000L, 0L, DAY, musicId, Frequency.Monthly, 3_600_000L, 1)), list);
    }

    @Test
    public void aSkillWriteNotifiesObserversOfTheSkillsTable() throws Exception {
        // Counts down once; any later notifications have no effect.
        CountDownLatch changed = new CountDownLatch(1);
        // The home screen's flows re-run their queries on such a notification.
        db.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("skills", "groups") {
            @Override
            public void onInvalidated(Set<String> tables) {
                changed.countDown();
            }
        });
        // The write runs on the worker, and the tracker then reports the skills table to the
        // observer.
        run(new SkillWriteTask(db.getSkillDao(), skill(0, "Piano", SkillUnit.Millis, -1, 0), 1));
        // await returns false if no notice arrives within five seconds, and that fails the
        // assertion.
        assertTrue(changed.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void stoppedStopwatchStoresTheRecordTheSkillTotalAndTheDaysStat() throws Exception {
        SkillDao skills = db.getSkillDao();
        RecordStore records = db.getRecordDao();
        SharedHolder stats = db.getStatDao();
        int pianoId = (int) (long) (Long) run(new SkillWriteTask(skills, skill(0, "Piano", SkillUnit.Millis, -1, 0), 1));

        // The run lasts one minute, so its count of 60,000 ms matches the gap from start to end.
        DBRecord record = new DBRecord(0, 60_000L, pianoId, "Piano", SkillUnit.Millis, DAY, LocalTime.of(9, 0), LocalTime.of(9, 1));
        int recordId = (int) (long) (Long) run(new InsertRecordCallable(records, record, 0));
        // Adds to a total that starts at 0, so the total read back later must be exactly 60,000.
        run(new AddTotalTimeTask(skills, 60_000L, pianoId));
        // The first call creates the day's row with 300; the second finds that row and adds 60.
        addStat(stats, pianoId, 300L);
        addStat(stats, pianoId, 60L);

        // Takes one bind argument. Sorting by id descending with LIMIT 1 returns only the skill's
        // newest record.
        RoomSQLiteQuery latest = RoomSQLiteQuery.acquire("SELECT * FROM records WHERE skillId = ? ORDER BY id DESC LIMIT 1", 1);
        latest.bindLong(1, pianoId);
        assertEquals(new DBRecord(recordId, 60_000L, pianoId, "Piano", SkillUnit.Millis, DAY, LocalTime.of(9, 0), LocalTime.of(9, 1)),
                run(new RecordsCallable(records, latest, 2)));
        List<DBSkill> list = (List<DBSkill>) run(new SkillQueryTask(skills, RoomSQLiteQuery.acquire(SKILLS, 0), 1));
        // Piano is the only skill, so it is the first element of the list.
        assertEquals(60_000L, list.get(0).totalTime);
        // One row per skill and day: the second stop adds to the first (300 + 60).
        RoomSQLiteQuery all = RoomSQLiteQuery.acquire("SELECT `stats`.`date` AS `date`, `stats`.`skillId` AS `skillId`, `stats`.`time` AS `time` FROM stats", 0);
        assertEquals(Arrays.asList(new DBStatistic(DAY, pianoId, 360L)), run(new StatisticsCallable(stats, all, 2)));
    }

    // Binds SkillSqlStatement kind 3 in its documented order: date, skillId, delta, initial, date,
    // skillId.
    private void addStat(SharedHolder stats, int skillId, long time) throws Exception {
        run(() -> {
            SharedSQLiteStatement upsert = (SharedSQLiteStatement) stats.addTimeStatement;
            SupportSQLiteStatement statement = upsert.acquire();
            try {
                statement.bindString(1, DAY.toString());
                statement.bindLong(2, skillId);
                statement.bindLong(3, time);
                statement.bindLong(4, time);
                statement.bindString(5, DAY.toString());
                statement.bindLong(6, skillId);
                return statement.executeInsert();
            } finally {
                upsert.release(statement);
            }
        });
    }
}
