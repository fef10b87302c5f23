package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

public abstract class BindingInflater {
   public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

   /**
    * Passing false for attachment means the view is not added to parent; the mapper picks the
    * binding by layout id.
    */
   public static BoundViewHolder inflateBinding(int layoutId, LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(layoutId, parent, false);
      return mapper.b(view, layoutId);
   }
}
