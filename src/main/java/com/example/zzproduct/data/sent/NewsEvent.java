/*
 * Empty class; an instance carries nothing beyond its own type.
 */
package com.example.zzproduct.data.sent;

public class NewsEvent {
}
