/*
 * Holds a serializable response envelope whose request id and message start as empty strings
 * rather than null.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseModel implements Serializable {
    private Object timestamp;
    private String requestId = "";
    private int code;
    private int status;
    private String message = "";

    @Data
    public static class ErrorMessage {
        private Integer code;
        private Object message;
    }
}
