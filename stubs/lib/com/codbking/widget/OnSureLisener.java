package com.codbking.widget;

// Stand-in for the outside date picker library com.codbking.widget, written from this app's calls:
// told the chosen date when the sure button is tapped.

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
