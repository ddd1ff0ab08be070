/*
 * Builds a mail-order submit screen from intent extras: a title, a formatted unit price, and
 * either one quantity stepper or one stepper row per name in the bulletin list. onCreate binds
 * views and reads the extras, then views() wires the listeners and starts a background
 * AddressLoadTask; AddressHandler is built around this activity. An address picked in another
 * screen comes back through onActivityResult. handleSubmitResult turns the server reply into a
 * launch of Pay carrying the order id, fare, address and either the quantity or a per-type
 * summary.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.belmerex.common.upgrade.ApiClient;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.PriceFormatter;
import com.zhijing.belmerex.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpDeal extends Activity {

	private TextView titleView,teamPriceView;
	/**
	 * Package-private fields like these are reachable from the listener, task and handler classes
	 * in this package that are built with this activity.
	 */
	TextView totalView,addrView;

	private LinearLayout numLayout,numListLayout;
	LinearLayout addrLayout;
	private LinearLayout totalLayout;

	private ArrayList<String> bulletin;
	
	ArrayList<TypeNumItem> typeItems;
	
	/**
	 * Sent to Pay as catatype; fixed at 1 for this screen.
	 */
	private final int CATATYPE=1;
	
	ApiClient requester=new ApiClient();

	Handler handler=new AddressHandler(this);

	int teamId;
    private String title;
    int addressId;
    String teamPrice,address;
    Boolean haveTypeList;

	Button submitButton;
	
	JSONArray typeArray;
	private int orderId;
	int num;
	
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "提交邮购订单");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "提交邮购订单");
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_deal_express);
		titleView=(TextView)findViewById(R.id.expdeal_title);
		teamPriceView=(TextView)findViewById(R.id.expdeal_teamprice);
		totalView=(TextView)findViewById(R.id.expdeal_total);
		addrView=(TextView)findViewById(R.id.expdeal_addr);
		numLayout=(LinearLayout)findViewById(R.id.expdeal_numlayout);
		numListLayout=(LinearLayout)findViewById(R.id.expdeal_numlist_layout);
		addrLayout=(LinearLayout)findViewById(R.id.expdeal_addrlayout);
		submitButton=(Button)findViewById(R.id.expdeal_submit);
		
		Intent intent=getIntent();
		teamId=intent.getIntExtra("teamid", 0);
		title=intent.getStringExtra("title");
		teamPrice=intent.getStringExtra("teamprice");
		// Chooses the layout in views(): true means one row per bulletin entry, false means the
		// single stepper.
		haveTypeList= intent.getBooleanExtra("haveTypeList", false) ;
		bulletin=intent.getStringArrayListExtra("bulletin");
		views();
	}
	private void views() {
		
		findViewById(R.id.expdeal_back).setOnClickListener(
				new ExpDealBackClickListener(this));
		titleView.setText(title);
		
		String teamPriceStr=String.format(getResources().getString(R.string.format_yuan_s),PriceFormatter.format(teamPrice));
		teamPriceView.setText(teamPriceStr);
		if(haveTypeList)
		{
			numLayout.setVisibility(View.GONE);
			typeItems=new ArrayList<TypeNumItem>();
			// Each entry becomes a TypeNumItem row, added to the layout and kept in typeItems so
			// handleSubmitResult can read its count later.
			for(int i=0;i<bulletin.size();i++)
			{
				TypeNumItem item=new TypeNumItem(bulletin.get(i));
				numListLayout.addView(item.getRootView());
				typeItems.add(item);
			}
		}
		else
		{
			numLayout.setVisibility(View.VISIBLE);
		 
			ImageView subtractView=(ImageView)findViewById(R.id.expdeal_subtract);
			ImageView addView=(ImageView)findViewById(R.id.expdeal_add);
			EditText numEdit=(EditText)findViewById(R.id.expdeal_num);
			// Starts at 0; the stepper listeners and the watcher are all given this same EditText.
			numEdit.setText("0");
			subtractView.setOnClickListener(
					new QuantityDecrementClickListener(this,numEdit));
			addView.setOnClickListener(
					new QuantityIncrementClickListener(this,numEdit));
			numEdit.addTextChangedListener(
					new TeamPriceTextWatcher(this,numEdit) );
			
		}
		new Thread(new AddressLoadTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 updates the address, whatever the request code; that result is
		// expected to carry addressid and address extras.
		if(resultCode==1){
			addressId=data.getIntExtra("addressid", 0);
			address=data.getStringExtra("address");
			addrView.setText(address);
		}
	}
	
	final void handleSubmitResult(String result){
		try {
			JSONObject json=new JSONObject(result);
			// State 1 means success, and data then holds orderid and fare; any other state shows
			// err.msg as a toast. A JSONException is only printed, so the screen stays as it is.
			if(json.getInt("state")==1){
				Intent payIntent=new Intent(this, Pay.class);
				payIntent.putExtra("catatype", CATATYPE);
				payIntent.putExtra("haveTypeList", haveTypeList);
				if(haveTypeList)
				{
					String typeInfo="";
					// Rows with count 0 are skipped; each other row adds its trimmed info plus a
					// bar, so types A with 2 and B with 0 give "A,数量:2|".
					for(int i=0;i<typeItems.size();i++)
					{
						TypeNumItem item=typeItems.get(i);
						if(item.getCount()>0)
							typeInfo+=item.getItemInfo().trim()+"|";
					}
					Logger.d("ExpDeal", "typeInfo:"+typeInfo);
					payIntent.putExtra("typeInfo", typeInfo);
				}
				payIntent.putExtra("addr", address);
				Logger.d("ExpDeal", "payIntent-addr:"+address);
				orderId=json.getJSONObject("data").getInt("orderid");
				payIntent.putExtra("fromOrder", false);
				payIntent.putExtra("orderid", orderId);
				payIntent.putExtra("title", title);
				payIntent.putExtra("teamprice", teamPrice);
				payIntent.putExtra("num", String.valueOf(num));
				payIntent.putExtra("fare",json.getJSONObject("data").getDouble("fare"));
				Logger.d("ExpDeal", "ayIntent-num:" + num);
				startActivity(payIntent);
			}else{
				Toast.makeText(this, json.getJSONObject("err").getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * One quantity row for a single type name: an inflated layout with the name, a count field
	 * seeded with 0, and minus and plus buttons whose listeners get both this row and the
	 * activity.
	 */
	class TypeNumItem
	{
		View rootView;
		TextView typeText;
		EditText numEdit;
		ImageView subtractView,addView;
		String typeName;
		public TypeNumItem(String itemName)
		{
			typeName=itemName;
			rootView=LayoutInflater.from(ExpDeal.this)
					.inflate(R.layout.item_expdeal_num, null);
			typeText=(TextView)rootView.findViewById(R.id.item_expdeal_type);
			numEdit=(EditText)rootView.findViewById(R.id.item_expdeal_num);
		
			subtractView=(ImageView)rootView.findViewById(R.id.item_expdeal_subtract);
			addView=(ImageView)rootView.findViewById(R.id.item_expdeal_add);
			typeText.setText(itemName);
			//设置数字默认为0
			numEdit.setText("0");
			// Puts the cursor after the seeded text.
			numEdit.setSelection(numEdit.getText().length());
			subtractView.setOnClickListener(
					new ItemDecrementClickListener(this, ExpDeal.this));
			addView.setOnClickListener(
					new ItemIncrementClickListener(this, ExpDeal.this));
			numEdit.addTextChangedListener(
					new ItemNumberTextWatcher(this, ExpDeal.this));
		}
		public View getRootView()
		{
			return rootView;
		}
		public int getCount()
		{
			// Reads the count straight from the field, so it reflects whatever integer text the
			// field holds right now.
			return Integer.parseInt(numEdit.getText().toString());
		}
		public String getItemInfo()
		{
			String info=typeName+",数量:"+numEdit.getText();
			Logger.d("ExpDeal", "getItemInfo:"+info);
			return info;
		}
	}
	
}
