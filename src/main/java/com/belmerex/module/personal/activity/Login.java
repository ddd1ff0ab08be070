/*
 * Runs the sign-in screen, which offers password login, SMS-code login and third-party platform
 * login through a UMSocialService. onCreate looks up the views, reads the launch extras in
 * initFromIntent and then attaches one listener object per control, each built with this activity.
 * Network calls go through a new AccountApi, and each call is given a callback object that holds
 * this activity. handleLoginResponse parses a reply into the shared response field, and
 * onLoginSuccess later reads that field. onLoginSuccess then stores the login and leaves for
 * MainActivity or a deal screen, depending on the fromType and cataType fields that initFromIntent
 * set earlier.
 */
package com.belmerex.module.personal.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.ImageCacheLoader;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.module.BaseActivity;
import com.belmerex.module.MainActivity;
import com.belmerex.module.purchase.activity.Deal;
import com.belmerex.module.purchase.activity.ExpDeal;
import com.umeng.socialize.controller.UMSocialService;
import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for Handler instances that may outlive the activity; three such
 * fields are created below.
 */
@SuppressLint("HandlerLeak")
public class Login
  extends BaseActivity
{
  private Button loginButton;
  private Button loginMsgButton;
  Button authButton;
  TextView selectTextView;
  TextView selectMsgTextView;
  LinearLayout passwordLoginLayout;
  LinearLayout msgLoginLayout;
  EditText usernameInput;
  EditText passwordInput;
  EditText phoneInput;
  EditText authCodeInput;
  private Button registerButton;
  private TextView findPasswordView;
  private LinearLayout buyLayout;
  Context context;
  Intent intent;
  /**
   * Comes from the "from" extra: 0 returns to MainActivity after login and 1 continues to a deal
   * screen.
   */
  int fromType;
  /**
   * Comes from the "catatype" extra: 1 leads to ExpDeal after login and any other value leads to
   * Deal.
   */
  int cataType;
  private ImageView qqLoginIcon;
  private ImageView sinaLoginIcon;
  private ImageView renrenLoginIcon;
  private ImageView dbLoginIcon;
  String loginUsername;
  String loginPassword;
  /**
   * Holds the last parsed login reply; onLoginSuccess reads its "data" object, so this must be set
   * before that method runs.
   */
  JSONObject response;
  private UMSocialService socialService;
  /**
   * getPlatformInfo returns this same instance to its caller.
   */
  Bundle authBundle = new Bundle();
  com.umeng.socialize.bean.p currentPlatform = null;
  int countdownSeconds = 60;
  Handler mainHandler = new Handler();
  /**
   * These field initialisers run before onCreate, so the runnable and handlers hold the activity
   * before any view has been looked up.
   */
  Runnable countdownTask = new LoginCountdownTask(this);
  Handler codeHandler = new LoginHandler(this);
  Handler loginHandler = new ShareLoginHandler(this);
  
  public void onResume()
  {
    super.onResume();
    // Page tracking opens here and closes in onPause under the same page name, so the two strings
    // must stay equal.
    StatService.onPageStart(this, "登录");
  }
  
  public void onPause()
  {
    super.onPause();
    StatService.onPageEnd(this, "登录");
  }
  
  public boolean onTouchEvent(MotionEvent event)
  {
    // The keyboard is hidden only when something holds focus and has a window token, because
    // either may be null.
    InputMethodManager manager = (InputMethodManager)getSystemService("input_method");
    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null)) {
      manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    return super.onTouchEvent(event);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Must be set before any platform icon can be tapped, because authorizePlatform,
    // getPlatformInfo and onActivityResult all call methods on socialService.
    this.socialService = com.umeng.socialize.controller.d.a("com.umeng.login");
    
    this.buyLayout = ((LinearLayout)findViewById(R.id.login_buy));
    
    this.passwordLoginLayout = ((LinearLayout)findViewById(R.id.login_ll_login));
    this.msgLoginLayout = ((LinearLayout)findViewById(R.id.login_ll_login_msg));
    this.loginButton = ((Button)findViewById(R.id.login_login));
    this.loginMsgButton = ((Button)findViewById(R.id.login_login_msg));
    this.authButton = ((Button)findViewById(R.id.login_b_auth));
    this.selectTextView = ((TextView)findViewById(R.id.login_tv_sel));
    this.selectMsgTextView = ((TextView)findViewById(R.id.login_tv_sel_msg));
    this.usernameInput = ((EditText)findViewById(R.id.login_username));
    this.phoneInput = ((EditText)findViewById(R.id.login_phone_num));
    this.passwordInput = ((EditText)findViewById(R.id.login_passowrd));
    this.authCodeInput = ((EditText)findViewById(R.id.login_et_auth));
    
    this.registerButton = ((Button)findViewById(R.id.login_register));
    this.qqLoginIcon = ((ImageView)findViewById(R.id.login_qq));
    this.sinaLoginIcon = ((ImageView)findViewById(R.id.login_sina));
    this.renrenLoginIcon = ((ImageView)findViewById(R.id.login_renren));
    this.dbLoginIcon = ((ImageView)findViewById(R.id.login_db));
    this.findPasswordView = ((TextView)findViewById(R.id.login_findpassword));
    
    // Runs after the view lookups because it changes buyLayout's visibility and fills the summary
    // views inside it.
    initFromIntent();
    


    // Binding comes last, after every view field has been assigned; running it earlier would call
    // setOnClickListener on null fields.
    bindListeners();
  }
  
  /**
   * "from" 0 hides the purchase summary and 1 shows it, filled from the extras. Any other value
   * leaves the layout's default visibility and fields untouched. Missing extras default to 0.
   */
  private void initFromIntent()
  {
    this.context = this;
    this.intent = getIntent();
    this.cataType = this.intent.getIntExtra("catatype", 0);
    this.fromType = this.intent.getIntExtra("from", 0);
    if (this.fromType == 0)
    {
      this.buyLayout.setVisibility(View.GONE);
    }
    else if (this.fromType == 1)
    {
      this.buyLayout.setVisibility(View.VISIBLE);
      String url = this.intent.getStringExtra("teamImage");
      
      ImageView iv = (ImageView)findViewById(R.id.login_item_image);
      
      ImageCacheLoader loader = new ImageCacheLoader(this.context);
      loader.display(url, iv, false);
      TextView tvTitle = (TextView)findViewById(R.id.login_item_title);
      tvTitle.setText(this.intent.getStringExtra("title"));
      

      // Emboldens the title by drawing it heavier rather than by switching to a bold typeface.
      tvTitle.getPaint().setFakeBoldText(true);
      TextView tvTitle2 = (TextView)findViewById(R.id.login_item_title2);
      tvTitle2.setText(this.intent.getStringExtra("title2"));
      
      TextView tvPrice = (TextView)findViewById(R.id.login_item_teamPrice);
      String price = this.intent.getStringExtra("teamPrice");
      // The raw "teamPrice" extra goes through PriceFormatter.format and is then placed into the
      // format_yuan_s string resource.
      tvPrice.setText(String.format(getResources().getString(R.string.format_yuan_s), new Object[] { PriceFormatter.format(price) }));
    }
  }
  
  /**
   * Each bind method attaches one new listener instance, built with this activity, to a single
   * view.
   */
  private void bindListeners()
  {
    bindFindPasswordView();
    
    bindLoginMsgButton();
    
    bindAuthButton();
    
    bindSelectView();
    
    bindSelectMsgView();
    
    bindQqIcon();
    
    bindSinaIcon();
    
    bindRenrenIcon();
    
    bindDbIcon();
    
    bindBackButton();
    
    bindRegisterButton();
    
    bindLoginButton();
  }
  
  private void bindLoginButton()
  {
    this.loginButton.setOnClickListener(new LoginButtonListener(this));
  }
  
  private void bindRegisterButton()
  {
    this.registerButton.setOnClickListener(new RegisterClickListener(this));
  }
  
  private void bindBackButton()
  {
    findViewById(R.id.login_back).setOnClickListener(new CloseClickListener(this));
  }
  
  private void bindDbIcon()
  {
    this.dbLoginIcon.setOnClickListener(new DoubanLoginClickListener(this));
  }
  
  private void bindRenrenIcon()
  {
    this.renrenLoginIcon.setOnClickListener(new RenrenLoginClickListener(this));
  }
  
  private void bindSinaIcon()
  {
    this.sinaLoginIcon.setOnClickListener(new SinaLoginClickListener(this));
  }
  
  private void bindQqIcon()
  {
    this.qqLoginIcon.setOnClickListener(new QzoneLoginClickListener(this));
  }
  
  private void bindSelectMsgView()
  {
    this.selectMsgTextView.setOnClickListener(new TabSwitchClickListener(this));
  }
  
  private void bindSelectView()
  {
    this.selectTextView.setOnClickListener(new LoginTabListener(this));
  }
  
  private void bindAuthButton()
  {
    this.authButton.setOnClickListener(new LoginSendCodeListener(this));
  }
  
  private void bindLoginMsgButton()
  {
    this.loginMsgButton.setOnClickListener(new SmsLoginClickListener(this));
  }
  
  private void bindFindPasswordView()
  {
    this.findPasswordView.setOnClickListener(new FindPswClickListener(this));
  }
  
  /**
   * Sends the mobile number and code through a fresh AccountApi, and the reply goes to a
   * LoginResponseCallback that holds this activity.
   */
  final void loginBySmsCode(String mobile, String code)
  {
    new AccountApi().loginBySmsCode(mobile, code, new LoginResponseCallback(this));
  }
  
  final void requestAuthCode(String phone)
  {
    // Passes a fixed "1" as the second argument to sendSmsCode; the reply goes to an
    // SmsCodeResponseCallback.
    new AccountApi().sendSmsCode(phone, "1", new SmsCodeResponseCallback(this));
  }
  
  /**
   * Hides the loading indicator first, so it is dismissed whichever branch follows. State 2 shows
   * the server's err.msg in a dialog and state 1 continues to onLoginSuccess. Any other state does
   * nothing, and so does a reply that fails to parse, apart from printing the exception.
   */
  final void handleLoginResponse(String s)
  {
    hideLoading();
    try
    {
      // Kept in a field rather than a local variable because onLoginSuccess reads "data" from it
      // afterwards.
      this.response = new JSONObject(s);
      int state = this.response.getInt("state");
      if (state == 2)
      {
        View view;
        final Dialog dialog = new Dialog(this.context, R.style.dialog_style);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        view = inflater.inflate(R.layout.dialog_login_msg, null);
        TextView tvError = (TextView)view.findViewById(R.id.dialog_loginmsg_error);
        tvError.setText(this.response.getJSONObject("err").getString("msg"));
        
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog window sizes to its content in both directions.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        
        TextView btn = (TextView)view.findViewById(R.id.dialog_loginmsg_ok);
        // The OK view's listener receives both this activity and the dialog instance created
        // above.
        btn.setOnClickListener(new DialogCancelListener(this, dialog));
      }
      else if (state == 1)
      {
        onLoginSuccess(false);
      }
    }
    catch (JSONException e1)
    {
      e1.printStackTrace();
    }
  }
  
  /**
   * When isOtherLogin is true, BelmeRexApplication.mobile and the "pz_sp" preferences are left unchanged. Only the
   * username is taken from the response.
   */
  void onLoginSuccess(boolean isOtherLogin)
  {
    try
    {
      // If "data", "username" or "mobile" is missing, the JSONException skips everything after it,
      // so no preference is written and no screen change happens.
      JSONObject data = this.response.getJSONObject("data");
      BelmeRexApplication.userName = data.getString("username");
      if (!isOtherLogin)
      {
        BelmeRexApplication.mobile = data.getString("mobile");
        

        // commit() writes synchronously, so the login flag is stored before the next screen starts.
        SharedPreferences sp = getSharedPreferences("pz_sp", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("newislogin", true);
        editor.putString("username", BelmeRexApplication.userName);
        editor.putString("mobile", BelmeRexApplication.mobile);
        editor.commit();
      }
      Intent intents;
      // With fromType 0 the user returns to MainActivity, and with 1 goes to a deal screen. Any
      // other value saves the login but leaves this screen open.
      if (this.fromType == 0)
      {
        intents = new Intent(this.context, MainActivity.class);
        intents.putExtra("showTab", 2);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity. "showTab" 2
        // selects the tab it opens on.
        intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intents);
        finish();
      }
      else if (this.fromType == 1)
      {
        Intent intent = new Intent();
        // A cataType of 1 opens ExpDeal and forwards haveTypeList and bulletin. Any other value
        // opens Deal, including the default 0 when the extra was absent.
        if (this.cataType != 1) {
          intent.setClass(this.context, Deal.class);
        }
        else if (this.cataType == 1)
        {
          intent.setClass(this.context, ExpDeal.class);
          intent.putExtra("haveTypeList", this.intent.getBooleanExtra("haveTypeList", false));
          intent.putStringArrayListExtra("bulletin", this.intent.getStringArrayListExtra("bulletin"));
        }
        // Both deal screens receive these extras. The incoming "teamPrice" is forwarded under the
        // key "teamprice", and teamid falls back to 0 when absent.
        intent.putExtra("teamid", this.intent.getIntExtra("teamid", 0));
        intent.putExtra("title", this.intent.getStringExtra("title"));
        intent.putExtra("teamprice", this.intent.getStringExtra("teamPrice"));
        startActivity(intent);
        finish();
      }
    }
    catch (JSONException e1)
    {
      e1.printStackTrace();
    }
  }
  
  /**
   * Sends the platform uid, the platform name and the nickname to AccountApi.loginByOAuth, and the
   * reply goes to a LoginResultCallback built with this activity.
   */
  protected void loginByPlatform(String uid, String platform, String nickname)
  {
    new AccountApi().loginByOAuth(uid, platform, nickname, new LoginResultCallback(this));
  }
  
  /**
   * Without a network connection only a toast is shown. Otherwise three objects are added through
   * socialService.c() before the authorization call, whose outcome goes to a ShareAuthListener
   * holding the chosen platform.
   */
  public void authorizePlatform(com.umeng.socialize.bean.p platform)
  {
    if (!AppConfig.networkAvailable) {
      showToast("请检查网络连接");
    } else {
      this.socialService.c().a(new com.umeng.socialize.sso.f(this, "YOUR_APP_ID", "YOUR_APP_KEY"));
      
      this.socialService.c().a(new com.umeng.socialize.sso.t());
      
      this.socialService.c().a(new com.umeng.socialize.sso.o());
      
      this.socialService.a(this, platform, new ShareAuthListener(this, platform));
    }
  }
  
  public Bundle getPlatformInfo(com.umeng.socialize.bean.p platform)
  {
    // Returns authBundle right after starting the request, without waiting for the
    // ShareUserInfoListener, so the caller gets whatever the bundle holds at that moment.
    this.socialService.a(this, platform, new ShareUserInfoListener(this, platform));
    return this.authBundle;
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    
    // Forward the result to the SSO handler registered for this request code
    com.umeng.socialize.sso.af sso = this.socialService.c().a(requestCode);
    // A request code with no registered handler gets a null here, and the result is then ignored.
    if (sso != null) {
      sso.a(requestCode, resultCode, data);
    }
  }
}
