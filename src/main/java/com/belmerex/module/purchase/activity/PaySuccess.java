/*
 * Shows the paid order's name and number, read from the intent extras "name" and "orderId", and
 * offers two buttons: one opens the order view and the other goes home. The back key is sent to
 * the same go-home listener, so the user never steps back into the payment screen this way.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zhijing.belmerex.R;

/**
 * 支付成功页面
 */
public class PaySuccess extends Activity {

    TextView nameView, orderIdView;
    Button orderButton, moreButton;

    String orderName;
    int orderId;

    final int resultCode = 2;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name in onPause.
        StatService.onPageStart(this, "支付成功");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "支付成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);

        nameView = (TextView) findViewById(R.id.paysuccess_name);
        orderIdView = (TextView) findViewById(R.id.paysuccess_orderId);
        orderButton = (Button) findViewById(R.id.paysuccess_btnorder);
        moreButton = (Button) findViewById(R.id.paysuccess_btnmore);

        Intent intent = getIntent();
        orderName = intent.getStringExtra("name");
        // Defaults to 0 when the extra is missing, which is then shown as the order number.
        orderId = intent.getIntExtra("orderId", 0);

        nameView.setText(orderName);
        orderIdView.setText(String.valueOf(orderId));

        orderButton.setOnClickListener(new ViewOrderClickListener(this));
        // createMoreListener makes a new listener on each call, so the button and the back key
        // share one behavior.
        moreButton.setOnClickListener(createMoreListener());
    }

    private View.OnClickListener createMoreListener() {
        return new GoHomeClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes home, as 继续逛逛 does. Every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            createMoreListener().onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
