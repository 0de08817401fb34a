/*
 * Turns a successful purchase Resource into a success that carries the current user from
 * preferences. The user's state is changed only on the object it returns.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.User;

import io.reactivex.functions.Function;

/**
 * kind 0: after a verified purchase, the current user marked upgraded (the upgrade screen saves it);
 * a failed check is passed on as it is.
 */
public final class AppRepositoryFunction implements Function {
    public final AppRepository appRepository;
    public final int kind;

    public AppRepositoryFunction(AppRepository appRepository, int kind) {
        this.appRepository = appRepository;
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        Resource resource = (Resource) result;
        // Any non-success status, loading included, is passed on as the same object.
        if (resource.getStatus() != ResultStatus.SUCCESS) {
            return resource;
        }
        User user = appRepository.preferences.getCurrentUser();
        // With no current user stored, a successful check becomes an ERROR with no data and no
        // message.
        if (user == null) {
            return new Resource(ResultStatus.ERROR, null, null);
        }
        // Sets the flag on the user object read from preferences. Nothing here writes it back to
        // storage.
        user.setUpgraded(true);
        return new Resource(ResultStatus.SUCCESS, user, null);
    }
}
