/*
 * Receives the province, city and county the user picked in the address picker, all in one call.
 */
package cn.eltetor;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;

public interface AddressSelectListener {

    void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county);
}
