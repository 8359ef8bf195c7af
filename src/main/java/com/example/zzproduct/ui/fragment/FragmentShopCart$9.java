/*
 * Dialog button listener that calls into the shop cart fragment it holds and then closes the
 * dialog.
 */
package com.example.zzproduct.ui.fragment;

import android.content.DialogInterface;

// 清除失效商品
class FragmentShopCart$9 implements DialogInterface.OnClickListener {
        /**
         * Set once in the constructor and used on every click.
         */
        final FragmentShopCart shopCart;

    FragmentShopCart$9(FragmentShopCart shopCart) {
            this.shopCart = shopCart;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs before dismiss, so the fragment's clearing starts while the dialog is still
            // showing.
            shopCart.clearLoseShopcart();
            dialog.dismiss();
        }
    }
