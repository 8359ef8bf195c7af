/*
 * Checks that the values read from the manifest's meta-data were stored in SPUtils when the app
 * started, with quotes stripped from the quoted ones.
 */
package com.example.zzproduct.app;

import static org.junit.Assert.assertEquals;

import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void storesManifestMetaDataStrippingTheQuotedOnes() {
        // Each stored value is compared as plain text, with no surrounding quotes.
        assertEquals("100001", SPUtils.getString(Constant.Tenant_Code));
        assertEquals("2021000000000000", SPUtils.getString(Constant.ALIPAY_ID));
        assertEquals("4000000000", SPUtils.getString(Constant.SERVICE_PHONE));
        assertEquals("zzproduct_service", SPUtils.getString(Constant.SERVICE_WEBCHAT));
        assertEquals("wx0000000000000000", SPUtils.getString(Constant.WECHAT_ID));
        assertEquals("gh_000000000000", SPUtils.getString(Constant.MINI_ID));
        assertEquals("app_start", SPUtils.getString(Constant.START_PIC));
    }
}
