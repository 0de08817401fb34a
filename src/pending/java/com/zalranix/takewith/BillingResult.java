package com.zalranix.takewith;

public class BillingResult {
}
