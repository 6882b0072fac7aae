/*
 * A province-and-city picker made of two wheel pickers inflated through data binding. At
 * construction it reads city.json from assets as GBK text, parses it into a CityList, and fills
 * the province wheel with each province's name and the city wheel with the first province's
 * cities. Whenever the province wheel settles on a position, the city wheel is refilled with that
 * province's cities. getResult reads the current position of both wheels and joins their strings.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.itheima.wheelpicker.WheelPicker;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.LayoutPickerCityBinding;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.network.bean.City;
import com.dalrera.quyin.network.bean.CityList;
import com.dalrera.quyin.network.bean.Province;

import java.util.ArrayList;

public class CityPicker extends RelativeLayout{

    private static final String TAG = "CityPicker";

    private LayoutPickerCityBinding binding;

    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<String> cityList;
    private String locationJson;
    private CityList allProvince;

    private Context mContext;

    public CityPicker(Context context) {
        super(context);
        mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_picker_city,
                CityPicker.this,true);

        setupView();
    }

    private void setupView(){
        // Decoded with the GBK charset, so the asset must be stored in that encoding for names to
        // read correctly.
        locationJson = FileUtil.getStringFromAssets( mContext, "city.json", "GBK" );
        allProvince = JsonUtil.fromJson(locationJson, CityList.class);
        // Order of provinceList matches getCitylist(), so a wheel position doubles as an index
        // into allProvince in refreshCity.
        for(Province item: allProvince.getCitylist()){
            provinceList.add(item.getP());
        }

        binding.wheelPickerProvince.setData(provinceList);
        // Assumes at least one province; with an empty list get(0) in refreshCity throws.
        binding.wheelPickerCity.setData(refreshCity(0));

        binding.wheelPickerProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                binding.wheelPickerProvince.setSelectedItemPosition(position);
            }
        });

        binding.wheelPickerProvince.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Called when a scroll comes to rest, not on every offset change, so the city list
                // is rebuilt once per selection.
                binding.wheelPickerCity.setData(refreshCity(position));
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds a fresh list of city names for the province at that index and also stores it in
     * cityList; position must be a valid index into getCitylist().
     */
    private ArrayList<String> refreshCity(int position){
        cityList = new ArrayList<>();
        for(City item: allProvince.getCitylist().get(position).getC()){
            cityList.add(item.getN());
        }
       return cityList;
    }

    public String getResult(){
        // Both wheels hold String data, so the casts succeed; with province "A" and city "B" the
        // result is "A  B", joined by two spaces.
        String province = (String) binding.wheelPickerProvince.getData().get(binding.wheelPickerProvince.getCurrentItemPosition());
        String city = (String) binding.wheelPickerCity.getData().get(binding.wheelPickerCity.getCurrentItemPosition());
        return province + "  "+city;
    }

}
