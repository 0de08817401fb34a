// Stand-in for the place picker library's obfuscated LiveData observer m7 (not served here): hands each value to its function.
package com.zalranix.takewith;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class m7 implements Observer {
    private final Function1 function;

    public m7(Function1 function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
