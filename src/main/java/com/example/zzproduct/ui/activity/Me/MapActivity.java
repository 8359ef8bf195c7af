/*
 * Lets the user pick a place on a 2D AMap map and returns it to the caller as the "result" extra.
 * The map starts at intent coordinates if given, otherwise at the geocoded store address and city,
 * and otherwise at the device's one-shot location fix. Each time the camera stops, the map centre
 * is reverse-geocoded and its nearby points of interest fill the bottom list, which keeps one item
 * selected. Typing runs a keyword POI search in the city shown on tvCity, and that city can be
 * changed from a letter-indexed list. The MapView follows the activity through the forwarded
 * lifecycle calls.
 */
package com.example.zzproduct.ui.activity.Me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.zzproduct.Adapter.meAdapter.CityAdapter;
import com.example.zzproduct.Adapter.meAdapter.MapCenterAdapter;
import com.example.zzproduct.Adapter.meAdapter.MapSearchAdapter;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.CityInfo;
import com.example.zzproduct.data.module.MapSearch;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.QuicLocationBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

public class MapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnCameraChangeListener {

    ImageView iv_back;
    TextView tv_title;
    TextView tv_right_2;

    MapView map;
    EditText etSearch;
    ImageView ivLocalGuide;
    ImageView ivLock;
    TextView tvCity;
    TextView tvCityCurrent;
    ImageView ivCenterPos;
    LinearLayout llSearchResult;
    RecyclerView recycler;
    RecyclerView bottomRecycle;

    ListView mCityLit;
    TextView overlay;
    QuicLocationBar mQuicLocationBar;
    FrameLayout flCityList;


    private AMap aMap;

