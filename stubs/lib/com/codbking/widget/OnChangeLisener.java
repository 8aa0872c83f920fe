package com.codbking.widget;

// Stand-in for the outside date picker library com.codbking.widget, written from this app's calls:
// told the date each time a wheel turns.

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
