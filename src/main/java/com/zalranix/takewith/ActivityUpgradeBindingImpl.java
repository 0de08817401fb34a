/*
 * Binds the upgrade screen to its view model by watching three of the model's live values. Each
 * change sets a flag bit, so the next executeBindings re-registers the values and recomputes
 * whether the buy button is enabled and which error text shows. Clicks on the buy button go
 * through onClick, which starts the purchase flow for the offered product.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding implements ClickHandler {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final TextView errorText;
    public final Button buyButton;

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.container, 3);
        viewsWithIds.put(R.id.recyclerView, 4);
    }

    public ActivityUpgradeBindingImpl(View view) {
        // The array has seven slots: 0 the root, 1 to 4 mapped by id, and 5 and 6 the error text
        // and buy button read below.
        this(view, BaseViewHolder.mapBindings(view, 7, null, viewsWithIds));
    }

    private ActivityUpgradeBindingImpl(View view, Object[] bindings) {
        super(null, view, (CollapsingToolbarLayout) bindings[1], (MaterialToolbar) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.errorText = (TextView) bindings[5];
        this.errorText.setTag(null);
        this.buyButton = (Button) bindings[6];
        this.buyButton.setTag(null);
        // Clicks reach onClick through this binding as the ClickHandler, and onClick acts the same
        // whatever id it is given.
        this.buyButton.setOnClickListener(new ClickCallback(1, 1, this));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bits 1, 2 and 8 are the offered product, the connection state and the error message,
        // 4 the view model and 0x40 the activity, the owner that the three are watched for.
        UpgradeViewModel viewModel = this.viewModel;
        if ((flags & 0x40L) != 0L && activity != null) {
            setLifecycleOwner(activity);
        }
        // 0xcf covers bits 1, 2, 4, 8, 0x40 and 0x80. invalidateAll's 0x80 therefore reruns this
        // block, but because it lacks 0x40 it does not set the lifecycle owner.
        if ((flags & 0xcfL) != 0L) {
            updateLiveDataRegistration(0, viewModel != null ? viewModel.productDetailsItem : null);
            updateLiveDataRegistration(1, viewModel != null ? viewModel.connectionState : null);
            updateLiveDataRegistration(2, viewModel != null ? viewModel.errorMessage : null);
            // The product can be bought once it is offered and the store is connected, not while
            // a purchase is in progress.
            boolean canBuy = viewModel != null && viewModel.productDetailsItem.getValue() != null
                    && viewModel.connectionState.getValue() == ConnectionState.CONNECTED;
            // Example: if the product is offered but the state is not CONNECTED, the button stays
            // disabled. With no view model, the button is disabled and the error text is set to
            // null.
            this.buyButton.setEnabled(canBuy);
            this.errorText.setText(viewModel != null ? (String) viewModel.errorMessage.getValue() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only slots 0 to 2 are watched. Slot 0 sets bit 1 and slot 1 sets bit 2, so a
        // connection-state change marks bit 2; slot 2 sets 8, because 4 is the view model's bit.
        if (localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 2 ? 8L : 1L << localFieldId;
        }
        return true;
    }

    /** The buy control: the offered product's purchase flow. */
    @Override
    public void onClick(View view, int id) {
        UpgradeViewModel viewModel = this.viewModel;
        // Nothing happens unless the activity, the view model and the offered product are all
        // present.
        if (activity != null && viewModel != null && viewModel.productDetailsItem.getValue() != null) {
            activity.launchBillingFlow((ProductRequest) viewModel.productDetailsItem.getValue());
        }
    }
}
