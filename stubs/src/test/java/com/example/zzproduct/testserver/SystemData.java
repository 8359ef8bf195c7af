package com.example.zzproduct.testserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Tenant-wide data from standin/system.json: the tenant code, app editions, adverts and the
 * tenant's configuration blocks.
 */
public final class SystemData {

    public String tenantCode;
    /** App versions: mobileSystem (0 Android), editionCode, editionSerialCode, forceUpdate (1 forced), androidDownloadAddress… */
    public List<JsonObject> editions;
    /** Adverts: location (APP_SPLASH_SCREEN, APP_FIRST_SCREEN…), terminal, status (1 shown), sort, picUrl, skipLocation, skipValue. */
    public List<JsonObject> adverts;
    public JsonObject customerService;
    /** The peas (stored value) rule: content = the name of the peas, rule = the text. */
    public JsonObject peasRule;
    /** Feature switches and menu names shown on the "me" page. */
    public JsonObject features;
    /** The salesman rules shown to a store that has not applied yet. */
    public JsonObject salesmanRules;
}
