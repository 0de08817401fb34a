/*
 * Pairs a settings client with a settings request, both held untyped and fixed at construction.
 */
package com.zalranix.takewith;

public final class SettingsFetchJob {
    public final Object settingsClient;
    public final Object settingsRequest;

    public SettingsFetchJob(Object settingsClient, Object settingsRequest) {
        this.settingsClient = settingsClient;
        this.settingsRequest = settingsRequest;
    }
}
