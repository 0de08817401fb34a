package com.zalranix.takewith;

public class ProviderCredential {
}
