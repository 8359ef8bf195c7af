// Stand-in for the unserved library shouzhong Scanner (com.github.shouzhong:Scanner): one decoded code.
package com.shouzhong.scanner;

public class Result {
    /** The decoded text. */
    public String data;

    @Override
    public String toString() {
        return data;
    }
}
