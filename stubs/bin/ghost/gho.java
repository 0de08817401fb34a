// Stand-in for bin.ghost.gho, the native helper that App switches on at class load (z(true)); the
// native side can't be had here, so the stand-in only keeps the switch.
package bin.ghost;

public final class gho {

    public static boolean enabled;

    public static void z(boolean enable) {
        enabled = enable;
    }
}
