/*
 * Holds a category's numeric id and name, with Gson mapping the JSON keys "id" and "name" onto the
 * two public fields.
 */
package com.obdelia.grapebuy.bean;

import com.google.gson.annotations.SerializedName;

public class CategoryDetailEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public CategoryDetailEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
