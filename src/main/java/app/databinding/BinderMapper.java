package app.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class BinderMapper {
   public abstract BoundViewHolder getDataBinder(View view, int layoutId);

   public abstract BoundViewHolder getDataBinderForViews(View[] view, int layoutId);

   /**
    * By default there are no dependent mappers, and the list is an immutable empty list.
    */
   public List collectDependencies() {
      return Collections.emptyList();
   }

   /**
    * The app's generated mapper, found by its class name as merged mappers find a feature
    * module's, so the binding runtime builds before every binding does.
    */
   public static BinderMapper load(String className) {
      try {
         return (BinderMapper) Class.forName(className).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(className, e);
      }
   }
}
