/*
 * City node of the address JSON with its counties; a missing countyList reads as a new, unstored
 * empty list.
 */
package com.example.addresspicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city with its counties.
 */
public class CityEntity extends CountyEntity {
    private List<CountyEntity> countyList;

    public List<CountyEntity> getCountyList() {
        return countyList == null ? new ArrayList<CountyEntity>() : countyList;
    }
}
