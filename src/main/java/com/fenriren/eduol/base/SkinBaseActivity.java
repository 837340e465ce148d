/*
 * Applies the skin theme before the activity is created, so every subclass is inflated with
 * SkinTheme. Focus changes are simply passed through to SkinCompatActivity.
 */
package com.fenriren.eduol.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenriren.eduol.R;

import skin.support.app.SkinCompatActivity;

/**
 * 换肤Activity基类,创建时应用换肤主题
 */
public class SkinBaseActivity extends SkinCompatActivity {
    private static final String TAG = "tag";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme must come before super.onCreate. Otherwise views created during creation would
        // use the manifest theme instead of SkinTheme.
        setTheme(R.style.SkinTheme);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
