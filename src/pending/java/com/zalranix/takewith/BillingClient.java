package com.zalranix.takewith;

public class BillingClient {
}
