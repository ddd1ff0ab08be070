/*
 * Runs a form for adding or editing a shipping address, with province, city and district spinners
 * that cascade from a JSON asset. onCreate loads the asset first, so the province list and its
 * adapter exist before anything is selected. A nonzero "addressid" extra switches to edit mode. In
 * that mode the text fields are filled from extras, and the saved area is split into areaArray.
 * Selecting the saved province then calls loadCities, and loadCities calls loadDistricts, so one
 * chain restores all three levels. The spinner listener classes reach the same loaders through the
 * static showCities and showDistricts hooks. loadCities stores the chosen province's city JSON in
 * subJson, so it must run before loadDistricts.
 */
package com.belmerex.module.personal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zhijing.belmerex.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增地址页面
 */
@SuppressLint("HandlerLeak")
public class AddAddress extends Activity {
    /**
     * Stays 0 for a new address; a nonzero value read from the "addressid" extra puts onCreate
     * into edit mode.
     */
    int addressId = 0;

    EditText nameEdit, mobileEdit, addressEdit, zipcodeEdit;
    Spinner provinceSpinner, citySpinner, districtSpinner;
    CheckBox defaultCheck;
    private Button submitButton;

    String recipientName, mobileNumber, provinceName, cityName, districtName, addressDetail, zipCode;

    /**
     * loadDistricts unboxes provinceIndex to find the province object, so it must be set before
     * any district load runs.
     */
    Integer provinceIndex, cityIndex;
    /**
     * Read from the "def" extra in edit mode, and 0 when the extra is absent.
     */
    int isDefault = 0;

    JSONObject pendingJson;

    private List<String> provinceNames = new ArrayList<String>();
    private List<String> cityNames, districtNames;
    /**
     * The whole asset text, kept so that loadCities and loadDistricts can each re-parse the full
     * array by index.
     */
    private String citiesJson;
    /**
     * Holds the "area" extra split on "-", with index 0 for the province, 1 for the city and 2 for
     * the district; for example "P-C-D" gives ["P","C","D"]. It is set only in edit mode, and
     * while it is set, every city or district load reselects the saved entry.
     */
    private String[] areaArray;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> districtAdapter;
    Dialog dialog;
    /**
     * subJson holds the "sub" array text of the current province and is written by both loaders;
     * districtJson holds the chosen city's "sub" text.
     */
    private String subJson, districtJson;
     TextView txtDialog;

    /**
     * 供下拉框监听器调用
     */
    static void showCities(AddAddress activity, int position) {
        activity.loadCities(position);
    }

