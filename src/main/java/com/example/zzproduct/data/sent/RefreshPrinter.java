package com.example.zzproduct.data.sent;

/**
 * 刷新打印机列表
 */
public class RefreshPrinter {
}
