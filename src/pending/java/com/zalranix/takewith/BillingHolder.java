package com.zalranix.takewith;

public class BillingHolder {
}
