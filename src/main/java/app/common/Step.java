/*
 * Abstract unit of work with an index and a size, whose run method acts on a
 * SupportSQLiteDatabase.
 */
package app.common;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Step {
  public final int index;
  public final int size;
  
  public Step(final int index, final int size) {
    this.index = index;
    this.size = size;
  }
  
  public abstract void run(final SupportSQLiteDatabase transaction);
}
