/*
 * Wraps a list of districts; Gson maps the field by its own name, "districts".
 */
package com.valnelio.retailakbase.data.model;

import java.util.ArrayList;

public class DistrictList {

    private ArrayList<District> districts;

    public ArrayList<District> getDistricts() {
        return districts;
    }


}
