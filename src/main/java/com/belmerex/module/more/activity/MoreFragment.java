/*
 * Builds the "more" settings screen. Creating the view binds its rows, shows the installed
 * version, trims the cache and silently checks for updates. The rows for calling, clearing the
 * cache, the agreement, checking updates and about are wired to listener classes. Those listeners
 * reach back into the package-private fields context, cacheManager, cacheSizeView and
 * checkVersion. An update check runs through TeamApi.getVersion into VersionCallback. That
 * callback stores the reply in versionInfo and then calls handleVersionResult with the same mode,
 * so the mode travels with each request.
 */
package com.belmerex.module.more.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.CacheManager;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.common.upgrade.UpgradeManager;
import com.zhijing.belmerex.R;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MoreFragment extends Fragment {

    // 更新模式：1-静默检查更新（有更新项时显示红色标记），手动检查更新（有更新项时弹窗提示更新）
    private final int MODE_SILENT = 1;
    private final int MODE_MANUAL = 2;
    Context context;
    private View rootView;
    private LinearLayout mobileLayout;
    private LinearLayout agreementLayout;
    private LinearLayout aboutLayout;
    private LinearLayout checkLayout;
    private LinearLayout wipeCacheLayout;
    TextView cacheSizeView;
    private TextView versionView;
    // 当前系统中清除缓存类
    CacheManager cacheManager;
    // 服务端返回的版本数据
    JSONObject versionInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context is taken here, so it is null until the view has been created. The listeners
        // and refreshCache depend on it.
        context = getActivity();
        rootView = inflater.inflate(R.layout.more_fragment, null);

        // 绑定控件
        mobileLayout = (LinearLayout) rootView.findViewById(R.id.more_mobile);
        agreementLayout = (LinearLayout) rootView.findViewById(R.id.more_agreement);
        aboutLayout = (LinearLayout) rootView.findViewById(R.id.more_aboutpzt);
        checkLayout = (LinearLayout) rootView.findViewById(R.id.more_check);
        wipeCacheLayout = (LinearLayout) rootView.findViewById(R.id.more_wipecache);
        cacheSizeView = (TextView) rootView.findViewById(R.id.more_cachesize);
        versionView = (TextView) rootView.findViewById(R.id.tab4_new);

        // 显示当前版本信息，显示手动检测更新
        versionView.setText("当前版本号：" + BelmeRexApplication.versionName);
        versionView.setTextColor(Color.GRAY);

        // 刷新系统缓存
        refreshCache();
        // 绑定事件监听器
        bindListeners();
        return rootView;
    }

    /**
     * 清除缓存+检测更新
     */
    private void refreshCache() {
        cacheManager = new CacheManager(context);
        String cacheSize = cacheManager.getCacheSize(false);
        // All letters are stripped to leave only the number. For example, "120MB" becomes 120.
        String cleanString = cacheSize.replaceAll("[a-zA-Z]", "");
        int cacheSizeValue = Integer.valueOf(cleanString).intValue();
        // 按MB判断，超过50MB则清理；以GB计的缓存都超过50MB
        if (cacheSize.endsWith("GB") || cacheSize.endsWith("MB") && cacheSizeValue > 50) {
            cacheManager.clearCache();
        }
        // The size is re-read so the label reflects any clearing just done.
        cacheSize = cacheManager.getCacheSize(false);
        cacheSizeView.setText(cacheSize);
        // 静默检查更新
        if (AppConfig.networkAvailable) {
            // The silent check only marks the label red when a newer version exists, and never
            // opens a dialog.
            checkVersion(MODE_SILENT);
        } else {
            ToastUtil.show(context, "请连接网络！");
        }
    }


    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        mobileLayout.setOnClickListener(new CallClickListener(this));
        wipeCacheLayout.setOnClickListener(new CacheClearClickListener(this));
        agreementLayout.setOnClickListener(new AgreementClickListener(this));
        checkLayout.setOnClickListener(new CheckUpdateClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "更多");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "更多");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 检查更新信息
     */
    final void checkVersion(int mode) {
        // Each call makes a new TeamApi request. The reply arrives later through VersionCallback,
        // which carries the mode.
        TeamApi task = new TeamApi();
        task.getVersion(new VersionCallback(this, mode));
    }

    /**
     * 处理检测更新结果
     */
    final void handleVersionResult(int mode) {
        try {
            // A null reply or a state other than 1 leaves the label unchanged. That includes a
            // silent check, which shows no message.
            if (versionInfo != null && versionInfo.getInt("state") == 1) {
                JSONObject data = versionInfo.getJSONObject("data");
                // The update is decided by comparing the server VersionCode with the installed
                // versionCode. For example, installed 12 and server 13 counts as newer, while 13
                // against 13 does not.
                int newVersion = data.getInt("VersionCode");
                int versionCode = BelmeRexApplication.versionCode;
                switch (mode) {
                    case MODE_SILENT:
                        // 检查更新，有新版本时显示红色标记
                        if (newVersion > versionCode) {
                            versionView.setText("发现新版本!" + newVersion);
                            versionView.setTextColor(Color.RED);
                        }
                        break;

                    case MODE_MANUAL:
                        // 手动检查更新，发现新版本，则弹出对话框
                        if (newVersion > versionCode) {

                            versionView.setText("发现新版本!" + newVersion);
                            versionView.setTextColor(Color.RED);

                            // 发现新版本，调用更新管理器
                            int force = data.getInt("ForceUpdate");
                            String fileUrl = data.getString("DownloadUrl");
                            UpgradeManager upgrade = new UpgradeManager(context, fileUrl,
                                    force, new Handler(context.getMainLooper()));
                            upgrade.showUpdateDialog();

                        } else {
                            // 无新软件版本更新时显示如下UI效果
                            versionView.setText("当前版本号：" + BelmeRexApplication.versionName);
                            versionView.setTextColor(Color.GRAY);

                            // 使用手动检测更新时弹出当前系统为最新版本
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("检测更新").setMessage("当前是最新版本哦~");
                            builder.setPositiveButton("确定", new DialogDismissListener(this));
                            AlertDialog dialog = builder.create();

                            //更改对话框内容的颜色
                            dialog.show();
                            // The colors are changed by reflection on AlertDialog's private fields
                            // after show(), once the dialog has built its views. A missing field
                            // or view throws, and the exception is caught and logged. The dialog
                            // then keeps its default look.
                            try {
                                Field field = AlertDialog.class.getDeclaredField("mAlert");
                                field.setAccessible(true);
                                // 获得mAlert变量的值
                                Object obj = field.get(dialog);
                                field = obj.getClass().getDeclaredField("mTitleView");
                                field.setAccessible(true);
                                TextView mTitle = (TextView) field.get(obj);
                                mTitle.setTextColor(getResources().getColor(R.color.background_dark));

                                field = obj.getClass().getDeclaredField("mMessageView");
                                field.setAccessible(true);
                                TextView mMessage = (TextView) field.get(obj);
                                mMessage.setTextColor(getResources().getColor(R.color.background_dark));

                                // The divider is looked up by resource name. If the view is not
                                // found, the call below throws, and that is caught in the same
                                // block.
                                int divierId = dialog.getContext().getResources().
                                        getIdentifier("android:id/titleDivider", null, null);
                                View divider = dialog.findViewById(divierId);
                                divider.setBackgroundColor(getResources().getColor(R.color.background_dark));
                            } catch (Exception e) {
                                Logger.debug("自定义对话框失败" + e);
                            }
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // A reply missing state, data or VersionCode is only logged, and the screen stays as
            // it was.
            e.printStackTrace();
        }
    }

}
