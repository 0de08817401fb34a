/*
 * Runs the upgrade screen: it lists features, fetches the "full_version" product from billing, and
 * verifies purchases with the app's API. onCreate registers this activity as a BillingManager
 * listener, and onDestroy removes it. With a network, onCreate either starts a client connection
 * or asks every registered listener to query the product. Product details arrive through the
 * observed productDetailsItem LiveData. The view model's connectionState records NOT_CONNECTED
 * when offline, PROCESSING while product details are queried, and CONNECTED after a purchase
 * error. launchBillingFlow, verifyPurchase and showPurchaseError are public steps that other
 * billing callbacks call.
 */
package com.zalranix.takewith.ui.activity;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.ActivityUpgradeBinding;
import com.zalranix.takewith.ActivityUpgradeBindingImpl;
import com.zalranix.takewith.AndroidSchedulers;
import com.zalranix.takewith.AppRepository;
import com.zalranix.takewith.AppRepositoryFunction;
import com.zalranix.takewith.BillingClient;
import com.zalranix.takewith.BillingManager;
import com.zalranix.takewith.ContentInfoHolder;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.CollectionUtils;
import com.zalranix.takewith.ConnectionState;
import com.zalranix.takewith.ToastUtils;
import com.zalranix.takewith.Feature;
import com.zalranix.takewith.Dispatcher;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.ItemClickListener;
import com.zalranix.takewith.ContinuationDispatcher;
import kotlin.Lazy;
import androidx.lifecycle.LiveData;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.NetworkUtils;
import com.zalranix.takewith.ProductRequest;
import com.zalranix.takewith.MultiCallback;
import com.zalranix.takewith.ProductType;
import com.zalranix.takewith.Purchase;
import com.zalranix.takewith.PurchaseListener;
import com.zalranix.takewith.PurchaseResponseMapper;
import com.zalranix.takewith.QueryParamsBuilder;
import com.zalranix.takewith.QueryProductDetailsParams;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ToolbarActivity;
import com.zalranix.takewith.UpgradeActivityCallback;
import com.zalranix.takewith.UpgradeAdapter;
import com.zalranix.takewith.UpgradeViewModel;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.UserSession;
import androidx.core.view.ViewCompat;
import com.zalranix.takewith.ViewModelAction;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.PurchaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

/**
 * Implements PurchaseListener so BillingManager can hold it in its listener list, and
 * ItemClickListener so the feature list can report taps.
 */
