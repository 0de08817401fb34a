/*
 * The picker passes back the dialog, the selected index and its text, but only the index is read.
 * It arrives boxed as an Integer and is mapped to one of the three actions given at construction.
 */
package com.zalranix.takewith;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Selection of the attachment picker's list dialog: the entry at index 0, 1 or 2 runs the photo,
 * image or file action.
 */
public final class ItemsCallback implements Function3 {
    public final Function0 takePhoto;
    public final Function0 pickImage;
    public final Function0 pickFile;

    public ItemsCallback(Function0 takePhoto, Function0 pickImage, Function0 pickFile) {
        this.takePhoto = takePhoto;
        this.pickImage = pickImage;
        this.pickFile = pickFile;
    }

    @Override
    public final Object invoke(Object dialog, Object index, Object text) {
        // The cast expects an Integer, and a null index would throw while unboxing.
        switch (((Integer) index).intValue()) {
            case 0:
                this.takePhoto.invoke();
                break;
            case 1:
                this.pickImage.invoke();
                break;
            case 2:
                this.pickFile.invoke();
                break;
            // Any other index, such as a fourth entry, runs nothing.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
