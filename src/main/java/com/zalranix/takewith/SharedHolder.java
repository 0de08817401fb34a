package com.zalranix.takewith;

public abstract class SharedHolder {

    /**
     * One shared DefaultHolderValue created when the class loads.
     */
    public static final DefaultHolderValue sharedInstance = new DefaultHolderValue();
}
