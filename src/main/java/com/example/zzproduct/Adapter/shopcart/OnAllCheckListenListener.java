/*
 * Declares no methods, so implementing it adds no behaviour of its own.
 */
package com.example.zzproduct.Adapter.shopcart;

public interface OnAllCheckListenListener {
}
