/*
 * Collects a new delivery address and posts it to the save endpoint. The form holds a name, a
 * phone number, a region picked level by level in a bottom popup, a detail line whose length the
 * text watcher limits, and a default switch. The popup builds the chosen path in linkageInfos, one
 * slot per level from province to street. Meanwhile index tracks the level being picked, and
 * linkageInfo holds the candidates last fetched for it. checkSave validates the form and sends the
 * request; on success it posts EventUpdateAddredss on the EventBus so the address list reloads,
 * then closes the screen.
 */
package com.example.zzproduct.ui.activity.Me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.example.zzproduct.Adapter.meAdapter.AdapterLocation;
import com.example.zzproduct.Adapter.meAdapter.AdapterLocationByChoose;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.module.LinkageInfo;
import com.example.zzproduct.data.sent.EventUpdateAddredss;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.ValidatorUtil;
import com.example.zzproduct.views.Popup;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityAddAddress extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_address_name)
    EditText et_address_name;
    @Bind(R.id.et_address_phone)
    EditText et_address_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.rl_location)
    RelativeLayout rl_location;
    @Bind(R.id.et_address_detail)
    EditText et_address_detail;
    @Bind(R.id.s_default)
    Switch s_default;
    @Bind(R.id.tv_address_save)
    TextView tv_address_save;

    /**
     * Assigned when showLocation shows the popup. The dismiss and commit handlers read it when
     * clicked, which is after it has been set.
     */
    private Popup mPopup;
    /**
     * Level currently being picked in the popup: 0 province, 1 city, 2 area, 3 street, matching
     * the slot order checkSave sends.
     */
    private int index = 0;
    private AdapterLocation adapterLocation;
    /**
     * Inflated on the first showLocation call and reused afterwards, so the popup keeps its view
     * while its listeners and adapters are rebuilt on every call.
     */
    private View viewLocation;
    private AdapterLocationByChoose adapterLocationByChoose;
    /**
     * Candidates for the current level from the latest lookup; item clicks index into it by
     * adapter position.
     */
    private List<LinkageInfo> linkageInfo = null;
    /**
     * Chosen path. Slots 0 to index-1 hold picked entries, and the slot at index holds either a
     * picked entry or an empty LinkageInfo placeholder, so a full path has four entries.
     */
    private List<LinkageInfo> linkageInfos = new ArrayList<>();
    /**
     * Mirrors the switch and is sent as isDefault.
     */
    private boolean isDefault = false;
    /**
     * Street name taken from a full four-entry path, used to mark that street selected when the
     * popup reopens.
     */
    private String lastword = "";

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityAddAddress.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        tv_title.setText("添加地址");

    }

    @Override
    public void initDisable() {
        // Location clicks go through RxPermissions, which requests both location permissions and
        // emits one boolean telling whether they are granted; the popup opens only when it is
        // true. Save clicks are throttled to the first in each second, so a double tap sends one
        // request.
        addDisposable(RxView.clicks(iv_back).subscribe(aVoid -> finish()), RxView.clicks(rl_location).compose(new RxPermissions(this).ensure(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)).subscribe(aBoolean -> {
            if (aBoolean) {
                showLocation();
            } else {
                Toast.makeText(ActivityAddAddress.this, "请先开启权限", Toast.LENGTH_SHORT).show();
            }
        }), RxCompoundButton.checkedChanges(s_default).subscribe(aBoolean -> {
            if (aBoolean) {
                isDefault = true;
            } else {
                isDefault = false;
            }
        }), RxView.clicks(tv_address_save).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> checkSave())

                );

        et_address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The limit counts trimmed length, but delete() works on the raw text, keeping its
                // first 50 characters. Trailing spaces can therefore keep the field past 50
                // characters.
                if (s.toString().trim().length() > 50) {
                    TShow.showShort("详细地址最多50个字符");
                    s.delete(50, s.length());
                    et_address_detail.setSelection(s.length());
                }

            }
        });


    }

    /**
     * The checks run in order and stop at the first failure. The region check also requires
     * linkageInfos to hold all four levels before the request is built.
     */
    private void checkSave() {
        if (et_address_name.getText().toString().trim().length()<2){
            TShow.showShort("姓名至少2个字");
            return;
        }
        if (!ValidatorUtil.isMobile(et_address_phone.getText().toString().trim())) {
            TShow.showShort("请输入正确的手机号码");
            return;
        }
        if (StringUtil.isBlank(tv_address.getText().toString().trim()) || linkageInfos.size() < 4){
            TShow.showShort("所在城市不能为空");
            return;
        }
        RxHttp.postJson("/zwx-order/bizuseraddress/save")
                .add("userId", SPUtils.getString("USER_ID"))
                .add("isDefault", isDefault)
                .add("name", et_address_name.getText().toString().trim())
                .add("phone", et_address_phone.getText().toString().trim())

                .add("province", linkageInfos.get(0).getName())
                .add("provinceId", linkageInfos.get(0).getId())

                .add("city", linkageInfos.get(1).getName())
                .add("cityId", linkageInfos.get(1).getId())

                .add("area", linkageInfos.get(2).getName())
                .add("areaId", linkageInfos.get(2).getId())

                .add("street", StringUtil.isBlank(linkageInfos.get(3).getName()) ? "" : linkageInfos.get(3).getName())
                .add("streetId",  !StringUtil.isBlank(linkageInfos.get(3).getId())? linkageInfos.get(3).getId():"")
                .add("address", et_address_detail.getText().toString().trim())
                .asObject(BaseBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {


            }
        }).as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    // The screen closes only on code 200 with the success flag set. Any other
                    // reply shows a failure message, and the user stays on this screen.
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        TShow.showShort("添加成功");
                        EventBus.getDefault().post(new EventUpdateAddredss());
                        finish();
                    } else {
                        TShow.showShort("添加失败");
                    }
                }, throwable -> TShow.showShort(throwable.getMessage()));

    }

    private void showLocation() {
        AppUtil.hideSoftInput(this);
        if (viewLocation == null)
            viewLocation = getLayoutInflater().inflate(R.layout.popup_address_location, null);
        TextView tv_dimiss = (TextView) viewLocation.findViewById(R.id.tv_dimiss);
        tv_dimiss.setOnClickListener(v -> mPopup.dismiss());
        //提交
        TextView tv_commit = (TextView) viewLocation.findViewById(R.id.tv_commit);
        // Commit is accepted only at index 3, the street level. The shown address is the names of
        // all entries joined with no separator, so a province, city, area and street name run
        // together.
        tv_commit.setOnClickListener(v -> {
            if (index == 3) {
                StringBuffer stringBuffer = new StringBuffer();

                for (int i = 0; i < linkageInfos.size(); i++) {
                    stringBuffer.append(linkageInfos.get(i).getName());

                }
                tv_address.setText(stringBuffer.toString());
                mPopup.dismiss();
            } else {
                TShow.showShort("请输入位置信息");
            }


        });
        RecyclerView recyclerView = (RecyclerView) viewLocation.findViewById(R.id.rv_location);
        recyclerView.setLayoutManager(new LinearLayoutManager(viewLocation.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapterLocation = new AdapterLocation(new ArrayList<>()));

        // The lookup keyword is the parent of the level being picked. With a full path it is the
        // area name, and the street is remembered in lastword. Otherwise the loop finds the blank
        // placeholder slot and takes the name before it, or an empty keyword when the placeholder
        // is slot 0. Example: [P, C, placeholder] with index 2 gives keyword C, so area candidates
        // under C are requested.
        String keyword = "";
        if (linkageInfos.size() != 0) {
            for (int i = 0; i < linkageInfos.size(); i++) {

                if (linkageInfos.size() == 4) {
                    keyword = linkageInfos.get(2).getName();
                    lastword = linkageInfos.get(3).getName();
                } else if (StringUtil.isBlank(linkageInfos.get(i).getName()) && i == 0) {
                    keyword = "";
                } else if (StringUtil.isBlank(linkageInfos.get(i).getName())) {
                    keyword = linkageInfos.get(i - 1).getName();
                }

            }
        } else {
            //在没有数据的情况下  多加一条空数据
            linkageInfos.add(new LinkageInfo());
        }
        // The callback replaces the candidate list. At street level it marks only the entry named
        // lastword as selected, so a reopened popup shows the street already chosen.
        AppUtil.getDistrictResult(viewLocation.getContext(), keyword, index, linkageInfo -> {
            this.linkageInfo = linkageInfo;
            if (index == 3) {
                for (int i = 0; i < this.linkageInfo.size(); i++) {
                    if (this.linkageInfo.get(i).getName().equals(lastword)) {
                        this.linkageInfo.get(i).setSelected(true);
                    } else {
                        this.linkageInfo.get(i).setSelected(false);
                    }
                }
            }
            adapterLocation.setNewData(processData(this.linkageInfo));

        });
        // Horizontal strip of the chosen path; tapping an entry there goes back to that level.
        RecyclerView rv_p_c_a_s = (RecyclerView) viewLocation.findViewById(R.id.rv_p_c_a_s);
        rv_p_c_a_s.setLayoutManager(new LinearLayoutManager(viewLocation.getContext(), RecyclerView.HORIZONTAL, false));
        rv_p_c_a_s.setAdapter(adapterLocationByChoose = new AdapterLocationByChoose(new ArrayList<>()));
        if (linkageInfos.size() != 0) {
            adapterLocationByChoose.setNewData(processData(linkageInfos));
        }

        // Tapping a candidate fills slot index. Below street level it also appends a placeholder,
        // advances index and fetches the next level using the tapped name as keyword. At index 0,
        // tapping province P gives [P, placeholder], index 1, and a city lookup for P. At street
        // level index stays 3, slot 3 is replaced and only the tapped row is marked selected.
        adapterLocation.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_item_location) {

                if (index == 3) {
                    linkageInfos.set(index, linkageInfo.get(position));
                    linkageInfos.get(index).setId(linkageInfo.get(position).getId());
                    adapterLocationByChoose.setNewData(processLocation(linkageInfos));

                    for (int i = 0; i < linkageInfo.size(); i++) {
                        if (i == position) {
                            linkageInfo.get(position).setSelected(true);
                        } else {
                            linkageInfo.get(i).setSelected(false);
                        }

                    }
                    adapterLocation.setNewData(processLocation(linkageInfo));


                } else {
                    linkageInfos.set(index, linkageInfo.get(position));

                    linkageInfos.get(index).setId(linkageInfo.get(position).getId());

                    linkageInfos.add(new LinkageInfo());
                    adapterLocationByChoose.setNewData(processLocation(linkageInfos));
                    String keyword1 = linkageInfo.get(position).getName();
                    ++index;
                    AppUtil.getDistrictResult(viewLocation.getContext(), keyword1, index, linkageInfo -> {
                        this.linkageInfo = linkageInfo;

                        adapterLocation.setNewData(processData(linkageInfo));
                    });
                }


            }
        });
        // Tapping a path entry other than the current level cuts the path back to it. The loop
        // removes index-position+1 entries, all at position, then adds a placeholder and sets
        // index to position. Example: [P, C, A, S] at index 3, tap 1: three removals leave [P],
        // then [P, placeholder], index 1, and cities under P are fetched.
        adapterLocationByChoose.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_choose_location_item) {
                if (position != index) {
                    for (int i = position; i <= index; i++) {
                        linkageInfos.remove(position);
                    }
                    linkageInfos.add(new LinkageInfo());
                    index = linkageInfos.size() - 1;
                    adapterLocationByChoose.setNewData(processLocation(linkageInfos));
                    // The keyword is the parent entry at position-1. At position 0 it is read from
                    // slot 0, which now holds the new placeholder. An empty name becomes an empty
                    // keyword.
                    String keyword2 ;
                    if (position==0){
                        if (linkageInfos.get(0).getName().equals("")){
                            keyword2 ="";
                        }else {
                            keyword2 = linkageInfos.get(position).getName();
                        }
                    }else {
                        if (linkageInfos.get(position - 1).getName().equals("")){
                            keyword2 ="";
                        }else {
                            keyword2 = linkageInfos.get(position - 1).getName();
                        }
                    }

                    AppUtil.getDistrictResult(viewLocation.getContext(), keyword2, index, linkageInfo -> {
                        this.linkageInfo = linkageInfo;
                        adapterLocation.setNewData(processData(linkageInfo));
                    });

                }

            }


        });
        // The returned popup is kept in mPopup for the dismiss and commit handlers.
        mPopup = T.showPopuWindow(viewLocation, getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);


    }


    /**
     * Wraps each element, in order, in a BaseEntity of type 1 for the adapters. The argument must
     * be an ArrayList, otherwise the cast throws ClassCastException.
     */
    public List<BaseEntity> processData(Object object) {
        ArrayList iList = (ArrayList) object;
        List<BaseEntity> mDatas = new ArrayList<>();
        for (int i = 0; i < iList.size(); i++) {
            mDatas.add(new BaseEntity(1, iList.get(i)));
        }
        return mDatas;
    }

    /**
     * Same wrapping as processData; used after picks and path edits.
     */
    public List<BaseEntity> processLocation(Object object) {
        ArrayList iList = (ArrayList) object;
        List<BaseEntity> mDatas = new ArrayList<>();
        for (int i = 0; i < iList.size(); i++) {
            mDatas.add(new BaseEntity(1, iList.get(i)));
        }
        return mDatas;
    }

}
