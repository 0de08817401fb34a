/*
 * Binds one sub-task row and wires its listeners once, at creation: focus, text and remove-click
 * events each go to a listener built from this holder and the adapter.
 */
package com.zalranix.takewith;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public final class FormFieldViewHolder extends RecyclerView.ViewHolder {
    public final SubTaskItemBinding binding;

    public FormFieldViewHolder(final SubTaskEditAdapter adapter, final SubTaskItemBinding binding) {
        super(binding.root);

        this.binding = binding;

        final EditText editText = binding.textInput;
        editText.setOnFocusChangeListener(new SubTaskFocusListener(this, adapter));
        binding.removeButton.setOnClickListener(new DispatchClickListener(5, this, adapter));
        editText.addTextChangedListener(new SubTaskTextWatcher(this, adapter));
        // The done checkbox gets a listener only when the adapter's appendToEnd flag is false;
        // otherwise this code attaches nothing to it.
        if (!adapter.appendToEnd)
            binding.doneCheckBox.setOnCheckedChangeListener(new SubTaskCheckedListener(this, adapter));
    }
}
