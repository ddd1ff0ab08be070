/*
 * Fills the MyOrder list once a server reply has been stored in order.response; the list callbacks
 * set that field and then post an empty message here. The loading indicator is always hidden
 * first. A reply whose state is not 1 shows err.msg as a toast. Otherwise order.orderState picks
 * the array read under data and stores it in order.orders. It then shows either the empty text or
 * the list with the matching adapter and listeners, which hold this handler to reach the activity.
 */
package com.belmerex.module.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.belmerex.common.adapter.QrCouponAdapter;
import com.belmerex.common.adapter.OrderAdapter;
import com.belmerex.common.adapter.TeamGridAdapter;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Java类，Android的Handler
class OrderResultHandler extends Handler{

    // 持有外部类 MyOrder 的实例
    final MyOrder order;

    // 构造方法，传入外部类的实例
    OrderResultHandler(MyOrder instance) {
        this.order = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // 隐藏加载中的提示
        order.hideLoading();

        // 获取服务器返回的 JSON 数据，进行解析
        try {
            //如果返回是失败的，提示错误信息
            if(order.response.getInt("state")!=1){
                // On failure only the toast appears; the list, empty view and orders keep their
                // previous contents.
                Toast.makeText(order,
                        order.response.getJSONObject("err").getString("msg"), Toast.LENGTH_SHORT).show();
            }else{
                // An orderState other than -2, -1, 520, 2 or 4 matches no case, so after hiding
                // the loading indicator nothing changes.
                switch (order.orderState) {
                    // State -2 reads data.cardlist.
                    case -2:
                        //代金券数组
                        order.orders = order.response.getJSONObject("data").getJSONArray(
                                "cardlist");
                        // When the array is empty, the empty view is shown with a message; except
                        // in case 4, listView visibility is left as it was.
                        if (order.orders.length() == 0) {
                            order.emptyView.setVisibility(View.VISIBLE);
                            order.emptyView.setText("您还没有代金券~");
                        } else {
                            order.listView.setVisibility(View.VISIBLE);
                            // SimpleAdapter binds keys money, id, start and end of each map from
                            // buildCouponList to the four TextViews in the same order, so the two
                            // arrays must stay the same length and order.
                            SimpleAdapter adapter = new SimpleAdapter(order,
                                    order.buildCouponList(), R.layout.item_cashcoupon,
                                    new String[] {"money", "id", "start", "end"}, new int[] {
                                    R.id.itemcard_money, R.id.itemcard_cardid,
                                    R.id.itemcard_start, R.id.itemcard_end});
                            order.listView.setAdapter(adapter);
                        }
                        break;
                    // State -1 reads data.couponlist and builds one map per coupon for
                    // QrCouponAdapter.
                    case -1:
                        //品质券数组
                        order.orders = order.response.getJSONObject("data")
                                .getJSONArray("couponlist");
                        if (order.orders.length() == 0) {
                            order.emptyView.setVisibility(View.VISIBLE);
                            order.emptyView.setText("您还没有品质券~");
                        } else {
                            //品质券列表
                            order.listView.setVisibility(View.VISIBLE);
                            //品质券子项列表
                            List<Map<String, Object>> itemList = new ArrayList<Map<String,Object>>();
                            //添加数据
                            for(int i=0;i<order.orders.length();i++) {
                                // Each coupon must carry all five keys; a missing key throws
                                // JSONException, which ends the loop before any adapter is set.
                                JSONObject obj = order.orders.getJSONObject(i);
                                String title = obj.getString("title");
                                String endtime = obj.getString("expiretime");
                                // couponstate is kept as an Integer while the other fields are
                                // kept as strings.
                                Integer state = obj.getInt("couponstate");
                                String id = obj.getString("couponid");
                                String psw = obj.getString("password");
                                //品质券子项
                                Map<String, Object> item = new HashMap<String, Object>();
                                item.put("title", title);
                                item.put("endtime", endtime);
                                item.put("state", state);
                                item.put("id", id);
                                item.put("psw", psw);
                                itemList.add(item);
                            }
                            //配置品质券列表适配器
                            QrCouponAdapter adapter = new QrCouponAdapter(order, itemList);
                            order.listView.setAdapter(adapter);

                        }
                        break;
                    // State 520 reads data.collectlist and sets up the collection list with tap
                    // and long-press handlers.
                    case 520:
                        //收藏团队数组
                        order.orders = order.response.getJSONObject("data").getJSONArray(
                                "collectlist");
                        if (order.orders.length() == 0) {
                            order.emptyView.setVisibility(View.VISIBLE);
                            order.emptyView.setText("您还没有收藏商品~");
                        } else {
                            order.listView.setVisibility(View.VISIBLE);
                            // The cast requires buildAdapter to return a TeamGridAdapter in this
                            // state. The result is stored in order.collectAdapter, which the
                            // collection listeners and callbacks later read.
                            order.collectAdapter = (TeamGridAdapter) order.buildAdapter();
                            order.listView.setAdapter(order.collectAdapter);
                            //注册监听器，点击跳转到详情
                            order.listView.setOnItemClickListener(new CollectItemClickListener(this));
                            //注册监听器，长按取消收藏商品
                            order.listView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
                        }
                        break;
                    // State 2 reads data.orderlist and shows it read-only, with only a tap
                    // handler.
                    case 2:
                        //某一状态的订单数组
                        order.orders = order.response.getJSONObject("data").getJSONArray(
                                "orderlist");
                        if (order.orders.length() == 0) {
                            order.emptyView.setVisibility(View.VISIBLE);
                            order.emptyView.setText("没有此类订单~");
                        } else {
                            order.listView.setVisibility(View.VISIBLE);
                            //获取订单适配器
                            OrderAdapter adapter = order.buildOrderAdapter(false);
                            adapter.notifyDataSetChanged();
                            order.listView.setAdapter(adapter);
                            //注册监听器
                            order.listView.setOnItemClickListener(new OrderListItemClickListener(this));
                        }
                        break;
                    // Case 4 passes true to buildOrderAdapter. Unlike case 2, it hides the list
                    // when empty and adds a long-press handler.
                    case 4:
                        //待确认订单数组
                        order.orders = order.response.getJSONObject("data").getJSONArray(
                                "orderlist");
                        // Case 4 is the only one that hides listView explicitly when the array is
                        // empty.
                        if (order.orders.length() == 0) {
                            //隐藏订单列表
                            order.listView.setVisibility(View.GONE);
                            //设置提示信息
                            order.emptyView.setVisibility(View.VISIBLE);
                            order.emptyView.setText("没有此类订单~");
                        } else {
                            order.listView.setVisibility(View.VISIBLE);
                            // The adapter is built with true, and the long-press handler lets the
                            // user delete an order through confirmDelete.
                            order.listView.setAdapter(order.buildOrderAdapter(true));
                            //长按进行订单处理
                            order.listView.setOnItemLongClickListener(new OrderManageLongClickListener(this));
                            //点击进入详情界面
                            order.listView.setOnItemClickListener(new OrderManageItemClickListener(this));
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // A reply missing the expected keys is only printed, so the screen keeps whatever it
            // showed before.
            e.printStackTrace();
        }
    }

}
