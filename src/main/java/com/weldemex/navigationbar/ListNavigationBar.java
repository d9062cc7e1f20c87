/*
 * Shows the supplied navigation styles in a ListView dialog, with rows rendered by
 * NavigationAdapter. Tapping a row saves that row's position as NAVIGATION_TYPE, but only while
 * the STATE_OF_NAVIGATION preference is true; otherwise it shows a toast. In both cases the dialog
 * then closes itself.
 */
package com.weldemex.navigationbar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.weldemex.navigationbar.until.ConstantVariable;
import com.weldemex.navigationbar.until.DBSharePreference;
import com.weldemex.navigationbar.until.NavigationObject;

import java.util.ArrayList;

public class ListNavigationBar extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Only stores references here; the list is read later, when onCreate builds the view.
     */
    public ListNavigationBar(@NonNull Context context, ArrayList<NavigationObject> listNavi) {
        super(context);
        this.context = context;
        this.listNavigation = listNavi;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_navigation);
        initView();
    }

    ListView listViewNavigation;
    Context context;
    ArrayList<NavigationObject> listNavigation;

    /**
     * Must run after setContentView, because findViewById searches the dialog's content view.
     */
    void initView() {
        listViewNavigation = findViewById(R.id.listNavigation);
        NavigationAdapter adapter = new NavigationAdapter(context, listNavigation);
        listViewNavigation.setAdapter(adapter);
        listViewNavigation.setOnItemClickListener(this);

    }

    /**
     * The saved value is the zero-based position i, not the one-based number shown on the row.
     * Tapping the row labelled "3" stores 2.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        DBSharePreference dbSharePreference = new DBSharePreference(context);
        boolean state = dbSharePreference.getBoolItem(ConstantVariable.STATE_OF_NAVIGATION);
        if (state) {
            dbSharePreference.addIntItem(ConstantVariable.NAVIGATION_TYPE, i);
        } else {
            Toast.makeText(context, "Navigation Bar should be turn on", Toast.LENGTH_LONG).show();
        }
        // Uses the Dialog's default back handling to cancel the dialog, so it closes whether or
        // not the choice was saved.
        onBackPressed();

    }


}
