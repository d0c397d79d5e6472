/*
 * Holds one command as a type code, an integer argument and an optional object, filled by one of
 * two static factories.
 */
package app.audio;

public class Command {
    public int type;
    public int arg;
    public Object payload;
    /**
     * Leaves payload null. ofPayload leaves arg at 0.
     */
    public static Command of(int type, int arg) {
        Command cmd = new Command();
        cmd.type = type;
        cmd.arg = arg;
        return cmd;
    }

    /**
     * The fields are public and mutable, so callers may still set arg afterwards.
     */
    public static Command ofPayload(int type, Object payload) {
        Command cmd = new Command();
        cmd.type = type;
        cmd.payload = payload;
        return cmd;
    }
}
