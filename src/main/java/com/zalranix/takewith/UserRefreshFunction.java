/*
 * Rx mapping step that asks for a sync and then passes its input on unchanged.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Function;

/** After a change to the category's users (kind 1) a sync is asked for; the result passes on. */
public final class UserRefreshFunction implements Function {
    public final UserRepository userRepository;
    public final int kind;

    public UserRefreshFunction(UserRepository userRepository, int kind) {
        this.userRepository = userRepository;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object result) {
        // Called for every item, whatever kind holds, before the result goes downstream.
        this.userRepository.syncTimer.sync();
        return result;
    }
}
