// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): a picked image.
package com.yuyh.library.imgsel.bean;

import java.io.Serializable;

public class Image implements Serializable {

    /** Absolute path of the image file. */
    public String path;
}
