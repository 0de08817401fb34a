/*
 * Looks up three non-public list view methods by reflection, once, when the class loads. It
 * exposes them as accessible Method handles together with a readiness flag.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflector {
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final boolean reflectionReady;
    static {
        boolean success;
        Method temp3 = null;
        Method temp1 = null;
        Method temp2 = null;
        // A missing method ends the lookups: reflectionReady becomes false, the handles found
        // before it stay set and the rest stay null.
        try {
            //noinspection JavaReflectionMemberAccess
            temp1 = AbsListView.class.getDeclaredMethod("positionSelector", int.class, View.class,  boolean.class,
                    float.class, float.class);
            temp1.setAccessible(true);
            temp2 = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            temp2.setAccessible(true);
            temp3 = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            temp3.setAccessible(true);
            success = true;
        } catch (NoSuchMethodException exc) {
            exc.printStackTrace();
            success = false;
        }

        // A final static must be assigned exactly once, so results go through the temps and are
        // assigned here, after the try.
        reflectionReady = success;
        setNextSelectedPositionIntMethod = temp3;
        setSelectedPositionIntMethod = temp2;
        positionSelectorMethod = temp1;
    }

}
