/*
 * Dialog button listener whose click only dismisses the dialog, so the shop cart stays as it was.
 */
package com.example.zzproduct.ui.fragment;

import android.content.DialogInterface;

class FragmentShopCart$8 implements DialogInterface.OnClickListener {
        final FragmentShopCart shopCart;

    FragmentShopCart$8(FragmentShopCart shopCart) {
            this.shopCart = shopCart;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
