package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.List;

/** Play Billing stand-in: what a purchase flow is started with. */
public final class PurchaseFlowParams {
    public boolean hasPackageName;
    public Object subscriptionUpdateParams;
    public ArrayList oldSkuIds;
    public List productList;
}
