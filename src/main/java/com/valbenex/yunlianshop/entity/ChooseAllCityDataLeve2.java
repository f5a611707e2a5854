/*
 * One city entry. Because it extends SortModel, it can be used anywhere the sortlist widget
 * expects a SortModel.
 */
package com.valbenex.yunlianshop.entity;

import com.valbenex.yunlianshop.widget.sortlist.SortModel;

public class ChooseAllCityDataLeve2 extends SortModel {

    /** key */
    public String letter;

    public String areaName;

    public String areaCode;

    public String id;

    public String fromChannel;

    public String seqno;

    public String pcode;
}
