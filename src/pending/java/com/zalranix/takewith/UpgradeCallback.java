/*
 * Acts as a Kotlin one-argument function for the upgrade activity, with the type field choosing
 * the branch in invoke. Type 0 handles a Resource result, and every other type handles a billing
 * update. A non-null update always goes to verifyPurchase. A null update makes type 1 query three
 * subscription purchases with a new type 2 callback, while other types sync an upgraded user and
 * then query products. Every path returns Unit.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.UpgradeActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpgradeCallback implements Function1 {
    /**
     * Values other than 0 and 1 all run the default branch.
     */
    public final int type;
    public final UpgradeActivity activity;

    public UpgradeCallback(UpgradeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        UpgradeActivity activity = this.activity;
        switch (type) {
            case 0:
                Resource resource = (Resource) obj;
                int i = UpgradeActivity.DEFAULT_FLAG;
                PurchaseError purchaseError = null;
                // A null resource counts as a failure. On success the state is set and the
                // returned User is saved. The app's cached user is then reloaded from the app's
                // own preference manager before the toolbar is rebuilt.
                if ((resource != null ? resource.status : null) == ResultStatus.SUCCESS) {
                    activity.getViewModel().upgradeState.set(UpgradeState.SUCCESS);
                    SyncPreferences syncPreferences = activity.getViewModel().preferenceManager;
                    if (syncPreferences == null) {
                        Intrinsics.throwUninitialized("preferenceManager");
                        throw null;
                    }
                    Object obj2 = resource.data;
                    // Success requires non-null data, which is checked before the cast to User.
                    Intrinsics.throwIfNull(obj2);
                    syncPreferences.saveCurrentUser((User) obj2);
                    App app = AppLocator.getApp();
                    SyncPreferences syncPreferences2 = app.preferenceManager;
                    if (syncPreferences2 != null) {
                        app.currentUser = syncPreferences2.getCurrentUser();
                        activity.setupToolbar();
                    } else {
                        Intrinsics.throwUninitialized("preferenceManager");
                        throw null;
                    }
                } else {
                    // Meta codes 1, 5 and 2 return early and every other failure falls through, so
                    // each failure path shows the purchase error once.
                    if ((resource != null ? resource.meta : purchaseError) != null) {
                        int code = resource.meta.code;
                        if (code == 1 || code == 5 || code == 2) {
                            activity.showPurchaseError();
                            return unit;
                        }
                    }
                    activity.showPurchaseError();
                }
                return unit;
            case 1:
                BillingUpdate billingUpdate = (BillingUpdate) obj;
                int i2 = UpgradeActivity.DEFAULT_FLAG;
                if (billingUpdate != null) {
                    activity.verifyPurchase(billingUpdate);
                } else {
                    // The type 2 callback sends the query result back into invoke through the
                    // default branch.
                    activity.getViewModel().getBillingManager().queryPurchases(new String[]{"takewith_one_month_subs", "takewith_tree_months_subs", "takewith_one_year_subs"}, ProductType.SUBSCRIPTION, new UpgradeCallback(activity, 2));
                }
                return unit;
            default:
                BillingUpdate billingUpdate2 = (BillingUpdate) obj;
                int i3 = UpgradeActivity.DEFAULT_FLAG;
                if (billingUpdate2 != null) {
                    activity.verifyPurchase(billingUpdate2);
                } else {
                    activity.getViewModel();
                    User user = AppLocator.getApp().getCurrentUser();
                    // A missing current user counts as not upgraded, so no sync runs.
                    if (user != null ? user.isUpgraded() : false) {
                        AppRepository appRepository = activity.getViewModel().appRepository;
                        if (appRepository == null) {
                            Intrinsics.throwUninitialized("appRepository");
                            throw null;
                        }
                        appRepository.sync();
                    }
                    ProductType productType = ProductType.SUBSCRIPTION;
                    ValuePair[] products = {new ValuePair("takewith_one_month_subs", productType), new ValuePair("takewith_one_year_subs", productType), new ValuePair("full_version", ProductType.NON_CONSUMABLE)};
                    BillingManager billingManager = activity.getViewModel().getBillingManager();
                    // keep only the first product of each type
                    HashSet hashSet = new HashSet();
                    ArrayList arrayList = new ArrayList();
                    // With these three pairs, one-month adds SUBSCRIPTION, one-year is rejected as
                    // a repeat, and full_version adds NON_CONSUMABLE, leaving two pairs.
                    for (ValuePair valuePair : products) {
                        if (hashSet.add((ProductType) valuePair.second)) {
                            arrayList.add(valuePair);
                        }
                    }
                    // Only the product types are kept here, giving SUBSCRIPTION then
                    // NON_CONSUMABLE, while the full three-pair array is passed along with them.
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList));
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayList2.add((ProductType) ((ValuePair) it.next()).second);
                    }
                    ToastUtils.launch(new QueryProductsAction(billingManager, arrayList2, products, null, 0));
                }
                return unit;
        }
    }
}
