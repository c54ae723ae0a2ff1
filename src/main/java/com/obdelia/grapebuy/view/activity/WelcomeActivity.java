/*
 * Launch screen that holds the user on a first-use popup and a runtime permission grant, then
 * decides whether to show a splash image before routing onward. onCreate calls firstLauncher,
 * which either shows a popup whose click starts the permission check or starts the check at once.
 * The dispatcher calls requestPermission once all three permissions are held. That fetches splash
 * info, and setSplashView either hands a locally cached image path to SplashFragment after two
 * seconds or falls through to jumpActivity, which routes by the first_use_app flag and finishes
 * this activity. The denial handlers re-ask, open the app's settings page, or finish.
 */
package com.obdelia.grapebuy.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.GlobalHandler;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.ClientApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.SplashInfo;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.PrivateShowPopup;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.view.fragment.SplashFragment;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotated permission methods below are called from WelcomeActivityPermissionsDispatcher in
 * the same package, so they must not be private.
 */
@RuntimePermissions
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    /**
     * Lowercased manufacturer names compared against Build.MANUFACTURER in jumpPermissionPager;
     * only six of them have a case there, and every other value falls to the default branch.
     */
    private final String HUAWEI = "huawei";
    private final String MEIZU = "meizu";
    private final String XIAOMI = "xiaomi";
    private final String SONY = "sony";
    private final String OPPO = "oppo";
    private final String LG = "lg";
    private final String VIVO = "vivo";
    private final String SAMSUNG = "samsung";
    private final String LETV = "letv";
    private final String ZTE = "zte";
    private final String YULONG = "yulong";
    private final String LENOVO = "lenovo";
    private final String WELCOME = "welcome";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen calls the network layer and the router directly.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean isTranStatusbar() {
        // Returns true to opt into the base class's transparent status bar handling for the
        // full-screen launch layout.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the whole chain; everything after this point runs from callbacks.
        firstLauncher();
    }

    //设置一个弹窗
    private void firstLauncher() {
        // The flag defaults to true when nothing is stored, so a fresh install takes the popup
        // branch; jumpActivity reads the same key to pick its route.
        Boolean value = (Boolean) SPUtils.getInstance().getValue("first_use_app", true);
        if (value) {
            // The permission check starts only from the popup's callback, so on first use nothing
            // proceeds until the user acts on the popup.
            PrivateShowPopup popup = new PrivateShowPopup(this, v -> {
                WelcomeActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(WelcomeActivity.this);
            });
            // Back, outside taps and outside dismissal are all disabled, so the popup can only be
            // left through its callback.
            popup.setBackPressEnable(false).setOutSideDismiss(false)
                    .setOutSideTouchable(false).setPopupGravity(Gravity.CENTER)
                    .showPopupWindow();
            // Returning here keeps the permission check from also starting underneath the popup.
            return;
        }
        WelcomeActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(this);
    }

    //请求启动图
    private void startShopPager() {
        // The request runs on the io scheduler and delivers on the main thread, so both handlers
        // can post to the handler and touch the UI.
        RetrofitFactory.getInstance(ClientApi.class).getSplashInfo().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<SplashInfo>() {
            @Override
            public void onHandleSuccess(SplashInfo splashInfo, String msg) {
                setSplashView(splashInfo);
            }

            @Override
            public void onHandleError(int code, String msg) {
                // A failed request still leaves the screen after the usual two-second delay
                // instead of stalling on the launch image.
                Logger.e("获取启动图失败");
                jumpActivity();
            }
        });
    }

    private void setSplashView(SplashInfo splashInfo) {
        // Emits exactly one string and then completes: empty means skip, the raw image URL means
        // there is no local copy to show, and any other value is a local file path to display.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            File file = null;
            if (splashInfo != null) {
                if (TextUtils.isEmpty(splashInfo.getImg())) {
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }
                if (splashInfo.getShow()) {
                    try {
                        // Cache-only lookup: get() blocks this io thread and throws when the image
                        // is not in Glide's disk cache, which leaves file null.
                        file = Glide.with(this).downloadOnly().load(splashInfo.getImg())
                                .apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Emits before the download below, so the subscriber decides without waiting;
                    // an uncached image goes out as its URL and ends in jumpActivity.
                    emitter.onNext(file != null ? file.getAbsolutePath() : splashInfo.getImg());
                    if (file == null) {
                        try {
                            // Downloads the original data into the disk cache, skipping the memory
                            // cache, so that the cache-only lookup above finds it on the next
                            // launch; this run never shows it.
                            file = Glide.with(getApplicationContext()).downloadOnly().load(splashInfo.getImg())
                                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA)).submit().get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            Logger.e("缓存完成");
                        }
                    }
                } else {
                    // With show false the URL goes out unchanged, so it equals getImg() in the
                    // subscriber and the splash is skipped.
                    emitter.onNext(splashInfo.getImg() != null ? splashInfo.getImg() : "");
                }
            } else {
                emitter.onNext("");
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        if (TextUtils.isEmpty(url)) {
                            jumpActivity();
                            return;
                        }
                        // Example: an uncached img "a.png" is emitted as "a.png", matches here and
                        // skips; a cached copy is emitted as an absolute cache path that differs
                        // and is shown. The empty check above runs first, so a null splashInfo,
                        // emitted as empty, never reaches this dereference.
                        if (url.equals(splashInfo.getImg())) {
                            Logger.e("图片没有缓存");
                            jumpActivity();
                            return;
                        }
                        // Waits two seconds, then replaces the container with a SplashFragment
                        // carrying the local path under key url; commitAllowingStateLoss avoids an
                        // exception if the activity state has already been saved by then.
                        GlobalHandler.INSTANCE.getHandler().postDelayed(() -> {
                            SplashFragment fragment = new SplashFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().replace(R.id.cl_welcome_container, fragment).commitAllowingStateLoss();
                        }, 2 * 1000);
                    }
                });
    }

    /**
     * Same routing as the private overload, but with a delay in milliseconds chosen by the caller.
     */
    public void jumpActivity(long time) {
        GlobalHandler.INSTANCE.getHandler().postDelayed(() -> {
            // While first_use_app is true or unset, the user goes to the account route with
            // account_back false, otherwise to the main route; either way this activity finishes
            // afterwards.
            boolean value = (boolean) SPUtils.getInstance().getValue("first_use_app", true);
            if (value) {
                ARouter.getInstance().build("/shop/account")
                        .withBoolean("account_back", false).navigation();
            } else {
                ARouter.getInstance().build("/shop/main").navigation();
            }
            finish();
        }, time);
    }

    private void jumpActivity() {
        // Fixed 2000 ms delay; reached from the splash error path and from both skip cases in
        // setSplashView.
        GlobalHandler.INSTANCE.getHandler().postDelayed(() -> {
            boolean firstUse = (boolean) SPUtils.getInstance().getValue("first_use_app", true);
            if (firstUse) {
                ARouter.getInstance().build("/shop/account")
                        .withBoolean("account_back", false).navigation();
            } else {
                ARouter.getInstance().build("/shop/main").navigation();
            }
            finish();
        }, 2000);
    }


    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestPermission() {
        // The dispatcher calls this only when all three permissions are held, either at once or
        // after the system dialog grants them.
        Logger.e("开始请求权限");
        startShopPager();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is required: without it the dispatcher never sees the outcome, and
        // neither requestPermission nor the denial dialogs run.
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRatonale(PermissionRequest request) {
        // Not cancelable, so the only way out is the button, whose proceed() issues the system
        // permission request.
        new AlertDialog.Builder(this).setMessage("为了更好的用户体验，我们需要获取内部存储,手机信息,定位权限,下一步将继续请求权限")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    request.proceed();
                    dialog.dismiss();
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        Logger.e("有一个权限被拒绝");
        // Confirm restarts the full check, which may show the rationale again; cancel finishes the
        // activity without routing anywhere.
        new AlertDialog.Builder(this).setMessage("为了更好的用户体验，我们需要获取内部存储,手机信息,定位权限，不开启将无法使用！")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    WelcomeActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(this);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        // Reached when the system will no longer show the prompt; confirm opens this app's
        // application details settings page, and cancel finishes.
        new AlertDialog.Builder(this).setMessage("为了更好的用户体验，我们需要获取内部存储,手机信息,定位权限，不开启将无法使用！")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).show();
    }

    /**
     * Shows the given text and, on confirm, opens a settings page through jumpPermissionPager;
     * both arguments are passed through unchanged.
     */
    private void secondRequestPermission(String content, String permission) {
        new AlertDialog.Builder(this).setMessage(content).setPositiveButton("确定", (dialog, which) -> {
            jumpPermissionPager(content, permission);
            dialog.dismiss();
        }).show();
    }

    //跳转到各厂商的权限设置页
    private void jumpPermissionPager(String content, String permission) {
        // Lowercased so the switch matches the lowercase constant keys whatever casing the device
        // reports.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case HUAWEI: //华为
                // intent and comp are declared in this first case and reassigned by the later
                // ones, since all cases of a switch share one scope.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.obdelia.grapebuy");
                ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(comp);
                startActivity(intent);
                break;
            case MEIZU: //魅族
                // This case uses an action with the default category instead of an explicit
                // component.
                intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", "com.obdelia.grapebuy");
                startActivity(intent);
                break;
            case SONY: //sony
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.obdelia.grapebuy");
                comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
                intent.setComponent(comp);
                startActivity(intent);
                break;
            case OPPO: //oppo
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.obdelia.grapebuy");
                comp = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
                intent.setComponent(comp);
                startActivity(intent);
                break;
            case VIVO: //vivo
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.obdelia.grapebuy");
                comp = new ComponentName("com.iqoo.secure", "om.iqoo.secure.MainActivity");
                intent.setComponent(comp);
                startActivity(intent);
                break;
            case LETV: //乐视
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.obdelia.grapebuy");
                comp = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
                intent.setComponent(comp);
                startActivity(intent);
                break;
            default:
                // Any manufacturer without its own case opens the standard application details
                // settings page for this package.
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true for the back key's release, so the default back handling does not run for
        // it on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
