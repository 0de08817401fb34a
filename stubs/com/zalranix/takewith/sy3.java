// Stand-in for an obfuscated Play services client class sy3 (not served here), one kind of fm.
package com.zalranix.takewith;

public abstract class sy3 extends fm {
}
