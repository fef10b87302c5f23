package room;

/** Stand-in: Room's RoomDatabase as ViewModelFactoryLambda's kind 4 runs a transaction in it; no job reaches it. */
public interface BaseDatabase {
    void runInTransaction(Runnable body);
}
