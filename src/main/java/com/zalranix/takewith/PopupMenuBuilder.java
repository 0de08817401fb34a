/*
 * Mutable holder shared by several callbacks. Each constructor fills only the fields one role uses
 * and leaves the rest null, so readers must read only the fields of the role it was built for.
 */
package com.zalranix.takewith;

/**
 * A popup menu as its callbacks see it: the listener told when one of its items is clicked (null
 * until one is set). The merged loader and emoji callbacks take it as their registry or metadata.
 */
public class PopupMenuBuilder {
    public MenuItemClickListener clickListener;
    /** As emoji metadata: the emoji font and the list of emoji it draws. */
    public android.graphics.Typeface typeface;
    public androidx.emoji2.text.flatbuffer.MetadataList metadataList;
    /** As the analytics logger of MultiCallback kind 14: the screen it was made for. */
    public Object owner;
    /**
     * As the picker state that DecoderSetupAction works on: the Lazy that gives the decoder, the
     * contract set up last, and the Function1 launcher that starts it (null until set).
     */
    public Object lazyCopier;
    public Object contractType;
    public Object resultLauncher;

    public PopupMenuBuilder() {
    }

    /**
     * In this role, owner and the picker fields stay null.
     */
    public PopupMenuBuilder(android.graphics.Typeface typeface, androidx.emoji2.text.flatbuffer.MetadataList metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }

    /**
     * Only owner is set, while the click listener and emoji fields remain null.
     */
    public PopupMenuBuilder(PlaceFragment owner) {
        this.owner = owner;
    }
}
