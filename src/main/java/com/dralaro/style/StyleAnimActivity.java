package com.dralaro.style;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dralaro.smart_zhengwu.R;

/**
 * Base of the app's screens: sets the layout from layoutResID(), then findView() and init().
 * An Intent extra "animType" of 2 makes the screen slide up from the bottom and back down when it
 * closes; any other value keeps the system's transition.
 */
public abstract class StyleAnimActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;

    private int animType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animType = getIntent().getIntExtra("animType", 0);
        if (animType == 2) {
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
        }
        setContentView(layoutResID());
        mContext = this;
        findView();
        init();
    }

    @Override
    public void finish() {
        super.finish();
        if (animType == 2) {
            overridePendingTransition(R.anim.push_stay, R.anim.push_bottom_out);
        }
    }

    public abstract int layoutResID();

    public abstract void findView();

    public abstract void init();
}
