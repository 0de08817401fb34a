/*
 * Places a constraint-layout barrier in the dependency-graph solver. setupDependencies links the
 * barrier's start node to one edge of each counted child, choosing the edge from the barrier type.
 * It also makes the barrier widget's own start and end nodes depend on that start node. After the
 * children resolve, update sets the barrier to the smallest or largest child edge plus the margin,
 * and applyToWidget copies that value into the widget's x or y.
 */
package com.zalranix.takewith;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import java.util.ArrayList;

public final class BarrierRun extends WidgetRun {
    public BarrierRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public final void clear() {
        this.dimension = null;
        this.start.reset();
    }

    /**
     * Records the link in both directions, so the given node lists this barrier's start among its
     * dependencies and the start lists the node as a dependant.
     */
    public final void linkTo(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.start;
        dependencyNode2.dependants.add(dependencyNode);
        dependencyNode.dependencies.add(dependencyNode2);
    }

    @Override
    public final void setupDependencies() {
        ConstraintWidget constraintWidget = this.widget;
        // Only Barrier widgets are wired; for any other widget this method changes nothing.
        if (constraintWidget instanceof Barrier) {
            DependencyNode dependencyNode = this.start;
            dependencyNode.resolved = true;
            ArrayList arrayList = dependencyNode.dependencies;
            Barrier barrier = (Barrier) constraintWidget;
            // The barrier type chooses the child edge and the node type: 0 uses horizontal starts
            // (type 4), 1 horizontal ends (5), 2 vertical starts (6) and 3 vertical ends (7). Any
            // other value adds no links.
            int i = barrier.mBarrierType;
            boolean allowsGoneWidget = barrier.mAllowsGoneWidget;
            // This one counter serves every loop below, and it needs no reset because exactly one
            // branch runs.
            int i2 = 0;
            if (i != 0) {
                if (i == 1) {
                    dependencyNode.type = 5;
                    for (; i2 < barrier.mWidgetsCount; i2++) {
                        ConstraintWidget child = barrier.mWidgets[i2];
                        // gone children (8) only count when the barrier allows them
                        if (allowsGoneWidget || child.visibility != 8) {
                            // Each link is recorded both ways: the child edge lists the barrier as
                            // a dependant, and the barrier lists the edge among the dependencies
                            // that update later scans.
                            DependencyNode end = child.horizontalRun.end;
                            end.dependants.add(dependencyNode);
                            arrayList.add(end);
                        }
                    }
                    // Horizontal barrier types drive the barrier widget's own horizontal start and
                    // end, while the vertical types link its vertical run instead.
                    linkTo(this.widget.horizontalRun.start);
                    linkTo(this.widget.horizontalRun.end);
                    return;
                }
                if (i == 2) {
                    dependencyNode.type = 6;
                    for (; i2 < barrier.mWidgetsCount; i2++) {
                        ConstraintWidget child = barrier.mWidgets[i2];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyNode start = child.verticalRun.start;
                            start.dependants.add(dependencyNode);
                            arrayList.add(start);
                        }
                    }
                    linkTo(this.widget.verticalRun.start);
                    linkTo(this.widget.verticalRun.end);
                    return;
                }
                if (i == 3) {
                    dependencyNode.type = 7;
                    for (; i2 < barrier.mWidgetsCount; i2++) {
                        ConstraintWidget child = barrier.mWidgets[i2];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyNode end = child.verticalRun.end;
                            end.dependants.add(dependencyNode);
                            arrayList.add(end);
                        }
                    }
                    linkTo(this.widget.verticalRun.start);
                    linkTo(this.widget.verticalRun.end);
                    return;
                }
            } else {
                dependencyNode.type = 4;
                for (; i2 < barrier.mWidgetsCount; i2++) {
                    ConstraintWidget child = barrier.mWidgets[i2];
                    if (allowsGoneWidget || child.visibility != 8) {
                        DependencyNode start = child.horizontalRun.start;
                        start.dependants.add(dependencyNode);
                        arrayList.add(start);
                    }
                }
                linkTo(this.widget.horizontalRun.start);
                linkTo(this.widget.horizontalRun.end);
            }
        }
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    @Override
    public final void update(Dependency dependency) {
        // This cast is unconditional, unlike in setupDependencies, so update must run only for a
        // Barrier widget.
        Barrier barrier = (Barrier) this.widget;
        int i = barrier.mBarrierType;
        DependencyNode dependencyNode2 = this.start;
        ArrayList arrayList = dependencyNode2.dependencies;
        // One pass over every dependency tracks both extremes: i6 starts at -1 as a not-yet-set
        // marker for the minimum, and i5 starts at 0 for the maximum.
        int size = arrayList.size();
        int i5 = 0;
        int i6 = -1;
        int i7 = 0;
        while (i7 < size) {
            Object o = arrayList.get(i7);
            i7++;
            int i8 = ((DependencyNode) o).value;
            if (i6 == -1 || i8 < i6) {
                i6 = i8;
            }
            if (i5 < i8) {
                i5 = i8;
            }
        }
        // left and top barriers take the smallest position, the others the largest
        if (i != 0 && i != 2) {
            // Example: child edges at 10, 40 and 25 with margin 8 resolve a type 1 or 3 barrier to
            // 48, and a type 0 or 2 barrier to 18.
            dependencyNode2.resolve(i5 + barrier.mMargin);
            return;
        }
        dependencyNode2.resolve(i6 + barrier.mMargin);
    }

    @Override
    public final void applyToWidget() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            Barrier barrier = (Barrier) constraintWidget;
            int i = barrier.mBarrierType;
            DependencyNode dependencyNode = this.start;
            // Types 0 and 1 are horizontal, so their value becomes an x position; types 2 and 3,
            // and any other type, write y.
            if (i != 0 && i != 1) {
                constraintWidget.y = dependencyNode.value;
                return;
            }
            constraintWidget.x = dependencyNode.value;
        }
    }
}
