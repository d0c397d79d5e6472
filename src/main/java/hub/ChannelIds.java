package hub;

/** Channels of the provider's audio devices. */
public final class ChannelIds {
    /** The call mic and call speaker of a peer that has no ODMF channel; the others use channel 0. */
    public static final int CALL = 1;

    private ChannelIds() {
    }
}
