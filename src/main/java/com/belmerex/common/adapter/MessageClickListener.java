/*
 * Switches one message row between its collapsed and full comment on click, using the adapter's
 * trimText and a line limit. When a long comment expands in a list of exactly three items, it also
 * resets the parent's height to a sum built by measuring the parent once per item.
 */
package com.belmerex.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.belmerex.common.upgrade.DensityUtil;

class MessageClickListener implements View.OnClickListener{
	final MessageAdapter.MessageViewHolder holder;
	final String text;
	final MessageAdapter adapter;
	final ViewGroup parent;
	MessageClickListener(MessageAdapter adapter, MessageAdapter.MessageViewHolder holder, String text, ViewGroup parent) {
		this.adapter = adapter;
		this.holder = holder;
		this.text = text;
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// 折叠状态(截断文字加省略号)时展开,否则折叠
		if( holder.comment.getText().length() - 6 <= 60 ){
			holder.comment.setText(adapter.trimText( text , false ));
			holder.comment.setMaxLines(10);
			if( adapter.getCount() == 3 && text.length() - 60 > 0   ){
				int summ = 0;
				for( int i = 0 ; i < adapter.getCount() ; i++ ){
					parent.measure(0,0);
					int extraHeight = (holder.comment.getText().length()/20 ) * DensityUtil.dip2px(adapter.mContext, 2.0F);
					summ += parent.getMeasuredHeight() + extraHeight;
				}
				ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
				layoutParams.height = summ;
				parent.setLayoutParams(layoutParams);
			}
		}else{
			holder.comment.setText(adapter.trimText( text , true ));
			holder.comment.setMaxLines(3); 
		}
		
	}
	
}
