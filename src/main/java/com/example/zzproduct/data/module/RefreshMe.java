/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.example.zzproduct.data.module;

public class RefreshMe {
}
