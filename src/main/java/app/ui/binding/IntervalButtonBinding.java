/*
 * Binds one interval button of the stats charts page. It shows a label, dims itself unless the bar
 * chart currently shows its interval, and on click tells the view model to switch to that
 * interval's unit. The bar chart state is observed as LiveData in slot 0, so a change comes back
 * through onFieldChange, sets bit 1 and triggers a new binding pass. The setters for the view
 * model, interval and label each set their own dirty bit before requesting a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.chart.BarChartData;
import app.chart.Interval;
import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;
import callback.ClickHandler;
import callback.ClickListener;
import app.model.PeriodInterval;
import androidx.lifecycle.LiveData;
import app.pages.StatsChartsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class IntervalButtonBinding extends BoundViewHolder implements ClickHandler {
   public final Button button;
   /**
    * Dirty bits: 1 bar chart data, 2 interval, 4 label, 8 view model and 16 full rebind. 32 and 64
    * only mark the chosen alpha branch on the local copy.
    */
   public long dirtyFlags;
   public StatsChartsViewModel viewModel;
   public Interval interval;
   public String label;
   public final ClickListener clickListener;

   public IntervalButtonBinding(View rootView) {
        super(rootView, 1, null);
        this.dirtyFlags = -1L;

        Object[] bindings = BoundViewHolder.mapBindings(rootView, 2, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.setRootTag(rootView);

        this.clickListener = new ClickListener(1, 0, this);
        this.invalidateAll();
   }

   @Override
   public void onClick(int viewId) {
        Interval interval = this.interval;
        StatsChartsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Intrinsics.checkNotNullParameter(interval, "interval");
            PeriodInterval unit = interval.unit;
            // Publishes the new unit and sets chartFlow and pieFlow to null. pieFlow holds the pie
            // chart highlight, so the old pie selection is dropped.
            viewModel.unitFlow.setValue(unit);
            viewModel.chartFlow.setValue(null);
            viewModel.pieFlow.setValue(null);
            return;
        }
   }

   @Override
   public void executeBindings() {
        long flags;

        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Interval interval = this.interval;
        String buttonLabel = this.label;
        StatsChartsViewModel viewModel = this.viewModel;

        float alphaValue = 0.0f;

        // Mask 0x1B is data, interval, view model and full rebind, every input the alpha depends
        // on. A label-only change (flags 4) skips this block.
        if ((flags & 0x1BL) != 0L) {
            LiveData barDataValue;
            boolean selected = false;

            if (viewModel != null) {
                barDataValue = viewModel.barChartDataState;
            } else {
                barDataValue = null;
            }

            // Re-pointing slot 0 at the current view model's LiveData keeps observation in step
            // when the view model is swapped or cleared.
            this.updateRegistration(0, barDataValue);
            Interval chartInterval = null;
            Object barData = null;

            if (barDataValue != null) {
                barData = barDataValue.getValue();
            }

            BarChartData chartData = (BarChartData)barData;
            if (chartData != null) {
                chartInterval = chartData.interval;
            }

            // This is an identity comparison: the button counts as selected only when the chart
            // data holds this same Interval object. With no chart data and no interval, both sides
            // are null and the button is fully opaque.
            if (chartInterval == interval) {
                selected = true;
            }

            if ((flags & 0x1BL) != 0L) {
                if (selected) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }

            // The button is dimmed unless its interval is the one shown in the bar chart
            if (selected) {
                alphaValue = 1.0f;
            } else {
                alphaValue = 0.4f;
            }
        }

        long labelFlags = flags & 0x14L;

        if ((flags & 0x1BL) != 0L) {
            if (BoundViewHolder.sdkInt >= 11) {
                this.button.setAlpha(alphaValue);
            }
        }

        if ((flags & 0x10L) != 0L) {
            this.button.setOnClickListener(this.clickListener);
        }

        if (labelFlags != 0L) {
            BindingAdapters.setTextValue(this.button, buttonLabel);
        }
    }

   @Override
   public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

   @Override
   public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

   @Override
   public boolean onFieldChange(int fieldIndex, int fieldId, Object ref) {
        if (fieldIndex != 0) {
            return false;
        }

        // Only a whole-value change of slot 0 is handled. It marks bit 1 so the next pass
        // recomputes the alpha.
        if (fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

   public void setViewModel(StatsChartsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

   public void setInterval(Interval interval) {
        this.interval = interval;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

   public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
