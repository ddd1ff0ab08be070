/*
 * Binds comment maps to rows that show a name, a time, an avatar image and the comment text. Each
 * row is bound collapsed through trimText. getView attaches a fresh MessageClickListener that
 * switches the row between trimmed and full text using that same trimText method.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerex.common.upgrade.NetworkImageLoader;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter{
	Context mContext;
	List<Map<String, Object>> mItems;
	private static final String ELLIPSIS = ".....";
	private static final int TRIM_LIMIT = 60;
	
	public MessageAdapter(Context context,List<Map<String, Object>> items) {
		this.mContext=context;
		this.mItems=items;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MessageViewHolder holder;
		if(convertView==null){
			holder=new MessageViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_rating, null);
			holder.name=(TextView) convertView.findViewById(R.id.item_rating_name);
			holder.time=(TextView) convertView.findViewById(R.id.item_rating_time);
			holder.head = (ImageView) convertView.findViewById(R.id.comment_iv_head);
			holder.comment=(TextView) convertView.findViewById(R.id.item_rating_comment);
			convertView.setTag(holder);
		}else{
			holder=(MessageViewHolder) convertView.getTag();
		}
		// Each item map needs non-null "comment", "name", "time" and "userimg" values, since
		// toString is called on each.
		final String comment =  mItems.get(position).get("comment").toString();
		holder.name.setText(mItems.get(position).get("name").toString());
		holder.time.setText(mItems.get(position).get("time").toString());
		// Bound collapsed, as MessageClickListener expects: a long comment is cut to 61 chars
		// plus the ellipsis, and a recycled row drops the line limit of an earlier expand.
		holder.comment.setText(trimText(comment, true));
		holder.comment.setMaxLines(3);
		// A new NetworkImageLoader is built on every bind and given the avatar view and the
		// userimg value as text.
		NetworkImageLoader imageLoader=new NetworkImageLoader(mContext);
		imageLoader.displayImage(holder.head,""+mItems.get(position).get("userimg").toString());
		// Rebuilt on each bind so that a recycled row toggles the comment of its current position,
		// not the one it showed before.
		convertView.setOnClickListener(new MessageClickListener(this,holder,comment,parent));
		return convertView;
	}
	
	class MessageViewHolder {
		TextView name;
		TextView time;
		ImageView head;
		TextView comment;
	}
	
	/**
	 * Cuts only when showMore is true and the text is longer than TRIM_LIMIT: a 100-char comment
	 * keeps chars 0 to 60 plus five dots, giving 66 chars. Shorter text, null, or showMore false
	 * come back unchanged, and that is how the listener expands a row.
	 */
	final CharSequence trimText( CharSequence charSequence ,boolean showMore ){
		CharSequence newCharSequence = null;
		if( charSequence!= null && charSequence.length() > TRIM_LIMIT && showMore ){
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder(charSequence  , 0, 0 + (TRIM_LIMIT + 1 ));
			newCharSequence = stringBuilder.append(ELLIPSIS);
		}else{
			newCharSequence = charSequence;
		}
		return newCharSequence;
	}
}
