// Stand-in for the unserved library ImagePicker 0.6 (com.lzy.widget:imagepicker): crop frame shapes.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
