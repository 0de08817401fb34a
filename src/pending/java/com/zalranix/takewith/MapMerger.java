/*
 * Merges one ConfigMap into another: an empty source returns the receiver unchanged; otherwise an
 * immutable receiver is first replaced by a writable copy.
 */
package com.zalranix.takewith;

public final class MapMerger {
  public static ConfigMap merge(Object receiver, Object map) {
    ConfigMap mine = (ConfigMap) receiver;
    ConfigMap other = (ConfigMap)map;
    if (!other.isEmpty()) {
      if (!mine.mutable) {
        mine = mine.copyWritable();
      } 
      mine.prepareWrite();
      if (!other.isEmpty())
        mine.putAll(other); 
    } 
    return mine;
  }
}
