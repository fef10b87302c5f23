/*
 * Inflates a layout without attaching it to the parent, then passes the view and layout id to the
 * shared mapper to obtain its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingInflater {
   public static final BinderMapper mapper = BinderMapper.load("com.jalvoto.skillapp.DataBinderMapperImpl");

   public static BoundViewHolder inflate(int layoutId, LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(layoutId, parent, false);
      return mapper.getDataBinder(view, layoutId);
   }
}
