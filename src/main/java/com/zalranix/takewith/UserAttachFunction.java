/*
 * Rx mapping step that turns the server's attach response into local rows and a change record,
 * then emits a success Resource. The SyncDao is fetched from the app component on every call.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.model.AttachUserToCategoryResponse;

import java.util.Collections;

import io.reactivex.functions.Function;

/**
 * The server attached a user to the category: the user and the membership (synced, as it comes from
 * the server) are stored here, the share is recorded as a change, and the result reads as success.
 */
public final class UserAttachFunction implements Function {
    public final UserRepository userRepository;
    public final String categoryId;
    public final String categoryName;

    public UserAttachFunction(UserRepository userRepository, String categoryId, String categoryName) {
        this.userRepository = userRepository;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public final Object apply(Object value) {
        // The value must be an AttachUserToCategoryResponse; anything else throws
        // ClassCastException and fails the stream.
        AttachUserToCategoryResponse response = (AttachUserToCategoryResponse) value;
        ((SyncDao) AppLocator.getComponent().syncDaoProvider.get()).saveUsers(Collections.singletonList(response.getUser()));
        // The flag is set before the insert so that the stored row is marked as synced.
        response.getCategoryUser().setSynced(true);
        this.userRepository.categoryUserDao.insertAll(new Object[]{response.getCategoryUser()});
        // The change names the category by the id and name given at construction, and the user by
        // the id in the response.
        this.userRepository.changeActionDao.record(ChangeAction.Companion.buildCategoryAction(this.categoryId, this.categoryName, response.getUser().getId(), ChangeType.PROJECT_SHARED));
        return new Resource(ResultStatus.SUCCESS, null, null);
    }
}
