/*
 * Pairs a list of libraries with a set of licenses as a value holder, with equality, hashing and
 * text built from both fields.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class Libs {
   public final List libraries;
   public final Set licenses;

   public Libs(List libraries, Set licenses) {
      this.libraries = libraries;
      this.licenses = licenses;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Libs)) {
         return false;
      } else {
         Libs libs = (Libs)other;
         if(!Intrinsics.areEqual(this.libraries, libs.libraries)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.licenses, libs.licenses);
         }
      }
   }

   @Override
   public int hashCode() {
      // Both fields are dereferenced here, so hashing needs them non-null. The list hash depends
      // on element order while the set hash does not.
      return this.libraries.hashCode() * 31 + this.licenses.hashCode();
   }

   @Override
   public String toString() {
      return "Libs(libraries=" + this.libraries + ", licenses=" + this.licenses + ")";
   }
}