    static void showDistricts(AddAddress activity, int position) {
        activity.loadDistricts(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_add_address);

        nameEdit = (EditText) findViewById(R.id.addaddr_name);
        mobileEdit = (EditText) findViewById(R.id.addaddr_mobile);
        provinceSpinner = (Spinner) findViewById(R.id.addaddr_sheng);
        citySpinner = (Spinner) findViewById(R.id.addaddr_shi);
        districtSpinner = (Spinner) findViewById(R.id.addaddr_qu);
        addressEdit = (EditText) findViewById(R.id.addaddr_addr);
        zipcodeEdit = (EditText) findViewById(R.id.addaddr_zipcode);
        defaultCheck = (CheckBox) findViewById(R.id.addaddr_check);
        submitButton = (Button) findViewById(R.id.addaddr_btnadd);

        Intent intent = getIntent();
        addressId = intent.getIntExtra("addressid", 0);

        // Must come before the edit-mode block, because it fills provinceNames and builds
        // provinceAdapter, which that block uses.
        loadAreaData();

        if (addressId != 0) {
            nameEdit.setText(intent.getStringExtra("realname"));
            mobileEdit.setText(intent.getStringExtra("mobile"));
            addressEdit.setText(intent.getStringExtra("address"));
            zipcodeEdit.setText(intent.getStringExtra("zipcode"));
            // The "area" extra must contain three parts joined by "-", because the loaders read
            // indexes 1 and 2.
            areaArray = intent.getStringExtra("area").split("-");
            isDefault = intent.getIntExtra("def", 0);

            provinceSpinner.setAdapter(provinceAdapter);
            provinceSpinner.setSelection(provinceNames.indexOf(areaArray[0]), true);
            // Reads back the selection so that provinceIndex holds the position that loadDistricts
            // will later index with.
            provinceIndex = provinceSpinner.getSelectedItemPosition();
            loadCities(provinceIndex);
        }

        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "地址");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "地址");
    }

    private void loadAreaData() {
        citiesJson = readAssetFile("citys.json");
        parseProvinces(citiesJson);
        initSpinners();
    }

    private void initSpinners() {
        provinceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, provinceNames);
        provinceAdapter
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        provinceSpinner.setAdapter(provinceAdapter);

        // 省份选择下拉框
        provinceSpinner
                .setOnItemSelectedListener(new ProvinceSpinnerListener(this));

        // 市选择下拉框
        citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));

        // 区县选择下拉框
        districtSpinner
                .setOnItemSelectedListener(new DistrictSpinnerListener(this));
    }

    private void bindListeners() {
        findViewById(R.id.addaddr_back).setOnClickListener(
                new AddAddressCloseListener(this));
        defaultCheck.setOnCheckedChangeListener(new AddAddressCheckListener(this));
        submitButton.setOnClickListener(new AddAddressSaveListener(this));
    }

    Handler handler = new AddAddressHandler(this);


    /**
     * Joins the lines with no separator, so line breaks are dropped; that is harmless for JSON. If
     * an IOException occurs, it returns whatever text was read before the failure, possibly "",
     * and parseProvinces then leaves provinceNames empty.
     */
    private String readAssetFile(String assetFileName) {
        String resultString = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets()
                    .open(assetFileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                resultString += line;
            bufReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * 解析省份名称列表
     *
     * @param str 省市区JSON数组
     * @return 当前的市级JSON
     */
    private String parseProvinces(String str) {
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                provinceNames.add(jsonObj.getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return subJson;
    }



    /**
     * 加载市
     *
     * @param position 省份位置
     */
    private void loadCities(int position) {
        cityNames = new ArrayList<String>();
        try {
            JSONArray jsonArray = new JSONArray(citiesJson);
            JSONObject json = jsonArray.getJSONObject(position);
            // contains("type") is a substring test on the whole serialized object, not a key
            // check, so "type" appearing in any nested name or key also passes it.
            if (json.toString().contains("type") && json.getInt("type") == 1) {
                subJson = json.getString("sub");
                JSONArray subArray = new JSONArray(subJson);
                for (int i = 0; i < subArray.length(); i++) {
                    JSONObject jsonObj = subArray.getJSONObject(i);
                    cityNames.add(jsonObj.getString("name"));
                }
            } else {
                cityNames.add(provinceNames.get(position));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        cityAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cityNames);
        cityAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);

        // In edit mode, this selects the saved city and continues the cascade into districts.
        if (areaArray != null && areaArray.length != 0) {
            citySpinner.setSelection(cityNames.indexOf(areaArray[1]), true);
            cityIndex = citySpinner.getSelectedItemPosition();
            loadDistricts(cityIndex);
        }
    }

    /**
     * 加载区县
     *
     * @param position 市的位置
     */
    private void loadDistricts(int position) {
        districtNames = new ArrayList<String>();
        try {
            JSONArray jsonArray = new JSONArray(citiesJson);
            JSONObject json = jsonArray.getJSONObject(provinceIndex);
            if (json.toString().contains("type") && json.getInt("type") == 1) {
                JSONArray jsonArray2 = new JSONArray(subJson);
                JSONObject json2 = jsonArray2.getJSONObject(position);
                if (json2.toString().contains("sub")) {
                    districtJson = json2.getString("sub");
                    if (!districtJson.contains("[]")) {
                        JSONArray jsonArray3 = new JSONArray(districtJson);
                        for (int i = 0; i < jsonArray3.length(); i++) {
                            JSONObject jsonObj = jsonArray3.getJSONObject(i);
                            districtNames.add(jsonObj.getString("name"));
                        }
                    } else {
                        districtNames.add("请选择");
                    }
                } else {
                    districtNames.add("请选择");
                }

            } else {
                if (json.toString().contains("sub")) {
                    subJson = json.getString("sub");
                    JSONArray jsonArray2 = new JSONArray(subJson);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObj = jsonArray2.getJSONObject(i);
                        districtNames.add(jsonObj.getString("name"));
                    }
                } else {
                    districtNames.add("其他");
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        districtAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, districtNames);
        districtAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(districtAdapter);

        if (areaArray != null && areaArray.length != 0) {
            // Uses areaArray[2], so the split "area" value needs at least three parts here.
            districtSpinner.setSelection(districtNames.indexOf(areaArray[2]), true);
        }
    }


}
