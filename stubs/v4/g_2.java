package v4;

/** Stand-in: kotlinx.serialization's SerialDescriptorImpl with the field ActionTask's kind 19 reads; no job reaches it. */
public final class g_2 {
    public Object i;
}
