package com.example.zzproduct.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.SubSetting.SubSettingActivity;
import com.example.zzproduct.testserver.CampaignModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.Me.JiKeDetailActivity;

import org.junit.Test;

public class CampaignTest extends AppTestBase {

    @Test
    public void leadsOfACampaignPageAreListed() {
        loginSeededStore();
        Intent intent = new Intent(app(), JiKeDetailActivity.class).putExtra("id", "9101");
        JiKeDetailActivity leads = launch(JiKeDetailActivity.class, intent);
        waitFor("leads", () -> shows(leads, "陈女士") && shows(leads, "西溪诚园"));
    }

    private SubSettingActivity editCommission(String value) {
        SubSettingActivity screen = launch(SubSettingActivity.class);
        TextView shown = screen.findViewById(R.id.tv_sub_persent);
        waitFor("commission", () -> shown.getText().toString().equals("5%"));
        screen.findViewById(R.id.iv_sub_edit).performClick();
        ((EditText) screen.findViewById(R.id.et_sub_persent)).setText(value);
        screen.findViewById(R.id.tv_sub_save).performClick();
        return screen;
    }

    @Test
    public void commissionIsSavedAndShown() {
        Store store = loginSeededStore();
        SubSettingActivity screen = editCommission("12.5");
        TextView shown = screen.findViewById(R.id.tv_sub_persent);
        waitFor("saved", () -> shown.getText().toString().equals("12.5%"));
        assertEquals("12.5", server.state().part(CampaignModule.class, null).commission(store));
    }

    @Test
    public void commissionAboveAHundredIsRefused() {
        Store store = loginSeededStore();
        editCommission("150");
        assertEquals("佣金比例不能大于100", lastToast());
        assertEquals("5", server.state().part(CampaignModule.class, null).commission(store));
    }
}
