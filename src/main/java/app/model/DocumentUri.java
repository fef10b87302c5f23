/*
 * Wraps a URI string with equality and hash taken from the string's content, so two instances
 * built from equal strings are interchangeable as map keys.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentUri {
  public final String uriString;
  
  public DocumentUri(final String uriString) {
    // uriString is required; equality and hash use only this string.
    Intrinsics.checkNotNullParameter(uriString, "uriString");
    this.uriString = uriString;
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof DocumentUri))
      return false; 
    final DocumentUri other = (DocumentUri)obj;
    // The result is whether the two strings are equal; the non-null check in the constructor means
    // uriString is never null here.
    return !Intrinsics.areEqual(uriString, other.uriString) ? false : true;
  }
  
  public final int hashCode() {
    // Uses the same string as equals, so equal instances hash alike.
    return uriString.hashCode();
  }
  
  /**
   * Returns the raw string, so it reads plainly inside Backup.toString.
   */
  public final String toString() {
    return uriString;
  }
}
