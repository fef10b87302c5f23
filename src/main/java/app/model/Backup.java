package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDateTime;

public final class Backup {
  public final DocumentUri uri;
  
  public final LocalDateTime creationDate;
  
  public Backup(final DocumentUri uri, final LocalDateTime creationDate) {
    this.uri = uri;
    this.creationDate = creationDate;
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Backup))
      return false; 
    final Backup other = (Backup)obj;
    return !Intrinsics.areEqual(uri, other.uri) ? false : (!Intrinsics.areEqual(creationDate, other.creationDate) ? false : true);
  }
  
  public final int hashCode() {
    // Hashes the uri by its string, as DocumentUri.hashCode does, so equal backups hash alike; uri and
    // creationDate must be non-null here.
    return uri.uriString.hashCode() * 31 + creationDate.hashCode();
  }
  
  public final String toString() {
    return "Backup(uri=" + uri + ", creationDate=" + creationDate + ")";
  }
}
