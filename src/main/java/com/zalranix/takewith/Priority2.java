/*
 * Gathers several small, unrelated strategies behind one class. They map numeric codes to
 * TaskPriority, read the wall clock, and pick a module resource with a fallback lookup. They also
 * point media retrievers and extractors at a region of an asset file, and supply flag defaults.
 * Only the flag defaults depend on kind; every other method behaves the same for any kind.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.internal.measurement.zzrg;
import com.google.android.gms.internal.measurement.zzrj;
import com.google.android.gms.internal.measurement.zzrm;
import com.google.android.gms.internal.measurement.zzrp;

import java.io.IOException;
import java.util.List;

public final class Priority2 implements MediaMetadataReader, TimeSource, MediaExtractorSource, ConfigDefaultSupplier, ModuleVersionPolicy {
    /**
     * Chooses the branch defaultValue takes; values with no case of their own fall to the default
     * branch.
     */
    public final int kind;

    public Priority2(int i) {
        this.kind = i;
    }

    /**
     * Scans the enum constants in order for one whose value equals code. A code that no constant
     * carries yields NONE rather than null, so the result is never null.
     */
    public static TaskPriority fromCode(int code) {
        TaskPriority[] values = TaskPriority.values();

        TaskPriority match = null;
        for (TaskPriority taskPriority : values) {
            if (code == taskPriority.value) {
                match = taskPriority;
                // Stops at the first match, so if two constants share a value the one declared
                // earlier wins.
                break;
            }
        }
        if (match == null) {
            return TaskPriority.NONE;
        } else {
            return match;
        }
    }

    /**
     * Wall-clock time, so it can jump backwards or forwards if the system clock is changed.
     */
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Tries the primary lookup first and asks the fallback only when the primary returns 0,
     * recording both ids. For example, primary 0 and fallback 42 give primaryId 0, fallbackId 42
     * and selection -1. A primary hit gives selection 1, and when both return 0 selection is never
     * assigned here.
     */
    @Override
    public final ModuleSelection resolveModule(Context context, String name, ResourceLookup lookup) {
        int resourceId;
        ModuleSelection result = new ModuleSelection();
        resourceId = lookup.findResourceId(context, name, true);
        result.primaryId = resourceId;
        if (resourceId != 0) {
            result.selection = 1;
            // Returning here leaves fallbackId unassigned, so fallbackId is meaningful only when
            // selection is -1.
            return result;
        }
        resourceId = lookup.findResourceIdOrZero(context, name);
        result.fallbackId = resourceId;
        if (resourceId != 0) {
            result.selection = -1;
        }
        return result;
    }

    @Override
    public final void applyMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be an AssetFileDescriptor or the cast throws ClassCastException; passing the
        // start offset and length limits reading to the asset's region of the underlying file.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final void applyExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // Same region handling as applyMetadata, but for an extractor; an IOException from
        // setDataSource propagates to the caller.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Returns the default for this kind. Kinds with no case, such as 0 to 6 and 8, fall to zzap.
     * Kinds 15, 20 and 12 narrow their value to int and box it, and narrowing drops high bits if a
     * value is outside the int range.
     */
    @Override
    public final Object defaultValue() {
        // Reading the flag list first makes sure the flag registry is initialized.
        switch (this.kind) {
            case 9: {
                List flags = RemoteConfigKeys.allFlags;
                return zzrj.zze();
            }
            case 7: {
                List flags = RemoteConfigKeys.allFlags;
                return zzrp.zzc();
            }
            case 10: {
                List flags = RemoteConfigKeys.allFlags;
                return zzqr.zzj();
            }
            case 11: {
                List flags = RemoteConfigKeys.allFlags;
                return zzrm.zzb();
            }
            case 22: {
                List flags = RemoteConfigKeys.allFlags;
                return zzpb.zzan();
            }
            case 21: {
                List flags = RemoteConfigKeys.allFlags;
                return zzpb.zzN();
            }
            case 15: {
                List flags = RemoteConfigKeys.allFlags;
                return Integer.valueOf((int) zzpb.zzA());
            }
            case 20: {
                List flags = RemoteConfigKeys.allFlags;
                return Integer.valueOf((int) zzqo.zzc());
            }
            case 12: {
                List flags = RemoteConfigKeys.allFlags;
                return Integer.valueOf((int) zzpb.zzV());
            }
            case 19: {
                List flags = RemoteConfigKeys.allFlags;
                return zzpb.zzy();
            }
            case 13: {
                List flags = RemoteConfigKeys.allFlags;
                return zzqr.zzi();
            }
            case 17: {
                List flags = RemoteConfigKeys.allFlags;
                return zzpb.zzs();
            }
            case 16: {
                List flags = RemoteConfigKeys.allFlags;
                return zzpb.zzt();
            }
            // This kind alone returns without reading the flag list first.
            case 18:
                return zzrg.zzb();
            case 14: {
                List flags = RemoteConfigKeys.allFlags;
                return zzpb.zzb();
            }
            default: {
                List flags = RemoteConfigKeys.allFlags;
                return zzpb.zzap();
            }
        }
    }
}
