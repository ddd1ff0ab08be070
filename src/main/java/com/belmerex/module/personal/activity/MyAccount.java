/*
 * Shows the signed-in account: the display name from the "showname" extra and a masked phone
 * number from BelmeRexApplication.mobile. onCreate looks up the views, fills them in loadUserInfo
 * and then attaches a listener object to each row and to the logout button. The mobile row's
 * listener is told whether a mobile is bound. Results from child screens update the views in
 * place, without reloading.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.zhijing.belmerex.R;

public class MyAccount
  extends Activity
{
  private TextView nameView;
  private TextView mobileView;
  private TextView changeMobileView;
  private TextView addressView;
  private TextView modifyView;
  private Button logoutButton;
  private LinearLayout mobileItemLayout;
  private LinearLayout nicknameLayout;
  /**
   * Copied from the launch extra and shown as the name; a later rename result replaces only the
   * TextView, not this field.
   */
  String showName;
  
  public void onResume()
  {
    super.onResume();
    // Opens page tracking under the same page name that onPause closes.
    StatService.onPageStart(this, "账户");
  }
  
  public void onPause()
  {
    super.onPause();
    StatService.onPageEnd(this, "账户");
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tab3_account);
    this.nameView = ((TextView)findViewById(R.id.myaccount_showname));
    this.mobileView = ((TextView)findViewById(R.id.myaccount_mobile));
    this.changeMobileView = ((TextView)findViewById(R.id.myaccount_changemobile));
    this.addressView = ((TextView)findViewById(R.id.myaccount_address));
    this.modifyView = ((TextView)findViewById(R.id.myaccount_modify));
    this.nicknameLayout = ((LinearLayout)findViewById(R.id.myaccount_ll_nickname));
    this.mobileItemLayout = ((LinearLayout)findViewById(R.id.myaccount_item_mobile));
    this.logoutButton = ((Button)findViewById(R.id.myaccount_btnlogout));
    

    loadUserInfo();
    
    bindListeners();
  }
  
  private void loadUserInfo()
  {
    this.showName = getIntent().getStringExtra("showname");
    this.nameView.setText(this.showName);
    
    String mobile = BelmeRexApplication.mobile;
    // An empty BelmeRexApplication.mobile means no mobile is bound, and the mobile row is told so. Any other value
    // must be non-null and at least 7 characters long, or substring throws. For example,
    // "13812345678" becomes "138****5678".
    if (!"".equals(mobile))
    {
      // Mask the middle digits of the phone number
      mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
      // The masked number fills the format_mobile resource, and the change row's label switches to
      // the change string.
      this.mobileView.setText(String.format(getString(R.string.format_mobile), mobile));
      this.changeMobileView.setText(getString(R.string.change));
      bindMobileItem(true);
    }
    else
    {
      bindMobileItem(false);
    }
  }
  
  private void bindListeners()
  {
    this.nicknameLayout.setOnClickListener(new ChangeNameClickListener(this));
    findViewById(R.id.myaccount_back).setOnClickListener(new BackClickListener(this));
    this.addressView.setOnClickListener(new MyAddressClickListener(this));
    this.modifyView.setOnClickListener(new ChangePswClickListener(this));
    this.logoutButton.setOnClickListener(new LogoutClickListener(this));
  }
  
  /**
   * Called once from loadUserInfo, with true when a mobile is set and false when it is empty; the
   * listener carries that flag.
   */
  private void bindMobileItem(boolean hasMobile)
  {
    this.mobileItemLayout.setOnClickListener(new ChangeMobileClickListener(this, hasMobile));
  }
  
  /**
   * Only result code 1 is handled. Request code 0 masks the returned "newmobile" the same way as
   * loadUserInfo and so needs at least 7 characters. Request code 1 shows the returned "name".
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 1)
    {
      if (requestCode == 0)
      {
        String newmobile = data.getStringExtra("newmobile");
        newmobile = newmobile.substring(0, 3) + "****" + newmobile.substring(7);
        this.mobileView.setText(String.format(getString(R.string.format_mobile), newmobile));
      }
      else if (requestCode == 1)
      {
        String name = data.getStringExtra("name");
        this.nameView.setText(name);
      }
    }
  }
}
