/*
 * ViewModel for the sign-up or login screen that takes its repositories and managers from the app
 * component. It seeds the default categories into the database off the main thread and reports
 * back on the main thread. It also requests a Firebase messaging token and hands it, along with
 * the given id token, to a completion action. Work started here is tracked in one
 * CompositeDisposable: registerPushToken clears it and onCleared disposes it, so subscriptions end
 * with the ViewModel.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;
import android.graphics.Color;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryOrder;

import java.util.ArrayList;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

public final class ProjectSetupViewModel extends ViewModel {

    /**
     * The loading state starts as true.
     */
    public final AllDayHolder loading = new AllDayHolder(true);
    /** Sign-up screen mode; loginMode starts false, the sign-up form. */
    public final AllDayHolder mode = new AllDayHolder();
    public String title = "";
    public String description = "";
    public String subtitle = "";
    public final MutableLiveData errorEvent = new MutableLiveData();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final ServiceBundle sessionRepository;
    public final AuthRequest signInManager;
    public final SyncPreferences preferenceManager;
    public final CategoryRepository2 categoryRepository;
    public final GcmManager gcmManager;
    public final UserRepository userRepository;

    /**
     * Resolves each dependency once from the component that UserSession returns; the fields are
     * final, so they stay fixed for the ViewModel's lifetime.
     */
    public ProjectSetupViewModel() {
        AppComponent appComponent = App.appComponent;
        AppComponent component = UserSession.getComponent();
        sessionRepository = (ServiceBundle) component.sessionRepositoryProvider.get();
        signInManager = (AuthRequest) component.signInManagerProvider.get();
        preferenceManager = (SyncPreferences) component.preferencesProvider.get();
        PermissionUtils permissionUtils = (PermissionUtils) component.permissionUtilsProvider.get();
        userRepository = (UserRepository) component.userRepositoryProvider.get();
        categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        InjectedService injectedService = (InjectedService) component.injectedServiceProvider.get();
        gcmManager = (GcmManager) component.gcmManagerProvider.get();
    }

    /**
     * Returns signInManager, or throws the Kotlin uninitialized-property exception when it is
     * null; that call always throws, so the throw null line is never reached.
     */
    public final AuthRequest getSignInManager() {
        AuthRequest signInManager = this.signInManager;
        if (signInManager != null) {
            return signInManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("signInManager");
        throw null;
    }

    /**
     * Builds one Category per entry of the project_names resource and takes its color from
     * project_colors at the same index, so the two arrays are treated as parallel.
     */
    public final void seedDefaultCategories(Function0 callback) {
        ArrayList categories = new ArrayList<>();
        ArrayList orders = new ArrayList<>();
        AppComponent appComponent = App.appComponent;
        String[] projectNames = UserSession.getApp().getResources().getStringArray(R.array.project_names);
        Intrinsics.checkNotNullExpressionValue(projectNames, "getStringArray(...)");
        String[] projectColors = UserSession.getApp().getResources().getStringArray(R.array.project_colors);
        Intrinsics.checkNotNullExpressionValue(projectColors, "getStringArray(...)");
        for (String name : projectNames) {
            // The position comes from searching projectNames for the name rather than from a
            // counter, and it decides both the color picked and the stored order.
            int idx = ArrayUtils.indexOf(projectNames, name);
            // projectColors must have an entry for every name, written in a form Color.parseColor
            // accepts such as #RRGGBB; otherwise this line throws.
            int colorInt = Color.parseColor(projectColors[idx]);
            Intrinsics.checkNotNull(name);
            Category category = new Category(name, colorInt);
            categories.add(category);
            String categoryId = category.getId();
            // Each order row links the new category's id to its index, so the seeded list keeps
            // the order of the resource array.
            orders.add(new CategoryOrder(categoryId, idx));
        }
        CategoryRepository2 categoryRepository = this.categoryRepository;
        if (categoryRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryRepository");
            throw null;
        }
        // The insert runs on the io scheduler, and its completion is delivered on the main thread
        // to an observer built around callback.
        CategoryRepositoryAction insertAction = new CategoryRepositoryAction(categoryRepository, categories, orders, 0);
        Completable categorySingle = new ResultAdapter(insertAction, 0).subscribeOn(Schedulers.io());
        LooperScheduler scheduler = AndroidSchedulers.mainThread();
        CallbackAction singleObserver = new CallbackAction(callback, 2);
        CallbackObserver disposable = new CallbackObserver(singleObserver);
        try {
            categorySingle.observeOn(scheduler).subscribe(disposable);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            // non-fatal errors leave wrapped in an unchecked exception
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(e);
            throw wrapped;
        }
        // The observer is added after subscribing, so onCleared or a later registerPushToken can
        // dispose a seeding call that is still pending.
        disposables.add(disposable);
    }

    public final void registerPushToken(String idToken) {
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        // Clearing first disposes any earlier tracked work, such as a category insert that is
        // still running.
        disposables.clear();
        // Fails fast when gcmManager is null, before any token request starts.
        if (gcmManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gcmManager");
            throw null;
        }
        TaskActionLambda action = new TaskActionLambda(6, idToken, this);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.getClass();
        TaskCompletionSource source = new TaskCompletionSource();
        // The token fetch runs on FirebaseMessaging's init executor and completes source; the
        // listener added to source's task then passes the result to action.
        messaging.initExecutor.execute(new FirebaseTokenTask(messaging, source, 0));
        Intrinsics.checkNotNullExpressionValue(source.getTask().addOnCompleteListener(new TokenCompleteListener(action, 0)), "addOnCompleteListener(...)");
    }

    @Override
    public final void onCleared() {
        // Unlike clear, dispose also makes the composite dispose anything added to it later.
        this.disposables.dispose();
    }

}
