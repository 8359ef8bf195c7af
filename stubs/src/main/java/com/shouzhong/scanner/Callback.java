// Stand-in for the unserved library shouzhong Scanner (com.github.shouzhong:Scanner): the answer of a scanner view.
package com.shouzhong.scanner;

public interface Callback {
    void result(Result result);
}
