// Stand-in for androidx.credentials.playservices.HiddenActivity (credentials-play-services-auth):
// the invisible activity that shows Play services' sign-in screens. There are none here, so it
// finishes at once.
package androidx.credentials.playservices;

import android.app.Activity;
import android.os.Bundle;

public class HiddenActivity extends Activity {
    /** Read by the app only to have the class initialized. */
    public static int c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
