/*
 * Top node of the address JSON with its cities; a missing cityList reads as a new, unstored empty
 * list.
 */
package com.example.addresspicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities.
 */
public class ProvinceEntity extends CountyEntity {
    private List<CityEntity> cityList;

    public List<CityEntity> getCityList() {
        return cityList == null ? new ArrayList<CityEntity>() : cityList;
    }
}
