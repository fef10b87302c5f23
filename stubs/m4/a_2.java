package m4;

import kotlinx.coroutines.channels.BufferOverflow;

/** Stands for kotlinx.coroutines.channels.BufferOverflow. */
public final class a_2 {
    public static final BufferOverflow SUSPEND = BufferOverflow.SUSPEND;
}
