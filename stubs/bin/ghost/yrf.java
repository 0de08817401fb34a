// Stand-in for bin.ghost.yrf, the app's native-backed Application base class, which can't be had here.
// App extends it and loads the native library "yrf" (stubs/native/yrf.c) before use; the stand-in is
// a plain Application, so App's own onCreate does all the start-up work.
package bin.ghost;

import android.app.Application;

public class yrf extends Application {

    public yrf(int flags) {
    }
}
