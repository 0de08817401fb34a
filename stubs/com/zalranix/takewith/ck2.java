// Stand-in for the obfuscated library callback interface ck2 (not served here) that WidgetSettingsObserver implements; no member of it is called by the app.
package com.zalranix.takewith;

public interface ck2 {
}
