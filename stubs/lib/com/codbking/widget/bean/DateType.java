package com.codbking.widget.bean;

// Stand-in for the outside date picker library com.codbking.widget, written from this app's calls:
// the kind of date picked (year, month, day).

public enum DateType {
    TYPE_YMD
}
