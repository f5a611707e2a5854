package com.valbenex.yunlianshop.widget.sortlist;

/**
 * Base of the entries that are sorted by letter. It holds no property of its own, so fastjson
 * fills the subclass's public fields (letter, areaName, ...).
 */
public class SortModel {
}
