/*
 * Final subclass of BaseDialogFragment that adds no members of its own.
 */
package com.zalranix.takewith;

public final class DefaultDialogFragment extends BaseDialogFragment {}
