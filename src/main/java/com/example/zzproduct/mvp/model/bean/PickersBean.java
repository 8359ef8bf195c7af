/*
 * Serializable pair of display text and its matching id string.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PickersBean  implements Serializable {

    private String showContent;
    private String showId;
}
