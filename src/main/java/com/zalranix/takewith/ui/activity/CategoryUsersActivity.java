/*
 * Lists the users of one category and attaches new users by email. onCreate loads the category
 * named by the "categoryId" extra into the view model, binds the activity and the view model into
 * the layout, and observes the view model's users, progress and error message. A row's menu button
 * opens a per-user popup, and showAttachUserContextMenu opens the attach popup. A result with
 * request code 1 and RESULT_OK delivers a contact, whose first email goes to attachUserByEmail.
 * That method checks the email and the network, then sends the attach request on the io scheduler
 * and handles the result on the main thread; each subscription is added to the view model's
 * disposables.
 */
package com.zalranix.takewith.ui.activity;

import io.reactivex.Single;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.ActivityLambda;
import com.zalranix.takewith.App;
import com.zalranix.takewith.AttachUserMenuClickListener;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.CategoryUsersBinding;
import com.zalranix.takewith.CategoryUsersBindingImpl;
import com.zalranix.takewith.CategoryUsersViewModel;
import com.zalranix.takewith.ContactManager;
import com.zalranix.takewith.NetworkUtils;
import com.zalranix.takewith.EdgeToEdge;
import android.util.Patterns;
import com.zalranix.takewith.ErrorCallback;
import com.zalranix.takewith.CategoryUsersErrorCallback;
import com.zalranix.takewith.ItemMenuClickListener;
import com.zalranix.takewith.MultiActionHandler;
import androidx.appcompat.widget.PopupMenu;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ResultHandler;
import com.zalranix.takewith.UserAdapter;
import com.zalranix.takewith.UserAttachFunction;
import com.zalranix.takewith.UserObserver;
import com.zalranix.takewith.UserRefreshFunction;
import com.zalranix.takewith.UserRepository;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.ViewModelAction;
import com.zalranix.takewith.datasource.db.table.User;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.model.AttachUserToCategoryRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import com.zalranix.takewith.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class CategoryUsersActivity extends BaseActivity2 implements ItemMenuClickListener {
    public static final int DEFAULT_VALUE = 0;

    public final Lazy binding = LazyKt.lazy(new ActivityLambda(this, 1));

    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryUsersViewModel.class),
            new ActivityViewModelProvider(this, 1),
            new ActivityViewModelProvider(this, 0),
            new ActivityViewModelProvider(this, 2));

    public UserAdapter userAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The category is loaded only when the extra is present; getString falls back to "" if the
        // stored value is null. The observer is kept in the view model's disposables so it is
        // cleared with the view model.
        CategoryUsersViewModel categoryViewModel = getViewModel();
        BaseBundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("categoryId")) {
            String categoryId = extras.getString("categoryId", "");
            CallbackObserver observer = new CallbackObserver(1, new ViewModelAction(categoryViewModel, 15), Functions.ON_ERROR_MISSING);
            categoryViewModel.categoryRepository.getCategoryById(categoryId).subscribe(observer);
            categoryViewModel.disposables.add(observer);
        }

        // The activity and the view model are separate binding variables, each set with its own
        // dirty bit and property id followed by a rebind request.
        CategoryUsersBindingImpl binding = (CategoryUsersBindingImpl) getBinding();

        binding.activity = this;
        synchronized (binding) {
            binding.dirtyFlags |= 0x20L;
        }
        binding.notifyPropertyChanged(5);
        binding.requestRebind();
        CategoryUsersBindingImpl bindingImpl = (CategoryUsersBindingImpl) getBinding();
        bindingImpl.viewModel = getViewModel();
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(15);
        bindingImpl.requestRebind();

        setupToolbar(getBinding().toolbarLayout.toolbar, true, true, getString(R.string.add_users), true);
        EdgeToEdge.applyInsets(getBinding().container);

        this.userAdapter = new UserAdapter(this);
        getBinding().recyclerView.setAdapter(this.userAdapter);
        // Index -1 appends the divider after any decorations already present.
        getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL), -1);

        // Observers
        getViewModel().users.observe(this, new UserObserver(this, 0));
        getViewModel().progress.observe(this, new UserObserver(this, 1));
        getViewModel().errorMessage.observe(this, new UserObserver(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemMenuClick(View view, int position) {
        // Only the context menu button in a row reacts; other views passed here are ignored.
        if (view.getId() == R.id.userContextMenuButton) {
            ArrayList<User> users = this.userAdapter.users;

            // An index outside the adapter's list yields null, and no menu is shown.
            User user = position >= 0 && position < users.size() ? (User) users.get(position) : null;

            if (user != null) {
                PopupMenu menu = new PopupMenu(this, view);
                menu.inflate(R.menu.popup_menu_category_user);
                menu.setOnMenuItemClickListener(new MultiActionHandler(1, this, user));
                menu.show();
            }
        }
    }

    /**
     * The popup items are handled by AttachUserMenuClickListener, which is bound to this activity.
     */
    public final void showAttachUserContextMenu(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.inflate(R.menu.popup_menu_category_attach_user);
        menu.setOnMenuItemClickListener(new AttachUserMenuClickListener(this, 3));
        menu.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A contact was picked.
            if (data != null) {
                Uri contactUri = data.getData();
                if (contactUri != null) {
                    ContactManager contactManager = getViewModel().contactManager;
                    ArrayList<String> emails = new ArrayList<>();
                    // "data1" is the generic data column of the contacts provider; every row
                    // returned for the picked URI supplies one value.
                    String[] projection = {"data1"};
                    try {
                        Cursor cursor = contactManager.context.getContentResolver().query(contactUri, projection, null, null, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                String email = cursor.getString(0);
                                // Null, empty and repeated values are skipped, so emails keeps
                                // each address once, in cursor order.
                                if (email != null && email.length() != 0 && !emails.contains(email)) {
                                    emails.add(email);
                                }
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // Any query failure is printed and swallowed, leaving emails empty, so
                        // nothing is attached.
                        e.printStackTrace();
                    }
                    if (emails.size() > 0) {
                        // Only the first collected address is used.
                        attachUserByEmail(emails.get(0));
                    }
                }
            }
        }
    }

    public final void attachUserByEmail(String email) {
        CategoryUsersViewModel categoryViewModel = getViewModel();
        ActivityLambda onSuccess = new ActivityLambda(this, 0);
        CategoryUsersErrorCallback onError = new CategoryUsersErrorCallback(this, 1);
        // Both checks report through onError with a string resource and return before any request
        // is built.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            String message = ((App) categoryViewModel.getApplication()).getString(R.string.email_not_valid);
            onError.invoke(message);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(categoryViewModel.getApplication())) {
            String message = ((App) categoryViewModel.getApplication()).getString(R.string.no_internet_connection);
            onError.invoke(message);
            return;
        }
        UserRepository userRepository = categoryViewModel.userRepository;
        // Reads the category that onCreate's subscription stored in the view model, so an attach
        // depends on that load having finished.
        String categoryId = categoryViewModel.getCategory().getId();
        String categoryName = categoryViewModel.getCategory().getName();
        AttachUserToCategoryRequest request = new AttachUserToCategoryRequest(email, email, categoryId);
        // The API call and the UserAttachFunction map both run on the io scheduler. observeOn then
        // moves the UserRefreshFunction map and the ResultHandler, which calls onSuccess or
        // onError, onto the main thread.
        Single attachSingle = userRepository.api.attachUserToCategory(request).subscribeOn(Schedulers.io());
        Single resultSingle = attachSingle.map(new UserAttachFunction(userRepository, categoryId, categoryName))
                .observeOn(AndroidSchedulers.mainThread());
        Single refreshSingle = resultSingle.map(new UserRefreshFunction(userRepository, 1));
        CallbackObserver observer = new CallbackObserver(1, new ResultHandler(5, onSuccess, onError), Functions.ON_ERROR_MISSING);
        refreshSingle.subscribe(observer);
        categoryViewModel.disposables.add(observer);
    }

    public final CategoryUsersBinding getBinding() {
        return (CategoryUsersBinding) binding.getValue();
    }

    public final CategoryUsersViewModel getViewModel() {
        return (CategoryUsersViewModel) viewModel.getValue();
    }
}
