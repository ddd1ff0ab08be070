/*
 * Dialog fragment that lists phone numbers given as one slash-separated string; a row tap goes to
 * PhoneItemClickListener and the cancel text dismisses the dialog. The string is stored in the
 * fragment arguments and split each time the view is created.
 */
package com.belmerex.common.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.belmerex.common.adapter.ShopPhoneAdapter;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneListDialog extends DialogFragment implements View.OnClickListener {

	private ListView listView;
	private TextView cancelButton;
	private ShopPhoneAdapter adapter;
	private String phones;
	public static PhoneListDialog newInstance(String phones){
		PhoneListDialog dialog = new PhoneListDialog();
		// Kept in the arguments, which the system gives back to the dialog it recreates.
		Bundle args = new Bundle();
		args.putString("phones", phones);
		dialog.setArguments(args);
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Removes the title bar, which has to happen before the dialog window receives its
		// content.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_shopphone_list, null);
		listView = (ListView) view.findViewById(R.id.shopphone_phone_lv);
		cancelButton = (TextView) view.findViewById(R.id.shopphone_cancle_tv);
		cancelButton.setOnClickListener(this);
		List<String> list = new ArrayList<String>();
		phones = getArguments().getString("phones");
		if(!TextUtils.isEmpty(phones)){
			// Example: "a/b" gives two rows; a null or empty string gives none, and split drops
			// trailing empty parts, so "a/" gives one.
			String[] arr = phones.split("/");
			for(String s:arr)
				list.add(s);
		}
		// Without an attached activity no adapter is set and the list shows nothing.
		if(this.getActivity()!=null){
			adapter = new ShopPhoneAdapter(this.getActivity(),list);
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new PhoneItemClickListener(this));
		return view;
	}
	@Override
	public void onClick(View v) {
		this.dismiss();
	}
}
