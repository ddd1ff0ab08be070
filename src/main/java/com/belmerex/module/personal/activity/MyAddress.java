/*
 * Lists the user's saved addresses and shows a select button only when opened with "fromExpDeal"
 * set to true. Loading starts from onCreate through initSelectButton, and starts again whenever a
 * child screen returns result 1. Each load runs a LoadAddressRunnable on a new thread. The address
 * fields and the two handler fields live on this activity, and the runnable and handlers each
 * receive it.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.common.adapter.AddressAdapter;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAddress
  extends Activity
{
  private static final int RESULT_NONE = 0;
  /**
   * onActivityResult reloads the list for this result code only, whatever the request code.
   */
  private static final int RESULT_UPDATED = 1;
  JSONObject addressJson;
  JSONObject defaultAddressJson;
  JSONArray addressArray;
  List<Map<String, Object>> addressList;
  ListView addressListView;
  AddressAdapter addressAdapter;
  private Button addButton;
  int currentPage = 0;
  Button selectButton;
  boolean fromExpDeal = false;
  TextView emptyTextView;
  Dialog dialog;
  /**
   * Field initialisers run before onCreate, so both handlers hold the activity before its views
   * are looked up.
   */
  Handler loadHandler = new AddressListHandler(this);
  Handler reloadHandler = new DeleteAddressResultHandler(this);
  int selectedPosition;
  
  public void onResume()
  {
    super.onResume();
    // Page tracking opens here and closes in onPause under the same page name.
    StatService.onPageStart(this, "地址");
  }
  
  public void onPause()
  {
    super.onPause();
    StatService.onPageEnd(this, "地址");
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_myaddress);
    
    this.addressListView = ((ListView)findViewById(R.id.myaddr_listview_address));
    this.addButton = ((Button)findViewById(R.id.myaddr_btn_add));
    this.emptyTextView = ((TextView)findViewById(R.id.myaddr_txtnull));
    this.selectButton = ((Button)findViewById(R.id.myaddr_btn_select));
    

    initSelectButton();
    
    bindListeners();
  }
  
  private void initSelectButton()
  {
    // Defaults to false when the extra is absent, which hides the select button.
    this.fromExpDeal = getIntent().getBooleanExtra("fromExpDeal", false);
    if (this.fromExpDeal) {
      this.selectButton.setVisibility(View.VISIBLE);
    } else {
      this.selectButton.setVisibility(View.GONE);
    }
    // The first load starts here, before bindListeners runs in onCreate.
    loadAddresses();
  }
  
  private void bindListeners()
  {
    findViewById(R.id.myaddr_back).setOnClickListener(new MyAddressBackListener(this));
    
    this.addButton.setOnClickListener(new AddAddressClickListener(this));
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == RESULT_UPDATED) {
      loadAddresses();
    }
  }
  
  private void loadAddresses()
  {
    // Each call starts a separate new Thread running a new LoadAddressRunnable built with this
    // activity.
    new Thread(new LoadAddressRunnable(this)).start();
  }
}
