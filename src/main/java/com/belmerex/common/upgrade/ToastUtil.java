/*
 * Static UI helpers that share no state. They show short toasts, size a ListView to its rows so it
 * can sit inside a ScrollView, and build countdown text from a unix end time. They also create a
 * social share service whose content links to the team detail page.
 */
package com.belmerex.common.upgrade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.belmerex.module.purchase.activity.Detail;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 通用工具：提示、列表高度、倒计时文字、分享
 */
public class ToastUtil {

	/** 列表默认最多测量的行数 */
	private static final int MAX_ITEM_LINE = 20;

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		show(context, msg);
	}

	/**
	 * 把列表高度固定为各行高度之和，使嵌在 ScrollView 中的列表一次显示全部行。最多测量 maxItemLine
	 * 行，measure(0, 0) 不限制每行大小。例：3 行各 60px、分隔线 1px，得 180 + 2 = 182px。
	 * 没有适配器的列表保持原高度。
	 */
	public static void setListViewHeight(ListView item, int maxItemLine) {
		ListAdapter la = item.getAdapter();
		if (null != la) {
			int listHeight = 0;
			int len = item.getCount();
			len = len < maxItemLine ? len : maxItemLine;
			for (int i = 0; i < len; ++i) {
				// Passing null as convertView means an adapter that recycles views, such as
				// AddressAdapter, builds a fresh row for each measured position.
				View itemView = la.getView(i, null, item);
				itemView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				itemView.measure(0, 0);
				listHeight += itemView.getMeasuredHeight();
			}
			// 设置高度
			ViewGroup.LayoutParams params = item.getLayoutParams();
			params.height = listHeight + item.getDividerHeight()
					* (la.getCount() - 1);
			item.setLayoutParams(params);
		}
	}

	public static void setListViewHeight(ListView item) {
		setListViewHeight(item, MAX_ITEM_LINE);
	}

	/**
	 * 距结束时间还剩多少，如 "剩余1天2时3分4秒"；已结束为 "已结束"。endTime 是服务器给的 unix 秒，
	 * offset 是加到本机当前时间上的毫秒数；endTime 不是数字时原样返回
	 */
	public static String formatCountdown(String endTime, long offset) {
		long left;
		try {
			// The offset is added before dividing by 1000, and the division truncates. Example:
			// 93784 s left is 1 day with 7384 s over, which is 2 h with 184 s over, which is 3 min
			// 4 s, giving "剩余1天2时3分4秒".
			left = Long.parseLong(endTime) - (System.currentTimeMillis() + offset) / 1000;
		} catch (NumberFormatException e) {
			return endTime;
		}
		if (left <= 0) {
			return "已结束";
		}
		return "剩余" + left / 86400 + "天" + left % 86400 / 3600 + "时" + left % 3600 / 60
				+ "分" + left % 60 + "秒";
	}

	public static String formatEndTime(String endTime, int offset) {
		// The int offset widens to long milliseconds, so the result equals formatCountdown's.
		return formatCountdown(endTime, offset);
	}

	/**
	 * 分享服务，分享内容为标题加团购详情页链接
	 */
	public static UMSocialService createShareService(Context context, String title, int teamId,
			String imageUrl) {
		UMSocialService s = com.umeng.socialize.controller.d.a("com.umeng.share");
		// teamId is appended straight after Detail.detailUrl. For example, title "A" and teamId 42
		// give "A " followed by detailUrl and "42".
		s.setShareContent(title + " " + Detail.detailUrl + teamId);
		return s;
	}
}
