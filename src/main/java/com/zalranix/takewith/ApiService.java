/*
 * Declares the sync server's endpoints for Retrofit: every method is a POST to a path relative to
 * the base URL, and its single parameter becomes the request body. Login, first sync, category
 * sharing, purchase verification, password change and account removal return an RxJava Single,
 * which sends the request when subscribed and emits one response or an error. sync, syncUser,
 * syncUserSettings and deviceSettings return a Retrofit Call instead, which sends nothing until
 * the caller executes or enqueues it.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.AcceptCategoryShareRequest;
import com.zalranix.takewith.model.AcceptCategoryShareResponse;
import com.zalranix.takewith.model.AttachUserToCategoryRequest;
import com.zalranix.takewith.model.AttachUserToCategoryResponse;
import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.LoginRequest;
import com.zalranix.takewith.model.LoginResult;
import com.zalranix.takewith.model.PurchaseRequest;
import com.zalranix.takewith.model.RejectCategoryShareRequest;
import com.zalranix.takewith.model.RejectCategoryShareResponse;
import com.zalranix.takewith.model.SendDeviceSettingsRequest;
import com.zalranix.takewith.model.SimpleResult;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.model.SyncResponse;
import com.zalranix.takewith.model.SyncUserRequest;
import com.zalranix.takewith.model.SyncUserSettingsRequest;
import com.zalranix.takewith.model.SyncUserSettingsResponse;
import com.zalranix.takewith.model.events.DetachUserFromCategoryRequest;

import io.reactivex.Single;
import retrofit2.Call;
import com.zalranix.takewith.model.ChangePasswordRequest;
import com.zalranix.takewith.model.RemoveAccountRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The sync server's calls, made through Retrofit (DependencyProvider builds it). */
public interface ApiService {
    @POST("login")
    Single<LoginResult> login(@Body LoginRequest request);

    /**
     * Returns a Call, unlike requestFirstSync, so the caller can run it synchronously with
     * execute; a Call can be executed only once.
     */
    @POST("sync")
    Call<SyncResponse> sync(@Body SyncRequest request);

    @POST("firstSync")
    Single<SyncResponse> requestFirstSync(@Body FirstSyncRequest request);

    /**
     * The response body is read straight into the database's User entity.
     */
    @POST("syncUser")
    Call<User> syncUser(@Body SyncUserRequest request);

    @POST("syncUserSettings")
    Call<SyncUserSettingsResponse> syncUserSettings(@Body SyncUserSettingsRequest request);

    /**
     * The endpoint comes from the path deviceSettings, not from the method name send.
     */
    @POST("deviceSettings")
    Call<SimpleResult> send(@Body SendDeviceSettingsRequest request);

    @POST("attachUserToCategory")
    Single<AttachUserToCategoryResponse> attachUserToCategory(@Body AttachUserToCategoryRequest request);

    @POST("acceptCategoryShare")
    Single<AcceptCategoryShareResponse> acceptCategoryShare(@Body AcceptCategoryShareRequest request);

    @POST("rejectCategoryShare")
    Single<RejectCategoryShareResponse> rejectCategoryShare(@Body RejectCategoryShareRequest request);

    @POST("detachUserFromCategory")
    Single<SimpleResult> detachUserFromCategory(@Body DetachUserFromCategoryRequest request);

    @POST("verifyPurchase")
    Single<SimpleResult> verifyPurchase(@Body PurchaseRequest request);

    @POST("changePassword")
    Single<SimpleResult> changePassword(@Body ChangePasswordRequest request);

    @POST("removeAccount")
    Single<SimpleResult> removeAccount(@Body RemoveAccountRequest request);
}
