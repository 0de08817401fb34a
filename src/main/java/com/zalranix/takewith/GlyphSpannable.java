/*
 * Forwards every Spannable, Spanned and CharSequence call unchanged to the delegate and keeps no
 * state of its own. Because spans are stored in the delegate, a span set through this wrapper is
 * visible to any other holder of the delegate. Reads through the wrapper likewise reflect edits
 * made there.
 */
package com.zalranix.takewith;

import android.text.Spannable;

/**
 * A Spannable that passes every call to the wrapped one, so spans land on the original text.
 */
public final class GlyphSpannable implements Spannable {
    public final Spannable delegate;

    public GlyphSpannable(Spannable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Index checks and flag rules are the delegate's; this wrapper adds none of its own.
        delegate.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        delegate.removeSpan(what);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return delegate.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return delegate.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return delegate.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return delegate.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        // Passes type through as given, so a null type follows whatever the delegate does with it.
        return delegate.nextSpanTransition(start, limit, type);
    }

    @Override
    public int length() {
        return delegate.length();
    }

    @Override
    public char charAt(int index) {
        return delegate.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return delegate.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Returns the delegate's text rather than an identity string, so the wrapper prints as the
        // text it wraps.
        return delegate.toString();
    }
}
