package com.zalranix.takewith;

public class BillingOutcome {
}
