// Stand-in for the unserved library ImagePicker 0.6 (com.lzy.widget:imagepicker): one picked image file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