    private MapSearchAdapter adapter;
    private MapCenterAdapter bottomAdapter;
    private PoiSearch poiSearch;
    /**
     * Trimmed query text, passed to the search-result adapter before each result is shown.
     */
    private String hightlight = "";
    /**
     * Set true before each text search; onPoiSearched replaces the result rows while it is true
     * and appends while it is false.
     */
    private boolean isRefresh;
    private String storeAddress = "";
    private String storeCity = "";
    /**
     * Intent coordinates, which read 0 when absent. A 0 in either one counts as no coordinates
     * throughout this class, so a real latitude or longitude of exactly 0 is treated as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * Lets only the first handled forward-geocode result move the camera; onGeocodeSearched clears
     * it.
     */
    private boolean isInitNi = true;
    private int zoom = 16;
    private TranslateAnimation anim = null;
    private String provinceId = null;
    /**
     * Request code that links the permission request in initData to onRequestPermissionsResult.
     */
    private final int LOCATION_CODE = 123;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The MapView needs the saved state to restore itself, and map must already be bound when
        // super.onCreate returns, or this call fails.
        map.onCreate(savedInstanceState);
        AppUtil.hideSoftInput(this);
    }

    @Override
    public void initView() {
        // launch(Activity) puts no extras, so both coordinates read 0 and both store strings read
        // null; jsoup's isBlank treats those nulls as blank below.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        storeAddress = getIntent().getStringExtra("storeAddress");
        storeCity = getIntent().getStringExtra("storeCity");
        tv_title.setText("地址");
        tv_right_2.setText("完成");
        initAnim();
        initLocalAddress();

        if (aMap == null) {
            aMap = map.getMap();
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_local_pos);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        // recycler shows text-search results inside llSearchResult. bottomRecycle shows the POIs
        // around the map centre and holds the selection that Done returns.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MapSearchAdapter(this, new ArrayList<>());
        recycler.setAdapter(adapter);

        bottomRecycle.setHasFixedSize(true);
        bottomRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottomAdapter = new MapCenterAdapter(this, new ArrayList<>());
        bottomRecycle.setAdapter(bottomAdapter);

        // From here on, every finished camera move, including the programmatic ones below,
        // triggers a reverse geocode in onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
        mQuicLocationBar.setOnTouchLitterChangedListener(new LetterListViewListener());
        mQuicLocationBar.setTextDialog(overlay);
        initList();
        // Start positions in order of preference: intent coordinates, then the geocoded store
        // address and city, then the device fix handled in mLocationListener.
        if (latitude != 0 && longitude != 0) {
            // The move waits one second, presumably so the map is ready, and runs on the main
            // thread.
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));

                    });
        } else {
            if (!StringUtil.isBlank(storeAddress) && !StringUtil.isBlank(storeCity)) {
                // The coordinates come back in onGeocodeSearched, which moves the camera there
                // once.
                getLatLagNi(storeAddress.toString().trim(), storeCity);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Asks for both location permissions when either is missing; the answer returns to
        // onRequestPermissionsResult under LOCATION_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
        }
    }

    @Override
    public void initDisable() {
        // Each click stream keeps only the first click in any one-second window, so a double tap
        // cannot finish twice or start two animations.
        addDisposable(RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> finish()),

                RxView.clicks(tv_right_2)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            // Items reach the bottom list only through onRegeocodeSearched. With
                            // no selection yet, the toast asks the user to retry and the activity
                            // stays open.
                            if (bottomAdapter.getSelectInfo() == null) {
                                Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The starting intent is reused as the result, so the caller gets its
                            // own extras back together with "result".
                            Intent intent = getIntent();
                            intent.putExtra("result", bottomAdapter.getSelectInfo());
                            setResult(RESULT_OK, intent);
                            finish();

                        }),
                RxView.clicks(ivLocalGuide)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            // location stays null until a fix with error code 0 arrives, so this
                            // button does nothing before then.
                            if (location != null) {
                                ivCenterPos.startAnimation(anim);
                                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                            }
                        }),
                RxView.clicks(ivLock)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> etSearch.setText("")),
                RxView.clicks(tvCity)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            // The selected state serves as the city list's open flag and flips on
                            // each click.
                            flCityList.setSelected(!flCityList.isSelected());
                            flCityList.setVisibility(flCityList.isSelected() ? View.VISIBLE : View.GONE);
                        }),
                RxTextView.textChanges(etSearch)
                        .subscribe(charSequence -> {
                            if (!StringUtil.isBlank(charSequence.toString())) {
                                isRefresh = true;
                                hightlight = charSequence.toString().trim();
                                // The city shown on tvCity bounds the search, and the city button
                                // stays disabled while a query is typed.
                                getLatLag(charSequence.toString().trim(), tvCity.getText().toString().trim());
                                tvCity.setEnabled(false);
                                flCityList.setVisibility(View.GONE);
                            } else {
                                tvCity.setEnabled(true);
                                llSearchResult.setVisibility(View.GONE);
                            }
                        })
        );
    }

    private void initAnim() {
        // Drops the centre pin from 14 pixels above its current translation back down with a
        // bounce over 800 ms. No repeat count is set, so it plays once per start.
        anim = new TranslateAnimation(ivCenterPos.getTranslationX(), ivCenterPos.getTranslationX(), ivCenterPos.getTranslationY() - 14.0F, ivCenterPos.getTranslationY());
        anim.setDuration(800);
        anim.setRepeatMode(Animation.RESTART);
        anim.setInterpolator(new BounceInterpolator());
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MapActivity.class);
        activity.startActivityForResult(intent, REQUEST_MAP);
    }


    /**
     * If either coordinate is 0, initView falls back to storeAddress and storeCity, and both must
     * be non-blank to be geocoded.
     */
    public static void launch(Activity activity, double latitude, double longitude, String storeAddress, String storeCity) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("storeAddress", storeAddress);
        intent.putExtra("storeCity", storeCity);
        activity.startActivityForResult(intent, REQUEST_MAP);
    }

    @Override
    public void finish() {
        AppUtil.hideSoftInput(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MapView and the location client; the null check covers a client that was
        // never created.
        map.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocation location = null;

    //定位监听
    public AMapLocationListener mLocationListener = location -> {
        if (null != location) {
            // Only a fix with error code 0 is stored; any other code leaves the labels, the stored
            // fix and the camera as they were.
            if (location.getErrorCode() == 0) {
                this.location = location;
                tvCity.setText(location.getCity());
                tvCityCurrent.setText(this.location.getCity());
                // The device fix moves the camera only when there are no intent coordinates and no
                // complete store address and city pair.
                if (latitude != 0 && longitude != 0) {
                    return;
                }
                if (StringUtil.isBlank(storeAddress) || StringUtil.isBlank(storeCity)) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(this.location.getLatitude(), this.location.getLongitude())));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                }

            }
        }
    };


    //初始化定位
    public void initLocalAddress() {
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Asks for one fix only, the latest available, in battery-saving mode. startLocation
        // reports to mLocationListener, which is already set because field initializers run before
        // initView.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }


    /**
     * Halves the MapView's width and height, taken from its edges, and adds them to its x and y
     * position, then converts that pixel to map coordinates. For example, edges 0, 0, 1080, 1600
     * at x = 0 and y = 0 give (540, 800). The halves use integer division, so a width of 1081 also
     * gives 540.
     */
    public LatLng getMapCenterPoint() {
        int left = map.getLeft();
        int top = map.getTop();
        int right = map.getRight();
        int bottom = map.getBottom();

        int centerX = (int) (map.getX() + (right - left) / 2);
        int centerY = (int) (map.getY() + (bottom - top) / 2);

        return aMap.getProjection().fromScreenLocation(new Point(centerX, centerY));
    }


    private void getLatLag(String address, String city) {
        // Keyword search inside the given city with no category filter, first page of 20. Each
        // call replaces poiSearch, and the answer arrives in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(address, "", city);
        query.setPageSize(20);
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    private void getLatLagNi(String address, String city) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, city));
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * A failed search, reported with a null result, leaves the list as it is.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult == null) {
            return;
        }
        List<PoiItem> list = poiResult.getPois();
        ArrayList<MapSearch> mapSearchs = new ArrayList<>();
        for (PoiItem item : list) {
            MapSearch mapSearch = new MapSearch();
            mapSearch.setTitle(item.getTitle());
            mapSearch.setDesc(item.getSnippet());
            mapSearch.setLongitude(item.getLatLonPoint().getLongitude());
            mapSearch.setLatitude(item.getLatLonPoint().getLatitude());
            mapSearch.setProvinceName(item.getProvinceName());
            mapSearch.setProvinceCode(item.getProvinceCode());
            mapSearch.setAdName(item.getAdName());
            mapSearch.setAdId(item.getAdCode());
            mapSearch.setCityName(item.getCityName());
            mapSearch.setCityCode(item.getCityCode());
            mapSearch.setBusinessArea(item.getBusinessArea());

            mapSearchs.add(mapSearch);
        }


        adapter.setHightLight(hightlight);
        // Every non-null result shows the panel, even one with no rows.
        llSearchResult.setVisibility(View.VISIBLE);
        if (this.isRefresh) {
            adapter.refreshData(mapSearchs);
        } else {
            adapter.addAllData(mapSearchs);
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs after every camera stop, whether the user or the code moved it. The pin bounces, and
     * the centre is reverse-geocoded within radius 200 in AMap coordinates; the answer reaches
     * onRegeocodeSearched.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ivCenterPos.startAnimation(anim);
        LatLng latLng = getMapCenterPoint();
        GeocodeSearch mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint1 = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query1 = new RegeocodeQuery(latLonPoint1, 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query1);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int page) {
        // Only the startup geocode counts here: a result is ignored when the store address or city
        // is blank, or once a first result has been handled.
        if (geocodeResult != null) {
            if (StringUtil.isBlank(storeAddress) || StringUtil.isBlank(storeCity)) {
                return;
            }
            if (!isInitNi) {
                return;
            }
            // An empty address list throws inside the try and is dropped. isInitNi still clears,
            // so no later result moves the camera.
            try {
                LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            } catch (Exception e) {

            }
            isInitNi = false;
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Builds one item per POI near the centre, taking province, district and city from the
        // address as a whole, then replaces the bottom list. Every item titled exactly like
        // storeAddress is selected; if none is, the first item is. For POIs A, B, C, a
        // storeAddress of B selects B, while D selects A. With no POIs, the list is emptied.
        if (regeocodeResult != null) {
            Log.d("riohjh", String.valueOf(regeocodeResult.getRegeocodeAddress().getFormatAddress()));
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            List<MapSearch> list = new ArrayList<>();
            if (regeocodeAddress.getPois() != null && regeocodeAddress.getPois().size() > 0) {
                for (int i1 = 0; i1 < regeocodeAddress.getPois().size(); i1++) {
                    Log.e("regeocodeAddress", regeocodeResult.toString());
                    PoiItem item = regeocodeAddress.getPois().get(i1);
                    MapSearch mapSearch = new MapSearch();
                    if (!StringUtil.isBlank(storeAddress) && storeAddress.equals(item.getTitle())) {
                        mapSearch.setSelect(true);
                    }
                    mapSearch.setTitle(item.getTitle());
                    mapSearch.setDesc(item.getSnippet());
                    mapSearch.setLongitude(item.getLatLonPoint().getLongitude());
                    mapSearch.setLatitude(item.getLatLonPoint().getLatitude());
                    mapSearch.setProvinceName(regeocodeAddress.getProvince());
                    mapSearch.setAdName(regeocodeAddress.getDistrict());
                    mapSearch.setAdId(regeocodeAddress.getAdCode());
                    mapSearch.setCityName(regeocodeAddress.getCity());
                    mapSearch.setCityCode(regeocodeAddress.getCityCode());
                    mapSearch.setBusinessArea(item.getBusinessArea());
                    list.add(mapSearch);
                }
                boolean isSelect = false;
                for (MapSearch m : list) {
                    if (m.isSelect()) {
                        isSelect = true;
                    }
                }
                if (!isSelect && list.size() > 0) {
                    list.get(0).setSelect(true);
                }
            }

            bottomAdapter.refreshData(list);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_CODE) {
            // Both entries, fine then coarse as requested in initData, must be granted. On success
            // initView runs again, so the location client restarts with permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initView();
            } else {
                TShow.showShort("请到设置页面开始权限");
            }
        }
    }


    //城市列表
    private ArrayList<CityInfo> mCityNames;
    private HashMap<String, Integer> alphaIndexer;

    /**
     * Loads the city data into mCityLit and keeps the adapter's letter-to-position map for the
     * index bar. This local adapter is separate from the search-result adapter field.
     */
    private void initList() {
        mCityNames = AppUtil.getCityData(this);
        CityAdapter adapter = new CityAdapter(this, mCityNames);
        mCityLit.setAdapter(adapter);
        alphaIndexer = adapter.getCityMap();
        mCityLit.setOnItemClickListener(new CityListOnItemClick());
    }

    private class CityListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CityInfo cityInfo = (CityInfo) mCityLit.getAdapter().getItem(position);
            // The chosen city replaces tvCity's text, which bounds every later keyword search.
            tvCity.setText(cityInfo.getName());
            flCityList.setVisibility(View.GONE);
        }
    }

    // 触摸首字母索引时跳转到对应的城市
    private class LetterListViewListener implements QuicLocationBar.OnTouchLetterChangedListener {
        @Override
        public void touchLetterChanged(String s) {
            // Letters with no entry in the map are ignored; any other letter jumps the list to its
            // stored position.
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mCityLit.setSelection(position);
            }
        }
    }
}
