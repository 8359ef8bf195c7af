/*
 * Scans a bank card with the rear camera and returns its number, bank name and a JPEG of the frame
 * to the caller. The camera opens when the preview surface is created. Once the surface is sized,
 * a timer fires every 600 ms, restarts the preview and triggers autofocus. Each focus callback
 * runs the native recognizer on the latest NV21 frame from onPreviewFrame, limited to the area of
 * view2. The first successful result builds the result Intent and finishes, and finish releases
 * the camera and recognizer; closeCamera and the timer task lock on the activity so they don't
 * overlap.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.zzproduct.R;
import com.example.zzproduct.utils.CameraUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import kernal.bankcard.android.BankCardAPI;

/**
 * 银行卡识别
 */
public class ScanBankCardActivity extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    //預覽
    private SurfaceView surfaceView;
    //预览内容
    private SurfaceHolder surfaceHolder;
    //画面展示类
    Camera mCamera;
    //定时刷新识别内容
    Timer autoFocusTimer;
    /**
     * Set true once a timer tick has started the preview, and set false by closeCamera.
     * onTouchEvent only requests focus while it is true.
     */
    private boolean isPreviewActive = false;
    //底部半透明ROI框
    ImageView view2;
    //成功标志，防止重复回调
    boolean hasSuccess = false;
    /**
     * The latest preview frame in NV21, replaced on every frame. It stays null until the first
     * frame arrives, which is why recognition is skipped until then.
     */
    private byte[] data ;
    private BankCardAPI bankCardAPI;
    static {
        // Loads the native library behind BankCardAPI once, when the class loads, before any of
        // its methods run.
        System.loadLibrary("AndroidBankCard2");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        surfaceView = (SurfaceView) this.findViewById(R.id.mSurfaceView);
        view2=findViewById(R.id.view2);
        CameraUtils.init(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        //保持常亮
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //获取控制对象
        surfaceHolder = surfaceView.getHolder();
        //绑定事件
        surfaceHolder.addCallback(this);
        //设置类型
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // A new recognizer is made and its kernel initialised each time onStart runs; closeCamera
        // uninitialises it.
        bankCardAPI = new BankCardAPI();
        bankCardAPI.WTInitCardKernal("",0);

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * 每帧预览画面回调，保存最新数据
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only the array reference is stored, so recognition and success read whichever frame
        // arrived last.
        this.data=data;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //防止Camera被其他程序占用，这里需要整个try
        try {
            //默认后置
            mCamera = Camera.open(0);
            //打开预览设置
            initCamera();
        } catch (Exception e) {
            // If opening fails, mCamera stays null, surfaceChanged returns early and no timer
            // starts.
            e.printStackTrace();
        }
    }
    /**
     * 画面改变
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (mCamera == null) return;
        try {
            //将SurfaceView绑定到摄像头
            mCamera.setPreviewDisplay(holder);
            //开启定时对焦识别
            initAutoFocusTimer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 画面销毁时关闭相机
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface cancels the timer, releases the camera and uninitialises the
        // recognizer.
        closeCamera();
    }
    /**
     * 打开预览设置
     */
    void initCamera() {
        try {
            //设置预览回调
            mCamera.setPreviewCallback(this);
            //相机设置
            Camera.Parameters parameters = mCamera.getParameters();
            //预览图片格式
            parameters.setPreviewFormat(ImageFormat.NV21);
            //支持预览图片宽高
            Camera.Size size = CameraUtils.findBestPreviewResolution(mCamera);
            //设置预览照片
            parameters.setPreviewSize(size.width, size.height);
            // Picture size is set to the chosen preview size when supported, so both share one resolution.
            if (parameters.getSupportedPictureSizes().contains(size)) {
                parameters.setPictureSize(size.width, size.height);
            }
            // The changed Parameters only take effect once set back on the camera, before the
            // preview starts.
            mCamera.setParameters(parameters);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 關閉
     */
    synchronized void closeCamera() {
        try {
            // The timer is cancelled before the camera is released so that no later tick works on
            // a released camera. The method holds the activity's lock, which is the same lock the
            // timer task takes.
            if (autoFocusTimer != null) {
                autoFocusTimer.cancel();
                autoFocusTimer = null;
            }
            //释放
            if (mCamera != null) {
                //首先关闭预览
                mCamera.stopPreview();
                isPreviewActive = false;
                //释放相机
                mCamera.release();
                mCamera = null;
            }
            // Runs even when no camera was opened; any exception in this block is swallowed.
            bankCardAPI.WTUnInitCardKernal();
        } catch (Exception e) {
            // camera is released
        }
    }
    //用于自动对焦
    void initAutoFocusTimer() {
        //定时对焦并识别
        if (autoFocusTimer == null) {
            // Created only when none exists, so repeated surfaceChanged calls add no second timer.
            // The first tick runs at once, then one runs every 600 ms.
            autoFocusTimer = new Timer();
            autoFocusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (ScanBankCardActivity.this) {
                    if (mCamera != null) {
                        // The preview is restarted on every tick, before focusing.
                        mCamera.startPreview();
                        //设置图像是否处于工作中
                        isPreviewActive = true;
                        //对焦
                        mCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                //已有预览数据时才识别
                                if (data != null) {
                                    //拿到图片宽高
                                    Camera.Size size = mCamera.getParameters().getPreviewSize();
                                    //坐标点
                                    int[] cardRect = new int[4];
                                    //存放图片Buff
                                    int[] garyBuff = new int[320*100];
                                    //银行卡号
                                    char[] cardNoResult = new char[30];
                                    //存储银行卡信息
                                    char[] bankInfoResult = new char[30];
                                    //有效判断值未使用
                                    int[] ValidDatePtr = new int[1];
                                    //设置过滤无效
                                    bankCardAPI.SetFilterInvalidCard(1);
                                    //设置有效期标志
                                    bankCardAPI.SetExpiryDateFlag(1);
                                    //把ROI坐标传C++
                                    int [] ROIRect={view2.getLeft(),view2.getTop(),view2.getRight(),view2.getBottom()};
                                    // The ROI is view2's left, top, right and bottom in its
                                    // parent's coordinates, plus its width and height, read again
                                    // on every attempt.
                                    bankCardAPI.WTSetROI(ROIRect,view2.getWidth(),view2.getHeight());
                                    //0 :识别成功
                                    int result = bankCardAPI.RecognizeNV21(data, size.width, size.height, cardRect, cardNoResult, 30,ValidDatePtr,garyBuff, bankInfoResult);
                                    if (result == 0)
                                        success(garyBuff, cardNoResult,2,bankInfoResult);
                                    // success may already have finished the activity and nulled
                                    // mCamera, so this checks for null before cancelling the
                                    // focus, which frees the next tick to focus again.
                                    if (mCamera != null)
                                        mCamera.cancelAutoFocus();
                                }
                            }
                        });
                    }
                    }
                }
            }, 0, 600);
        }
    }
    //页面有触碰，触发对焦
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Guards against touches before the first tick or after the camera has been closed.
        if (isPreviewActive) {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    camera.cancelAutoFocus();
                }
            });
        }
        return super.onTouchEvent(event);
    }
    //关闭页面
    @Override
    public void finish() {
        super.finish();
        // Releasing here, after super.finish, covers both a back press and a successful scan.
        closeCamera();
    }
    /**
     * 识别回调
     *
     * @param garyImage  图像缓冲（未使用）
     * @param carNumber  银行卡号
     * @param j          都是2
     * @param bankInfo   返回有效期，银行等信息
     */
    void success(final int[] garyImage, char[] carNumber, int j, char[] bankInfo) {
        //多次返回防止
        if (hasSuccess) return;
        // Set before any other work, so later focus callbacks that also recognise a card return at
        // once.
        hasSuccess = true;
        //转成String
        String carText = new String(carNumber).trim();
        String bankText = new String(bankInfo);
        // Example: a trimmed number "1234 5678" becomes "12345678" before the bank lookup.
        String cardNo = carText.replaceAll(" +", "");
        //获取到银行信息
        String bankInfo2 = bankCardAPI.GetBankInfo(cardNo);
        // The first and last characters of GetBankInfo's string are dropped and the rest is split
        // on '$'. For example "[A$B$C$D]" gives A, B, C and D, and at least four fields are needed
        // for the reads below.
        String[] fields = bankInfo2.substring(1, bankInfo2.length() - 1).split("\\$");
        String bankName = fields[0];
        String cardName = fields[1];
        String cardType = fields[2];
        String expYear = fields[3];
        Intent intent = new Intent();
        intent.putExtra("bankName",bankName);
        intent.putExtra("cardNo",cardNo);
        // The stored frame was captured at this preview size, which YuvImage needs in order to
        // read it.
        Camera.Size size = mCamera.getParameters().getPreviewSize(); //获取预览大小
        final int w = size.width;  //宽度
        final int h = size.height;
        ByteArrayOutputStream os = null;
        try {
            // Encodes the NV21 frame to JPEG at quality 80, decodes it to a Bitmap, then
            // re-encodes it through rotateMyBitmap. If any step throws, the error is logged and
            // the Intent goes back without "img".
            final YuvImage image = new YuvImage(this.data, ImageFormat.NV21, w, h, null);
            os = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, w, h), 80, os);
            byte[] tmp = os.toByteArray();
            Bitmap bmp = BitmapFactory.decodeByteArray(tmp, 0, tmp.length);
            intent.putExtra("img",rotateMyBitmap(bmp));
            os.close();
        } catch (Exception e) {
            Log.e("Sys","Error:"+e.getMessage());
        }

        // The caller gets RESULT_OK with bankName, cardNo and, when encoding worked, img; finish
        // then releases the camera.
        setResult(RESULT_OK,intent);
        finish();
    }
    /**
     * createBitmap with an unmodified Matrix copies bmpOriginal at its own size and orientation.
     * That copy is JPEG-encoded at quality 30 and returned as bytes.
     */
    public byte[] rotateMyBitmap(Bitmap bmpOriginal)
    {
        //生成matrix对象
        Matrix matrix = new Matrix();
        //准备bitmap对象
        Bitmap bmp = Bitmap.createBitmap(bmpOriginal.getWidth(),bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        //根据原bitmap对象创建新的bitmap对象
        bmp = Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight(), matrix, true);
        //定义流
        ByteArrayOutputStream bakout = new ByteArrayOutputStream();
        //压缩位图
        bmp.compress(Bitmap.CompressFormat.JPEG,
                30, bakout);
        return bakout.toByteArray();
    }
}
