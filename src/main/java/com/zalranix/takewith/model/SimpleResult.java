/*
 * Gson fills success from the JSON field of that name; a reply without it leaves false, the
 * boolean default.
 */
package com.zalranix.takewith.model;

import com.google.gson.annotations.SerializedName;

/** Reply of a server call that only reports whether it succeeded. */
public final class SimpleResult {
    @SerializedName("success")
    public boolean success;

    public final boolean isSuccess() {
        return success;
    }
}
