/*
 * Recycler adapter with two shared collections: items holds the task's files, and downloading
 * holds ids of files being fetched. Binding reads both to choose a preview, the download icon or a
 * spinner. A tap either hands a local file to onClick or adds its id to downloading and starts a
 * download. When the download finishes, the id is removed and that file's tile is redrawn.
 * setItems replaces the whole list.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalranix.takewith.datasource.db.table.UserFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Files of a task as tiles: the name over a preview of the local copy. A file with no local copy
 * is downloaded through storageManager when tapped; a downloaded one is handed to onClick. With
 * editable set and an onDelete callback, each tile has a delete button giving (position, file).
 */
public final class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final boolean editable;
    public final SettingsStore storageManager;
    public final Function1 onClick;
    public final Function2 onDelete;
    /**
     * The shown files in order, replaced wholesale by setItems.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Ids of files with a download in flight; an id stays here from the tap until its download
     * callback runs.
     */
    public final HashSet downloading = new HashSet();

    public FilesAdapter(Activity activity, boolean editable, SettingsStore storageManager, Function1 onClick, Function2 onDelete) {
        this.activity = activity;
        this.editable = editable;
        this.storageManager = storageManager;
        this.onClick = onClick;
        this.onDelete = onDelete;
    }

    public final void setItems(List files) {
        // The old size is taken before clearing, so the removal notice covers every old row.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
        // A null list leaves the adapter empty, and an empty list inserts nothing.
        if (files != null) {
            this.items.addAll(files);
            notifyItemRangeInserted(0, this.items.size());
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemEditTaskFilesBindingImpl binding = (ListItemEditTaskFilesBindingImpl) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_edit_task_files, parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemEditTaskFilesBindingImpl binding = (ListItemEditTaskFilesBindingImpl) BindingInflater.getBinding(holder.itemView);
        UserFile file = (UserFile) this.items.get(position);
        File copy = file.getLocalCopy();
        // Checked on each bind, so a file downloaded since the last bind shows its preview.
        boolean local = copy.exists();
        boolean loading = this.downloading.contains(file.getId());
        binding.textView.setText(file.getDisplayFileName());
        if (local) {
            // If the image fails to load, the generic file icon is shown instead.
            Glide.with(binding.ratioImageView).load(copy).error(R.drawable.ic_file).into(binding.ratioImageView);
        } else {
            binding.ratioImageView.setImageResource(R.drawable.ic_file);
        }
        // The download icon appears only for a file that is neither local nor loading.
        binding.secondImageView.setVisibility(local || loading ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.firstImageView.setVisibility(this.editable && this.onDelete != null ? View.VISIBLE : View.GONE);
        // The position is read at tap time, so it follows any moves since binding.
        binding.firstImageView.setOnClickListener(v -> this.onDelete.invoke(Integer.valueOf(holder.getBindingAdapterPosition()), file));
        binding.getRoot().setOnClickListener(v -> {
            // Rechecked at tap time, since the copy may have appeared after binding.
            if (file.getLocalCopy().exists()) {
                this.onClick.invoke(file);
            } else if (this.downloading.add(file.getId())) {
                notifyItemChanged(holder.getBindingAdapterPosition());
                this.storageManager.downloadFile(file, downloaded -> {
                    this.downloading.remove(file.getId());
                    // The file may be gone from the list by now, and an index of -1 skips the
                    // refresh.
                    int index = this.items.indexOf(file);
                    if (index >= 0) {
                        notifyItemChanged(index);
                    }
                    return Unit.INSTANCE;
                });
            }
        });
    }
}
