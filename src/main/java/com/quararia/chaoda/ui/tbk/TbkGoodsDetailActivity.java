/*
 * Opens the goods-detail screen. startActivity puts the goods id in the "goodsId" extra, and
 * initView reads it back to create TbkGoodsDetailsFragment in the container under a white status
 * bar. The fragment is added only when there is no saved state, so a recreated activity keeps its
 * restored fragment instead of adding a second one.
 */
package com.quararia.chaoda.ui.tbk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;

import qiu.niorgai.StatusBarCompat;

public class TbkGoodsDetailActivity extends BaseActivity {

    public static void startActivity(Context context, String goodsId){
        Intent intent = new Intent(context,TbkGoodsDetailActivity.class);
        intent.putExtra("goodsId",goodsId);
        // Allows callers to pass a non-activity Context; without the flag Android rejects the
        // launch from such a Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tbk_goods_detail);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The "goodsId" key must match the one written in startActivity, or the fragment receives
        // null.
        fragmentTransaction.add(R.id.container, TbkGoodsDetailsFragment.newInstance(getIntent().getStringExtra("goodsId")));
        fragmentTransaction.commit();
    }
}
