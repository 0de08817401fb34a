/*
 * Keeps a solver variable's bookkeeping: strength, priority, pivot index, constant value and a
 * list of EquationRow objects. The list is deduplicated by identity. updateFromSystem sets a
 * constant value and updateFromVariable substitutes another row; each passes the change to every
 * listed row and then empties the list. Instances can be reused after reset.
 */
package com.zalranix.takewith;

import java.util.Arrays;

public final class GoalVariable implements Comparable {
    public boolean used;
    public final float[] tempValues;
    public final float[] weights;
    public EquationRow[] variables;
    public int variableCount;
    public int pivotCount;
    public int strength;
    public int priority;
    public int pivotIndex;
    public int mode;
    public boolean updated;
    public float constantValue;

    public GoalVariable(int strength) {
        this.priority = -1;
        this.pivotIndex = -1;
        this.mode = 0;
        this.weights = new float[9];
        this.tempValues = new float[9];
        // The row list starts with 16 slots and doubles when full; only the first variableCount
        // slots are meaningful.
        this.variables = new EquationRow[16];
        this.variableCount = 0;
        this.pivotCount = 0;
        this.updated = false;
        this.strength = strength;
    }

    /**
     * Rows are compared by identity with a linear scan, so adding the same row twice keeps one
     * entry. A full array is doubled first; for example, a seventeenth distinct row grows the
     * array from 16 to 32 slots.
     */
    public final void addVariable(EquationRow v) {
        for (int idx = 0; idx < this.variableCount; ++idx) {
            if (this.variables[idx] == v) {
                return;
            }
        }

        if (this.variableCount >= this.variables.length) {
            this.variables = Arrays.copyOf(this.variables, this.variables.length * 2);
        }

        this.variables[this.variableCount] = v;
        ++this.variableCount;
    }

    /**
     * Shifts later entries down one place, so the order of the remaining rows is kept. Removing a
     * row that is not in the list changes nothing.
     */
    public final void removeVariable(EquationRow v) {
        for (int idx = 0; idx < this.variableCount; ++idx) {
            if (this.variables[idx] == v) {
                for (int j = idx; j < this.variableCount - 1; ++j) {
                    this.variables[j] = this.variables[j + 1];
                }

                --this.variableCount;
                return;
            }
        }

    }

    /**
     * Restores the defaults for reuse, but sets strength to 5 instead of the value passed to the
     * constructor. Only the first variableCount slots are cleared.
     */
    public final void reset() {
        this.strength = 5;
        this.mode = 0;
        this.priority = -1;
        this.pivotIndex = -1;
        this.constantValue = 0.0F;
        this.updated = false;

        for (int idx = 0; idx < this.variableCount; ++idx) {
            this.variables[idx] = null;
        }

        this.variableCount = 0;
        this.pivotCount = 0;
        this.used = false;
        Arrays.fill(this.tempValues, 0.0F);
    }

    /**
     * Orders by ascending priority; for example, priorities 2 and 7 give -5, so 2 sorts first.
     */
    @Override
    public final int compareTo(Object o) {
        GoalVariable pg = (GoalVariable) o;
        return this.priority - pg.priority;
    }

    /**
     * Records the value and clears pivotIndex before passing this variable to each row's
     * applyFinalVariable. The count is read into numV beforehand and the list is emptied
     * afterwards.
     */
    public final void updateFromSystem(EquationSystem system, float minimize) {
        this.constantValue = minimize;
        this.updated = true;
        int numV = this.variableCount;
        this.pivotIndex = -1;

        for (int idx = 0; idx < numV; ++idx) {
            this.variables[idx].applyFinalVariable(system, this, false);
        }

        this.variableCount = 0;
    }

    /**
     * Passes var to each listed row's applyRow, then empties the list by resetting the count.
     */
    public final void updateFromVariable(EquationSystem system, EquationRow var) {
        int numV = this.variableCount;

        for (int idx = 0; idx < numV; ++idx) {
            this.variables[idx].applyRow(system, var, false);
        }

        this.variableCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
