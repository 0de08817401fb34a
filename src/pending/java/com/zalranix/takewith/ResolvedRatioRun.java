/*
 * Drives layout for a ConstraintRatio widget within the WidgetRun dependency graph:
 * applyConstraints links this run's node h to nodes of the widget's T on the d side when
 * orientation is 1 and the e side otherwise, resolveDimension computes h's value from its first
 * dependency, and updateDimension copies that value onto the widget's Y or Z. isSupported reports
 * false.
 */
package com.zalranix.takewith;

public final class ResolvedRatioRun extends WidgetRun {

    @Override
    public final void resolveDimension(SolverVariable solverVariable) {
        DependencyNode dependencyNode = this.h;
        if (dependencyNode.c && !dependencyNode.j) {
            // Runs only when c is set and j is not: the first entry of l times relativePercent,
            // rounded by adding 0.5 and truncating; g = 402 with relativePercent = 0.25 gives
            // 100.5 + 0.5 = 101.
            dependencyNode.d((int) ((((DependencyNode) dependencyNode.l.get(0)).g * ((ConstraintRatio) this.b).relativePercent) + 0.5f));
        }
    }

    public ResolvedRatioRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public final void apply() {
        this.h.c();
    }

    @Override
    public final void applyConstraints() {
        ConstraintWidget constraintWidget = this.b;
        int i = ((ConstraintRatio) constraintWidget).relativeBegin;
        int i2 = ((ConstraintRatio) constraintWidget).relativeEnd;
        int i3 = ((ConstraintRatio) constraintWidget).orientation;
        DependencyNode dependencyNode = this.h;
        if (i3 == 1) {
            // relativeBegin wins over relativeEnd when both are set, and -1 means unset. Begin
            // links to T.d.h with offset i, end links to T.d.i with offset -i2, and neither sets b
            // and links to T.d.i with no offset.
            if (i != -1) {
                dependencyNode.l.add(constraintWidget.T.d.h);
                this.b.T.d.h.k.add(dependencyNode);
                dependencyNode.f = i;
            } else if (i2 != -1) {
                dependencyNode.l.add(constraintWidget.T.d.i);
                this.b.T.d.i.k.add(dependencyNode);
                dependencyNode.f = -i2;
            } else {
                dependencyNode.b = true;
                dependencyNode.l.add(constraintWidget.T.d.i);
                this.b.T.d.i.k.add(dependencyNode);
            }
            addTarget(this.b.d.h);
            addTarget(this.b.d.i);
            return;
        }
        // Same three cases for any other orientation, using T.e instead of T.d.
        if (i != -1) {
            dependencyNode.l.add(constraintWidget.T.e.h);
            this.b.T.e.h.k.add(dependencyNode);
            dependencyNode.f = i;
        } else if (i2 != -1) {
            dependencyNode.l.add(constraintWidget.T.e.i);
            this.b.T.e.i.k.add(dependencyNode);
            dependencyNode.f = -i2;
        } else {
            dependencyNode.b = true;
            dependencyNode.l.add(constraintWidget.T.e.i);
            this.b.T.e.i.k.add(dependencyNode);
        }
        addTarget(this.b.e.h);
        addTarget(this.b.e.i);
    }

    @Override
    public final void updateDimension() {
        ConstraintWidget constraintWidget = this.b;
        int i = ((ConstraintRatio) constraintWidget).orientation;
        DependencyNode dependencyNode = this.h;
        if (i == 1) {
            constraintWidget.Y = dependencyNode.g;
        } else {
            constraintWidget.Z = dependencyNode.g;
        }
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * Links both ways: h's k list gains the target and the target's l list gains h, mirroring
     * applyConstraints with the roles swapped.
     */
    public final void addTarget(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.h;
        dependencyNode2.k.add(dependencyNode);
        dependencyNode.l.add(dependencyNode2);
    }
}
