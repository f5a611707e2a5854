package com.valbenex.yunlianshop.entity;

/**
 * Search history holder; the search screen keeps its history in preferences and reads no member.
 */
public class HistoryData {
}
