/*
 * Lombok data holder whose generated constructor takes index, then total.
 */
package com.example.zzproduct.mvp.model.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MyTeamWork {

    private int index;

    private int total;


}
