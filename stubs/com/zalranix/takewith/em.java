// Stand-in for Firebase Analytics' obfuscated event listener em (not served here): told of each event logged for an app id.
package com.zalranix.takewith;

import android.os.Bundle;

public interface em {
    void g(String appId, String eventName, Bundle bundle);
}
