/*
 * Concrete binding for the web view screen that passes invalidation, execution and the pending
 * check on to the included toolbarLayout. Its own dirty flags use bit 1 for a toolbar field change
 * and bit 8 for a full invalidation.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebViewBindingImpl extends WebViewBinding {
   public static final ResourceHolder includedLayouts;
   public static final SparseIntArray viewsWithIds;
   /**
    * Starts at 0, so nothing is pending until invalidateAll writes 8 or a toolbar change ORs in 1.
    * Any nonzero value counts as pending.
    */
   public long dirtyFlags;

   static {
      // The toolbar layout is registered as an include at index 0 and slot 1; container and
      // webView take slots 2 and 3.
      ResourceHolder layouts = new ResourceHolder(4);
      String[] layoutNames = new String[1];
      layoutNames[0] = "toolbar";
      includedLayouts = layouts;
      layouts.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, layoutNames);
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.container, 2);
      viewsWithIds.put(R.id.webView, 3);
   }

   /**
    * The caller passes in views that are already built, so this constructor maps nothing and does
    * not call invalidateAll.
    */
   public WebViewBindingImpl(DataBindingComponent component, View root, LinearLayout linearLayout, ToolbarIncludeBinding toolbarIncludeBinding, WebView webView) {
      super(component, root, linearLayout, toolbarIncludeBinding, webView);
   }

   @Override
   public final void executeBindings() {
      synchronized(this){
         // Flags are cleared under the lock before the toolbar runs its bindings, so a change made
         // during that run stays pending.
         this.dirtyFlags = 0L;
      }
      // This runs after the synchronized block, so the toolbar's own locking never nests inside
      // this binding's lock.
      toolbarLayout.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this){
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      // There is pending work if this binding or the included toolbar has any.
      return toolbarLayout.hasPendingBindings();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this){
         // This replaces all earlier flag bits with 8; the toolbar is asked to rebind before this
         // binding is scheduled.
         this.dirtyFlags = 8L;
      }
      toolbarLayout.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only field 0 of local field 0, the toolbar binding, marks this binding dirty (bit 1).
      // Every other change returns false.
      if (localFieldId == 0) {
         ToolbarIncludeBinding toolbarBinding = (ToolbarIncludeBinding) object;
         if (fieldId == 0) {
            synchronized(this){
               // The OR keeps bits already set, such as 8 from invalidateAll, so a full rebind
               // stays pending.
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }
}
