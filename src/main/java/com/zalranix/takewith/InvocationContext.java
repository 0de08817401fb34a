package com.zalranix.takewith;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

/**
 * Set of option values that contributes its entries to a cache key digest.
 */
public final class InvocationContext implements Key {

  public final SimpleArrayMap validated = new SimpleArrayMap(0);

  @Override
  public final void updateDiskCacheKey(MessageDigest mdt) {
    // Each entry feeds its key bytes and value to its option's own updater, in the collection's
    // index order.
    for (int i = 0; i < validated.size(); i++) {
      CacheOption key = (CacheOption) validated.keyAt(i);
      Object value = validated.valueAt(i);
      OptionDigestUpdater updater = key.updater;
      // The key bytes are computed once and cached on the option.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }
      updater.update(key.keyBytes, value, mdt);
    }
  }

  /**
   * Returns the value for the given option, or its default value if none is set.
   */
  public final Object getOrDefault(CacheOption option) {
    // A key explicitly mapped to null returns null rather than the default, because presence is
    // checked instead of the value.
    return validated.containsKey(option) ? validated.get(option) : option.defaultValue;
  }

  @Override
  public final boolean equals(Object other) {
    // Equality and hash depend only on the stored option values.
    if (other instanceof InvocationContext) {
      InvocationContext otherOpt = (InvocationContext) other;
      return validated.equals(otherOpt.validated);
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return validated.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{" +
        "values=" + validated +
        '}';
  }
}
