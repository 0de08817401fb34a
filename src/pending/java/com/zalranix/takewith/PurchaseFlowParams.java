package com.zalranix.takewith;

public class PurchaseFlowParams {
}
