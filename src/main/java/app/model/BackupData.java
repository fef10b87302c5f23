/*
 * Immutable holder of a backup's text contents, compared and hashed by that string alone.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class BackupData {
  public final String contents;
  
  public BackupData(final String contents) {
    this.contents = contents;
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof BackupData))
      return false; 
    final BackupData other = (BackupData)obj;
    return !Intrinsics.areEqual(contents, other.contents) ? false : true;
  }
  
  public final int hashCode() {
    // contents must be non-null here, since its hash is taken directly.
    return contents.hashCode();
  }
  
  public final String toString() {
    return "BackupData(contents=" + contents + ")";
  }
}
