/*
 * Mutable record of one fragment operation: a command id, the fragment, animation ids that default
 * to 0, and old and new lifecycle states. Both constructors with arguments set both states to
 * RESUMED and differ only in isAddOp; the no-argument one leaves the states and fragment null.
 */
package com.zalranix.takewith;

public final class FragmentOp {
    public int commandId;
    public LifecycleState newState;
    public LifecycleState oldState;
    public androidx.fragment.app.o fragment;
    public int enterAnim = 0;
    public int exitAnim = 0;
    public int popEnterAnim = 0;
    public int popExitAnim = 0;
    public boolean isAddOp = false;

    public FragmentOp(androidx.fragment.app.o fragment, int cmd) {
        this.commandId = cmd;
        this.fragment = fragment;
        this.isAddOp = false;
        this.oldState = LifecycleState.RESUMED;
        this.newState = LifecycleState.RESUMED;
    }

    public FragmentOp(int cmd, androidx.fragment.app.o fragment, int unused) {
        this.commandId = cmd;
        this.fragment = fragment;
        this.isAddOp = true;
        this.oldState = LifecycleState.RESUMED;
        this.newState = LifecycleState.RESUMED;
    }

    public FragmentOp() {
    }
}
