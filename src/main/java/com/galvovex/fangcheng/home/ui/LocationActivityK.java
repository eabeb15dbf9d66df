package com.galvovex.fangcheng.home.ui;

/**
 * City switch page of the new location style (showCityPlace 1): the city list of
 * LocationSwitchActivity, which also takes cid as a string. gridsize is the span of the grid row
 * being laid out, 4 for a title row and 1 for a city.
 */
public class LocationActivityK extends LocationSwitchActivity {

    public int gridsize = 1;
}
