/*
 * Groups a list of image strings with a single path string and a from string.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class ImageModelm {

    private List<String> imagelist;
    private String imagepath;
    private String from;
}
