package com.zalranix.takewith;

public final class ConstraintRatio extends q40 {
    /**
     * -1 means unset for begin and end, as -1.0f does for percent; b checks begin first, then end,
     * then percent, so the first one set wins.
     */
    public int begin = -1;
    public int end = -1;
    public x30 anchor = this.J;
    public int orientation = 0;
    public float percent = -1.0f;
    public boolean dirty = false;

    public ConstraintRatio() {
        this.R.clear();
        this.R.add(this.anchor);
        int length = this.Q.length;
        for (int i = 0; i < length; i++) {
            this.Q[i] = this.anchor;
        }
    }

    public final void setFinalValue(int i) {
        this.anchor.l(i);
        this.dirty = true;
    }

    /**
     * Passing the current orientation does nothing; otherwise the anchor is swapped, and R and Q
     * are reset to it as in the constructor.
     */
    public final void setOrientation(int i) {
        if (this.orientation != i) {
            this.orientation = i;
            this.R.clear();
            if (this.orientation == 1) {
                this.anchor = this.I;
            } else {
                this.anchor = this.J;
            }
            this.R.add(this.anchor);
            int length = this.Q.length;
            for (int i2 = 0; i2 < length; i2++) {
                this.Q[i2] = this.anchor;
            }
        }
    }

    @Override
    public final void b(xl1 system, boolean optimize) {
        // Without a parent, no constraints are added.
        q40 parent = (r40) this.T;
        if (parent != null) {
            x30 beginAnchor = parent.i(2);
            x30 endAnchor = parent.i(4);
            q40 parent2 = this.T;
            boolean verticalWrap = false;
            // the parent wraps its content along the guideline's axis
            boolean parentWraps = parent2 != null && parent2.p0[0] == 2;
            // Orientation 0 uses the parent's anchors 3 and 5 and takes the wrap flag from p0[1]
            // instead of p0[0].
            if (this.orientation == 0) {
                beginAnchor = parent.i(3);
                endAnchor = parent.i(5);
                q40 parent3 = this.T;
                if (parent3 != null && parent3.p0[1] == 2) {
                    verticalWrap = true;
                }
                parentWraps = verticalWrap;
            }
            if (this.dirty) {
                x30 resolvedAnchor = this.anchor;
                // The pinned path runs only when the anchor's c flag is set; otherwise dirty stays
                // true and the offset rules below run instead.
                if (resolvedAnchor.c) {
                    a03 guide = system.k(resolvedAnchor);
                    system.d(guide, this.anchor.d());
                    if (this.begin != -1) {
                        if (parentWraps) {
                            // When the parent wraps, extra calls with arguments 0 and 5 tie the
                            // guide to the parent's end, and for end offsets also to its begin.
                            system.f(system.k(endAnchor), guide, 0, 5);
                        }
                    } else if (this.end != -1 && parentWraps) {
                        a03 endVar = system.k(endAnchor);
                        system.f(guide, system.k(beginAnchor), 0, 5);
                        system.f(endVar, guide, 0, 5);
                    }
                    this.dirty = false;
                    return;
                }
            }
            if (this.begin != -1) {
                a03 guide2 = system.k(this.anchor);
                // The guide is tied to the parent's begin anchor with offset begin and weight 8;
                // with begin 16, the offset passed is 16.
                system.e(guide2, system.k(beginAnchor), this.begin, 8);
                if (parentWraps) {
                    system.f(system.k(endAnchor), guide2, 0, 5);
                }
            } else if (this.end != -1) {
                a03 guide3 = system.k(this.anchor);
                a03 endVar2 = system.k(endAnchor);
                // The end offset is negated, so end 24 passes -24 relative to the parent's end
                // anchor.
                system.e(guide3, endVar2, -this.end, 8);
                if (parentWraps) {
                    system.f(guide3, system.k(beginAnchor), 0, 5);
                    system.f(endVar2, guide3, 0, 5);
                }
            } else if (this.percent != -1.0f) {
                a03 guide4 = system.k(this.anchor);
                a03 endVar3 = system.k(endAnchor);
                float ratio = this.percent;
                // The row gets coefficient -1 for the guide and percent for the parent's end
                // variable; with percent 0.3, that pairs -1 with 0.3.
                ud row = system.l();
                row.d.g(guide4, -1.0f);
                row.d.g(endVar3, ratio);
                system.c(row);
            }
        }
    }

    @Override
    public final x30 i(int i) {
        // Types 1 and 3 resolve to the anchor only for orientation 1, and types 2 and 4 only for
        // orientation 0; any other case returns null.
        int type = zz2.A(i);
        if (type == 1 || type == 3) {
            if (this.orientation == 1) {
                return this.anchor;
            }
            return null;
        }
        if (type == 2 || type == 4) {
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        }
        return null;
    }

    @Override
    public final boolean A() {
        return this.dirty;
    }

    @Override
    public final boolean B() {
        return this.dirty;
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final void Q(xl1 system, boolean optimize) {
        if (this.T != null) {
            // The solved anchor value goes into Y for orientation 1 and into Z otherwise, and the
            // other coordinate is zeroed; L or O receives the parent's k() or q() and the other
            // receives 0.
            int n = xl1.n(this.anchor);
            if (this.orientation == 1) {
                this.Y = n;
                this.Z = 0;
                L(this.T.k());
                O(0);
                return;
            }
            this.Y = 0;
            this.Z = n;
            O(this.T.q());
            L(0);
        }
    }
}
