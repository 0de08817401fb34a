/*
 * Stand-in for the native library "yrf" that App loads with System.loadLibrary("yrf") (it belongs
 * with bin.ghost.yrf, which can't be had here). It holds no code of its own: it only lets the load
 * succeed. Build: cc -shared -fPIC -o libyrf.so yrf.c
 */

/* Called by the JVM when the library is loaded; asks for JNI 1.6. */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x00010006;
}
