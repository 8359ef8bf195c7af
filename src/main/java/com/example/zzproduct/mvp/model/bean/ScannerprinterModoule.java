/*
 * Carries a machine code and a QR key as two strings, with setters added by @Data.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class ScannerprinterModoule {

    private String machineCode;
    private String qrKey;

    public String getMachineCode() {
        return machineCode;
    }

    public String getQrKey() {
        return qrKey;
    }
}
