package pooling;

/**
 * Stand-in for the chart library's pooled holder base: the references a pooled item keeps
 * between uses.
 */
public class PoolItemBase {
    public Object data;
    public float value;
    public Object payload;
    public Object tag;
}
