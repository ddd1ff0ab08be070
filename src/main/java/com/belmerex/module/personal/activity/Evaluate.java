/*
 * Shows a review page for an order. The title, the existing review text, the review type and a
 * list of rating items come from intent extras. Each item becomes an inflated row with a label and
 * a rating bar. The first three bars are kept as rating1 to rating3, and itemNames records every
 * label in order. Type 3 makes the page read-only. Submission is handled by
 * EvaluateSubmitListener, and the class also owns an EvaluateHandler.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 评论页面
 */
public class Evaluate extends BaseActivity {
    public static final String TAG="Evaluate";
    private TextView titleView;
    EditText contentEdit;
    Button submitButton;

    RatingBar rating1, rating2, rating3;
    String reviewText = "";
    int teamId, orderId,reviewType;
    private LinearLayout container;

    private String title = "";
    private String reviewContent = "";
    /**
     * Holds one label per rating row, in the same order as the rows were added.
     */
    ArrayList<String> itemNames = new ArrayList<String>();



    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评价");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "评价");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate);

        titleView = (TextView) findViewById(R.id.evaluate_title);
        contentEdit = (EditText) findViewById(R.id.evaluate_et);
        submitButton = (Button) findViewById(R.id.evaluate_b);
        container = (LinearLayout) findViewById(R.id.evaluate_container);

        loadParameters();
        bindListeners();
    }

    private void loadParameters() {
        Intent intent = getIntent();
        teamId = intent.getIntExtra("teamId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        title = intent.getStringExtra("title");
        reviewContent = intent.getStringExtra("reviewcontent");
        // Cuts the title at the first run of ",", "，", "/" or "!"; for example, "Tour A, 3 days"
        // becomes "Tour A". Because split is applied to the title, the "title" extra must be
        // present.
        Pattern p=Pattern.compile("[,，/!]+");
        title = p.split(title)[0];
        titleView.setText(title);
        reviewType = intent.getIntExtra("type", 0);
        // An unchecked cast: each map must have a "name" entry and, unless type is 1, a String
        // "value" entry. The list must also be present, because size is read next.
        List<Map<String, Object>> reviewParameters=(List<Map<String, Object>>) intent.getSerializableExtra("reviewparameter");
        if (reviewParameters.size()>0){
            // The existing review text is filled in only when at least one rating item exists.
            contentEdit.setText(reviewContent);
            for (int i = 0; i < reviewParameters.size(); i++) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);
                TextView textView = (TextView) linearLayout.findViewById(R.id.evaluate_item_text);
                textView.setText(reviewParameters.get(i).get("name").toString());
                itemNames.add(textView.getText().toString());
                RatingBar ratingBar = (RatingBar) linearLayout.findViewById(R.id.evaluate_item_rb);
                if (reviewType!=1)
                    ratingBar.setRating(Float.valueOf((String) reviewParameters.get(i).get("value")));
                // Only the first three bars are kept in fields. Rows after the third are still
                // shown but are not referenced.
                if (i==0)
                    rating1=ratingBar;
                else if (i==1)
                    rating2=ratingBar;
                else if (i==2)
                    rating3=ratingBar;
                this.container.addView(linearLayout);

            }
            // Type 3 hides submit, locks the text box and turns each bound bar into a display-only
            // indicator.
            if (reviewType==3){
                submitButton.setVisibility(View.GONE);
                contentEdit.setEnabled(false);
                if (rating1!=null)
                    rating1.setIsIndicator(true);
                if (rating2!=null)
                    rating2.setIsIndicator(true);
                if (rating3!=null)
                    rating3.setIsIndicator(true);

            }

        }
    }

    private void bindListeners() {
        submitButton.setOnClickListener(new EvaluateSubmitListener(this));
        findViewById(R.id.evaluate_back).setOnClickListener(new EvaluateCloseListener(this));
    }

    Handler handler = new EvaluateHandler(this);

}