public final class UpgradeActivity extends ToolbarActivity implements PurchaseListener, ItemClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in onCreate; reading it earlier makes onItemClick throw an uninitialized-property
     * exception.
     */
    public UpgradeAdapter adapter;
    public final ViewModelLazy viewModel;
    public final Lazy binding;

    public UpgradeActivity() {
        ActivityViewModelProvider factoryProducer = new ActivityViewModelProvider(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UpgradeViewModel.class), new ActivityViewModelProvider(this, 1), factoryProducer, new ActivityViewModelProvider(this, 2));
        this.binding = LazyKt.lazy(new ActionDispatcher(this, 21));
    }

    public final UpgradeViewModel getViewModel() {
        return (UpgradeViewModel) this.viewModel.getValue();
    }

    public final ActivityUpgradeBinding getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ActivityUpgradeBinding) value;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding receives this activity and then the view model. Each assignment marks its
        // own dirty flag under the binding's lock and requests a rebind, so the layout sees both
        // values.
        ActivityUpgradeBindingImpl bindingImpl = (ActivityUpgradeBindingImpl) getBinding();
        bindingImpl.activity = this;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x40L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.requestRebind();
        ActivityUpgradeBinding upgradeBinding = getBinding();
        UpgradeViewModel upgradeViewModel = getViewModel();
        ActivityUpgradeBindingImpl viewModelBindingImpl = (ActivityUpgradeBindingImpl) upgradeBinding;
        viewModelBindingImpl.viewModel = upgradeViewModel;
        synchronized (viewModelBindingImpl) {
            viewModelBindingImpl.dirtyFlags |= 4L;
        }
        viewModelBindingImpl.notifyPropertyChanged(15);
        viewModelBindingImpl.requestRebind();
        setupToolbar();
        LinearLayout container = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(container, "container");
        EdgeToEdge.applyInsets(container);
        RecyclerView recyclerView = getBinding().recyclerView;
        // The recycler view gets its own insets listener, separate from the container's insets.
        Dispatcher insetsListener = new Dispatcher(24);
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, insetsListener);
        // Every feature is listed, and taps come back to onItemClick.
        this.adapter = new UpgradeAdapter(Feature.ALL_FEATURES, this);
        RecyclerView featureList = getBinding().recyclerView;
        UpgradeAdapter upgradeAdapter = this.adapter;
        if (upgradeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        featureList.setAdapter(upgradeAdapter);
        if (NetworkUtils.isNetworkAvailable(this)) {
            BillingManager billingManager = getViewModel().getBillingManager();
            // The membership check keeps the activity from being registered twice in the manager's
            // listener list.
            if (!billingManager.listeners.contains(this)) {
                billingManager.listeners.add(this);
            }
            BillingClient client = billingManager.client;
            // There are three cases. A client that is not connecting and not ready goes to the
            // connect path. A ready client, or one already connecting, goes straight to the
            // product query in the else branch.
            if (client.connecting ? false : !client.isReady()) {
                BillingClient billingClient = billingManager.client;
                int state;
                // The client state is read under the client's own lock so the value matches what
                // other threads have written.
                synchronized (billingClient.lock) {
                    state = billingClient.state;
                }
                // Connect only if a connection is not already being set up
                if (state != 1) {
                    billingManager.client.startConnection(new ContentInfoHolder(billingManager, 8));
                }
            } else {
                // Loops over the size read at the start. Each listener is cast to UpgradeActivity,
                // so the list must contain only this class. Finishing activities are skipped, and
                // every other one queries the non-consumable "full_version" product with its own
                // callback.
                ArrayList listeners = billingManager.listeners;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    UpgradeActivity upgradeActivity = (UpgradeActivity) (PurchaseListener) listener;
                    if (!upgradeActivity.isFinishing()) {
                        upgradeActivity.getViewModel().getBillingManager().queryProducts(new String[]{"full_version"}, ProductType.NON_CONSUMABLE, new UpgradeActivityCallback(upgradeActivity, 1));
                    }
                }
            }
        } else {
            // With no network, billing is never touched; the view model is marked NOT_CONNECTED
            // and a toast explains why.
            getViewModel().connectionState.setValue(ConnectionState.NOT_CONNECTED);
            ToastUtils.showToast(this, R.string.no_internet_connection);
        }
        LiveData productDetailsItem = getViewModel().productDetailsItem;
        UpgradeActivityCallback productObserver = new UpgradeActivityCallback(this, 0);
        // Observed with this activity as lifecycle owner, so product updates are delivered only
        // while the activity is active and stop after destroy.
        productDetailsItem.observe(this, new ObserverWrapper(productObserver, 17));
    }

    @Override
    public final void onDestroy() {
        // Removes the listener before the activity is torn down, so the billing manager stops
        // calling back into a destroyed screen.
        getViewModel().getBillingManager().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's home button closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemClick(View view, int position) {
        UpgradeAdapter upgradeAdapter = this.adapter;
        if (upgradeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List itemsList = (List) upgradeAdapter.items;
        Feature feature = null;
        if (position >= 0 && position < itemsList.size()) {
            feature = (Feature) itemsList.get(position);
        }
        if (feature == null || feature == Feature.PRIORITY_SUPPORT || feature == Feature.FUTURE_IMPROVEMENTS) {
            return;
        }
        Intent intent = new Intent(this, PaidFeatureActivity.class);
        intent.putExtra("paidFeature", feature.key);
        startActivity(intent);
    }

    /**
     * Puts the screen back in the CONNECTED state, posts the failure text to errorMessage, and
     * queries "full_version" again so the product details can be shown anew.
     */
    public final void showPurchaseError() {
        getViewModel().connectionState.setValue(ConnectionState.CONNECTED);
        UpgradeViewModel viewModel = getViewModel();
        String string = getString(R.string.billing_purchase_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        viewModel.errorMessage.setValue(string);
        getViewModel().getBillingManager().queryProducts(new String[]{"full_version"}, ProductType.NON_CONSUMABLE, new UpgradeActivityCallback(this, 1));
    }

    /**
     * Clearing the disposables first cancels any earlier verification still in progress, so only
     * the latest purchase result reaches the view model.
     */
    public final void verifyPurchase(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        UpgradeViewModel upgradeViewModel = getViewModel();
        CompositeDisposable disposables = upgradeViewModel.disposables;
        disposables.clear();
        AppRepository appRepository = upgradeViewModel.appRepository;
        if (appRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appRepository");
            throw null;
        }
        // The token and product id are sent on the io scheduler. The response is mapped by
        // PurchaseResponseMapper, then switched to the main thread, so AppRepositoryFunction and
        // the success action both run there.
        Single request = appRepository.api.verifyPurchase(new PurchaseRequest(purchase.token, purchase.productId)).subscribeOn(Schedulers.io());
        PurchaseResponseMapper responseMapper = PurchaseResponseMapper.INSTANCE;
        Single mapped = request.map(responseMapper).observeOn(AndroidSchedulers.mainThread());
        AppRepositoryFunction repositoryFunction = new AppRepositoryFunction(appRepository, 0);
        SingleSource result = mapped.map(repositoryFunction);
        ViewModelAction onSuccess = new ViewModelAction(upgradeViewModel, 7);
        Consumer onError = Functions.ON_ERROR_MISSING;
        // Success goes to the view model action. Errors go to RxJava's default ON_ERROR_MISSING
        // consumer. Adding the observer to the disposables lets the next verifyPurchase call
        // cancel it.
        CallbackObserver observer = new CallbackObserver(1, onSuccess, onError);
        result.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * A null current user counts as not upgraded and shows upgrade_to_pro; an upgraded user sees
     * you_are_premium. The same text goes to both the toolbar and the title view.
     */
    public final void setupToolbar() {
        getViewModel();
        User user = UserSession.getApp().getCurrentUser();
        String string = getString((user != null ? user.isUpgraded() : false) ? R.string.you_are_premium : R.string.upgrade_to_pro);
        Intrinsics.checkNotNull(string);
        MaterialToolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        setupToolbar(toolbar, true, true, string, true);
        getBinding().title.setTitle(string);
    }

    /**
     * Marks the screen PROCESSING and builds a one-item product list from the request's id and
     * type value. It then queries that product's details asynchronously. The callback receives the
     * manager, this activity and the original request, so the next step continues from the details
     * result.
     */
    public final void launchBillingFlow(ProductRequest product) {
        Intrinsics.checkNotNullParameter(product, "product");
        getViewModel().connectionState.setValue(ConnectionState.PROCESSING);
        BillingManager billingManager = getViewModel().getBillingManager();
        MultiCallback productBuilder = new MultiCallback(17, false);
        productBuilder.primary = product.productId;
        productBuilder.secondary = product.type.value;
        List productList = CollectionUtils.listOf(productBuilder.build());
        QueryParamsBuilder paramsBuilder = new QueryParamsBuilder(14, false);
        paramsBuilder.setProductList(productList);
        BillingClient client = billingManager.client;
        // Guards against a product list that was never set; the query is not sent if it is
        // missing.
        if ((zzbw) paramsBuilder.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        client.queryProductDetailsAsync(new QueryProductDetailsParams(paramsBuilder), new ContinuationDispatcher(billingManager, this, product, 0));
    }
}
