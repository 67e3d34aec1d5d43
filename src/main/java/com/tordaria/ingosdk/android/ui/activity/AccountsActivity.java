/*
 * Accounts screen whose only behavior is an options menu: the add item opens AddAccountActivity
 * for a result under REQUEST_ADD_ACCOUNT, and other items go to the base handler. initOnCreate
 * sets no layout, so the base setContentView path that calls gatherViews and applyBranding is
 * never taken here.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renmenia.greendotmobilesdk.ResourceIdsSingle;
import com.renmenia.greendotmobilesdk.ViewIds;

public class AccountsActivity extends AbstractIngoActivity {
    public int REQUEST_ADD_ACCOUNT = 1234;

    @Override
    public void gatherViews() {
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ResourceIdsSingle.accountsMenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.addAccountMenuItem) {
            Intent intent = new Intent(this,
                    AddAccountActivity.class);
            startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyBranding() {
        super.applyBranding();
    }

}
