/*
 * Reads a styleable attribute set into plain fields, and each field keeps its current value when
 * its attribute is absent. A static table maps each styleable index to an attribute kind, and
 * loadAttributes walks only the attributes present in the set, switching on that kind to choose
 * how each value is read. Because the fields act as fallbacks, any defaults must be set on them
 * before loadAttributes runs.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class StyleAttributes {
    // Maps styleable indices to the attribute kinds handled below.
    public static final SparseIntArray attributeKinds = new SparseIntArray();
    public int referenceId;
    public int integerAttribute;
    public int intAttribute;
    public float floatAttribute;
    public float mainFloat;
    public float extraFloat;
    public int integerCount;
    public String resourceName;
    public int resourceId;

    static {
        // Keys are styleable indices and values are kinds; SparseIntArray.get returns 0 for an
        // index missing from the table, which lands in the default case and is skipped.
        attributeKinds.append(3, 1);
        StyleAttributes.attributeKinds.append(5, 2);
        StyleAttributes.attributeKinds.append(9, 3);
        StyleAttributes.attributeKinds.append(2, 4);
        StyleAttributes.attributeKinds.append(1, 5);
        StyleAttributes.attributeKinds.append(0, 6);
        StyleAttributes.attributeKinds.append(4, 7);
        StyleAttributes.attributeKinds.append(8, 8);
        StyleAttributes.attributeKinds.append(7, 9);
        StyleAttributes.attributeKinds.append(6, 10);
    }

    public final void loadAttributes(final Context context, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.styleAttributes);
        // getIndexCount and getIndex visit only attributes actually given in the set, so unset
        // attributes never touch their fields.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            switch (attributeKinds.get(index)) {
                case 10: {
                    // Kind 10 takes three forms: a reference (TypedValue type 1) sets resourceId
                    // directly, a string (type 3) is kept in resourceName, and any other type
                    // leaves both fields as they are.
                    if (obtainStyledAttributes.peekValue(index).type == 1) {
                        this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        break;
                    }
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        final String s = this.resourceName = obtainStyledAttributes.getString(index);
                        // A string is also resolved to an id when its slash comes after the first
                        // character: "drawable/icon" has it at position 8 and is resolved, while
                        // "/icon" has it at 0 and is kept only as a name.
                        if (s.indexOf("/") > 0) {
                            this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                            break;
                        }
                        break;
                    }
                    else {
                        obtainStyledAttributes.getInteger(index, this.resourceId);
                        break;
                    }
                }
                case 9: {
                    this.extraFloat = obtainStyledAttributes.getFloat(index, this.extraFloat);
                    break;
                }
                case 8: {
                    this.integerCount = obtainStyledAttributes.getInteger(index, this.integerCount);
                    break;
                }
                case 7: {
                    this.floatAttribute = obtainStyledAttributes.getFloat(index, this.floatAttribute);
                    break;
                }
                case 6: {
                    this.integerAttribute = obtainStyledAttributes.getInteger(index, this.integerAttribute);
                    break;
                }
                case 5: {
                    // The id lookup goes to TypedArrayHelper, with the current referenceId as the
                    // fallback.
                    this.referenceId = TypedArrayHelper.lookupId(obtainStyledAttributes, index, this.referenceId);
                    break;
                }
                case 4: {
                    obtainStyledAttributes.getInt(index, 0);
                    break;
                }
                case 3: {
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                        break;
                    }
                    final String name = NamedValues.NAMES[obtainStyledAttributes.getInteger(index, 0)];
                    break;
                }
                case 2: {
                    this.intAttribute = obtainStyledAttributes.getInt(index, this.intAttribute);
                    break;
                }
                case 1: {
                    this.mainFloat = obtainStyledAttributes.getFloat(index, this.mainFloat);
                    break;
                }
                default:
                    break;
            }
        }
        // The TypedArray is recycled only after every index has been read, and it must not be used
        // after this call.
        obtainStyledAttributes.recycle();
    }
}
