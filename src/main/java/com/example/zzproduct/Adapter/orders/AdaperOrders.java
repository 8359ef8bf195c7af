/*
 * Binds each order row of a list of mall orders (item type 1) and sales orders (item type 2), both
 * inflated from the same row layout. For each row, convert reads the order record from the
 * BaseEntity, shows its number, status text and the status-dependent left, right, print and share
 * buttons, then builds a nested ItemAdapterOrders for the order's products and installs it on the
 * row's inner RecyclerView. Product lists are laid out vertically under four lines and
 * horizontally from four on, and that choice also decides the item type handed to the nested
 * adapter. The bottom button bar is hidden once every button and badge in it is gone.
 */
package com.example.zzproduct.Adapter.orders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OrdersBean;
import com.example.zzproduct.data.bean.OrdersBean.DataBean.RecordsBean.ChildListBean;
import com.example.zzproduct.data.bean.OrdersBean.DataBean.RecordsBean.ProductListBean;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersDetailActivity;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer adapter whose BaseEntity item type selects the mall or sales branch in convert.
 */
public class AdaperOrders extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Replaced by a new nested adapter on every bind, so it only holds the adapter of the row
     * bound most recently; the item click listener is attached to that fresh instance before
     * convert returns.
     */
    private ItemAdapterOrders adapterOrders;

    /**
     * Both types map to adapter_orders, so the row views are identical and only convert's branches
     * differ; since rows are recycled, each branch has to set every view whose state depends on
     * the order.
     */
    public AdaperOrders(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_orders);  //商城
        addItemType(2, R.layout.adapter_orders);  //销售
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity entity) {
        // The record is cast without a check, so every entity given to this adapter must wrap an
        // OrdersBean.DataBean.RecordsBean; productList is the flat list used for orders that are
        // not parent orders.
        OrdersBean.DataBean.RecordsBean data = ((OrdersBean.DataBean.RecordsBean) entity.getData());
        List<ProductListBean> productList = ((OrdersBean.DataBean.RecordsBean) entity.getData()).getProductList();   //商品内容

        TextView tvOrdersStatus = helper.getView(R.id.tv_orders_status);     //订单状态
        TextView tvOrdersLeft = helper.getView(R.id.tv_orders_left);         //左边按钮
        TextView tvOrdersPay = helper.getView(R.id.tv_orders_pay);           //右边按钮
        TextView tvGroupBuyStatus = helper.getView(R.id.tv_group_buy_status);
        TextView tvOrdersGroup = helper.getView(R.id.tv_orders_group);      //拼团 分享二维码
        TextView tvOrdersPrimt = helper.getView(R.id.tv_orders_print);      //打印

        RelativeLayout rlOrders = helper.getView(R.id.rl_orders_boom);      //底部按钮容器
        RecyclerView rvAdapter = helper.getView(R.id.rv_adapter_orders);    //订单中的商品内容
        // The tag is set only once per view, so it keeps the params from inflation even after a
        // rebind replaced them; the cast back to ViewGroup.LayoutParams in the vertical branches
        // relies on this tag already being set.
        if (rvAdapter.getTag() == null) {
            rvAdapter.setTag(rvAdapter.getLayoutParams());
        }

        // Taps on these ids are reported through the outer adapter's item child click listener, so
        // the host decides what cancel, pay, share, print and whole-row taps do; this adapter only
        // labels and shows or hides them.
        helper.addOnClickListener(R.id.tv_orders_group);
        helper.addOnClickListener(R.id.tv_orders_left);
        helper.addOnClickListener(R.id.tv_orders_pay);
        helper.addOnClickListener(R.id.ll_orders_parent);
        helper.addOnClickListener(R.id.tv_orders_print);

        //分类
        switch (entity.getItemType()) {
            // Mall orders: the group-buy badge and the share button depend on groupType and the
            // purchase activity, and the status switch sets button labels without changing the
            // status text color.
            case 1: //商城
                helper.setText(R.id.tv_orders_id, "编号:" + data.getSn());

                if (data.getGroupType() == 2) { //团购订单标志
                    tvGroupBuyStatus.setVisibility(View.VISIBLE);
                } else {
                    tvGroupBuyStatus.setVisibility(View.GONE);
                }

                //拼团 分享二维码按钮：团购订单、待发货、社群结束时间不为空且showStatus不为2时显示
                if (data.getPurchaseActivityVO() != null) {
                    if (data.getPurchaseActivityVO().getEndTime() != null) { //社群结束时间是否为空
                        // All three conditions must hold together, e.g. groupType 2 with
                        // orderStatus 4 still hides the share button because the order is no
                        // longer in status 3.
                        if (data.getGroupType() == 2
                                && data.getOrderStatus() == 3
                                && data.getPurchaseActivityVO().getShowStatus() != 2) {
                            tvOrdersGroup.setVisibility(View.VISIBLE);
                        } else {
                            tvOrdersGroup.setVisibility(View.GONE);
                        }
                    } else {
                        tvOrdersGroup.setVisibility(View.GONE);
                    }
                } else {
                    tvOrdersGroup.setVisibility(View.GONE);
                }

                //根据订单状态显示UI
                switch (data.getOrderStatus()) {
                    // Each case sets both buttons' visibility and, when they are shown, their
                    // labels; statuses 4 and 5 show the same pair of actions.
                    case 1:  //待支付
                        tvOrdersStatus.setText("待支付");
                        tvOrdersLeft.setVisibility(View.VISIBLE);
                        tvOrdersLeft.setText("取消订单");
                        tvOrdersPay.setVisibility(View.VISIBLE);
                        tvOrdersPay.setText("支付");
                        break;
                    case 2:  //已取消
                        tvOrdersStatus.setText("已取消");
                        tvOrdersLeft.setVisibility(View.GONE);
                        tvOrdersPay.setVisibility(View.GONE);
                        break;
                    case 3: //待发货
                        tvOrdersStatus.setText("待发货");
                        tvOrdersLeft.setVisibility(View.GONE);
                        tvOrdersPay.setVisibility(View.GONE);
                        break;
                    case 4: //已发货
                        tvOrdersStatus.setText("已发货");
                        tvOrdersLeft.setVisibility(View.VISIBLE);
                        tvOrdersLeft.setText("查看配送");
                        tvOrdersPay.setVisibility(View.VISIBLE);
                        tvOrdersPay.setText("确认收货");
                        break;
                    case 5: //待收货
                        tvOrdersStatus.setText("待收货");
                        tvOrdersLeft.setVisibility(View.VISIBLE);
                        tvOrdersLeft.setText("查看配送");
                        tvOrdersPay.setVisibility(View.VISIBLE);
                        tvOrdersPay.setText("确认收货");
                        break;
                    case 6: //已完成
                        tvOrdersStatus.setText("已完成");
                        tvOrdersLeft.setVisibility(View.GONE);
                        tvOrdersPay.setVisibility(View.GONE);
                        break;

                }
                //设置商品列表
                if (data.isParentOrder()) { // 父订单
                    // Parent orders flatten all child orders' products into one nested list, and
                    // the layout choice counts product lines, not quantities: children with 2 and
                    // 1 products give sizeNumber 3 and a vertical list, children with 2 and 2 give
                    // 4 and a horizontal one.
                    RecyclerView recyclerView = rvAdapter;
                    int sizeNumber = 0;
                    for (int i = 0; i < data.getChildList().size(); i++) {
                        sizeNumber += data.getChildList().get(i).getProductList().size();
                    }
                    String itemStatus = "three";
                    if (sizeNumber < 4) {
                        recyclerView.setLayoutParams((ViewGroup.LayoutParams) recyclerView.getTag());
                        //设置3个子单
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        itemStatus = "three";
                    } else {
                        //设置4个子单
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置间距
                        layoutParams.setMargins(AppUtil.dp2Px(mContext, 5.5f), 0, AppUtil.dp2Px(mContext, 10.5f), 0);
                        // Layout params and margins are replaced here; the vertical branch
                        // restores the params the view was inflated with.
                        recyclerView.setLayoutParams(layoutParams);
                        // With MATCH_PARENT width and the side margins set above, four or more
                        // products become a single horizontally scrolling row.
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        itemStatus = "four";
                    }
                    //子菜单
                    List<BaseEntity> childData = new ArrayList<>();
                    // Every product of every child order becomes one nested entry, typed 3 for the
                    // vertical layout and 4 for the horizontal one, in child order and then
                    // product order.
                    for (int i = 0; i < data.getChildList().size(); i++) {
                        List<ChildListBean.ProductListBean> productList1 = data.getChildList().get(i).getProductList();
                        for (int j = 0; j < productList1.size(); j++) {
                            if (itemStatus.equals("three")) {
                                childData.add(new BaseEntity(3, productList1.get(j)));  //3个
                            } else if (itemStatus.equals("four")) {
                                childData.add(new BaseEntity(4, productList1.get(j)));  //四个
                            }
                        }
                    }
                    //适配器
                    adapterOrders = new ItemAdapterOrders(childData);
                    // The summary sums productNum across all children rather than counting lines,
                    // so two lines with quantities 2 and 3 read 共5件商品.
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("共");
                    int itemNumber = 0;
                    //统计个数
                    for (int i = 0; i < data.getChildList().size(); i++) {
                        for (int l = 0; l < data.getChildList().get(i).getProductList().size(); l++) {
                            itemNumber += data.getChildList().get(i).getProductList().get(l).getProductNum();
                        }
                    }
                    buffer.append(itemNumber).append("件商品");
                    helper.setText(R.id.tv_orders_unit, buffer.toString());
                } else {
                    RecyclerView recyclerView = rvAdapter; //商品列表
                    //设置适配器时局
                    String itemStatus = "one";
                    // Non-parent orders use the same four-line threshold on their own product
                    // list, but the layout is mapped to nested item types 1 and 2 through
                    // processData.
                    if (productList.size() < 4) {
                        recyclerView.setLayoutParams((ViewGroup.LayoutParams) recyclerView.getTag());
                        //设置3个子单
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        itemStatus = "one";   //类型——一列
                    } else {
                        //设置4个子单
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置间距
                        layoutParams.setMargins(AppUtil.dp2Px(mContext, 5.5f), 0, AppUtil.dp2Px(mContext, 10.5f), 0);
                        recyclerView.setLayoutParams(layoutParams);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        itemStatus = "two";  //四列
                    }
                    //数据填充
                    adapterOrders = new ItemAdapterOrders(processData(productList, itemStatus));   //数据和类型
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("共");
                    int itemNumber = 0;
                    // Quantities are summed here too, so a single line with productNum 3 still
                    // reads 共3件商品 while sizing the list as one line.
                    for (int i = 0; i < productList.size(); i++) {
                        itemNumber = itemNumber + productList.get(i).getProductNum();
                    }
                    buffer.append(itemNumber).append("件商品");
                    helper.setText(R.id.tv_orders_unit, buffer.toString());
                }
                // Runs after whichever branch built adapterOrders; nested scrolling is switched
                // off for the inner list so it is not scrolled separately inside the outer list.
                rvAdapter.setAdapter(adapterOrders);
                rvAdapter.setNestedScrollingEnabled(false);
                // The total is appended as getTotalMoney returns it, with no formatting.
                helper.setText(R.id.tv_total_money, "￥" + data.getTotalMoney()); //订单合计

                //条目点击事件
                adapterOrders.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Any product tap opens the mall order detail for the whole order; the
                        // tapped position is not used.
                        OrdersDetailActivity.start(mContext, data.getId());
                    }
                });
                break;
            // Sales orders never show the group badge or share button, always color the status
            // text (red_58 for open states, gray_99 for cancelled, completed and refunding) and
            // also set the print button per status.
            case 2:  //销售
                helper.setText(R.id.tv_orders_id, "编号:" + data.getSn());      //编号数据赋值
                tvGroupBuyStatus.setVisibility(View.GONE);
                tvOrdersGroup.setVisibility(View.GONE);

                //根据订单状态显示 改变UI
                switch (data.getOrderStatus()) {
                    case 1:      //待支付
                        tvOrdersStatus.setTextColor(mContext.getResources().getColor(R.color.red_58));
                        tvOrdersStatus.setText("待支付");
                        tvOrdersLeft.setVisibility(View.VISIBLE);
                        tvOrdersLeft.setText("取消订单");
                        tvOrdersPay.setVisibility(View.GONE);
                        tvOrdersPay.setText("支付");
                        tvOrdersPrimt.setVisibility(View.GONE);
                        break;
                    case 2:   //已取消
                        tvOrdersStatus.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                        tvOrdersStatus.setText("已取消");
                        tvOrdersLeft.setVisibility(View.GONE);
                        tvOrdersPay.setVisibility(View.GONE);
                        tvOrdersPrimt.setVisibility(View.GONE);
                        break;
                    case 3:  //待发货
                        tvOrdersStatus.setTextColor(mContext.getResources().getColor(R.color.red_58));
                        tvOrdersStatus.setText("待发货");
                        boolean canCancel = true;   //没有商品的发货状态为2时可取消
                        // One product with isDelivery 2 among three is enough to hide cancel,
                        // while the ship action and print stay visible either way.
                        for (int i = 0; i < data.getProductList().size(); i++) {
                            if (data.getProductList().get(i).getIsDelivery() == 2) {
                                canCancel = false;
                            }
                        }
                        if (canCancel) {
                            tvOrdersLeft.setVisibility(View.VISIBLE);
                        } else {
                            tvOrdersLeft.setVisibility(View.GONE);
                        }
                        tvOrdersLeft.setText("取消订单");
                        tvOrdersPay.setVisibility(View.VISIBLE);
                        tvOrdersPay.setText("商品发货");
                        tvOrdersPrimt.setVisibility(View.VISIBLE);
                        break;
                    case 4:   //已发货
                        tvOrdersStatus.setTextColor(mContext.getResources().getColor(R.color.red_58));
                        tvOrdersStatus.setText("已发货");
                        tvOrdersLeft.setVisibility(View.VISIBLE);
                        tvOrdersLeft.setText("查看配送");
                        tvOrdersPay.setVisibility(View.VISIBLE);
                        tvOrdersPay.setText("商品发货");
                        tvOrdersPrimt.setVisibility(View.VISIBLE);
                        break;
                    case 5:    //待收货
                        tvOrdersStatus.setTextColor(mContext.getResources().getColor(R.color.red_58));
                        tvOrdersStatus.setText("待收货");
                        tvOrdersLeft.setVisibility(View.VISIBLE);
                        tvOrdersLeft.setText("查看配送");
                        tvOrdersPay.setVisibility(View.GONE);
                        tvOrdersPay.setText("确认收货");
                        tvOrdersPrimt.setVisibility(View.GONE);
                        break;
                    case 6:      //已完成
                        tvOrdersStatus.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                        tvOrdersStatus.setText("已完成");
                        tvOrdersLeft.setVisibility(View.GONE);
                        tvOrdersPay.setVisibility(View.GONE);
                        tvOrdersPrimt.setVisibility(View.GONE);
                        break;
                    case 7:     //订单退款
                        tvOrdersStatus.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                        tvOrdersStatus.setText("退款中");
                        tvOrdersLeft.setVisibility(View.GONE);
                        tvOrdersPay.setVisibility(View.GONE);
                        tvOrdersPrimt.setVisibility(View.GONE);
                        break;
                }
                //设置商品列表
                if (data.isParentOrder()) { // 父订单
                    RecyclerView recyclerView = rvAdapter;  //得到滚动视图
                    // Same flattening, four-line threshold, item types 3 and 4 and quantity
                    // summary as the mall parent-order branch.
                    int sizeNumber = 0;
                    for (int i = 0; i < data.getChildList().size(); i++) {
                        sizeNumber += data.getChildList().get(i).getProductList().size();
                    }
                    String itemStatus = "three";
                    if (sizeNumber < 4) {
                        recyclerView.setLayoutParams((ViewGroup.LayoutParams) recyclerView.getTag());
                        //设置3个子单
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        itemStatus = "three";   // 3列
                    } else {
                        //设置4个子单
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置间距
                        layoutParams.setMargins(AppUtil.dp2Px(mContext, 5.5f), 0, AppUtil.dp2Px(mContext, 10.5f), 0);
                        recyclerView.setLayoutParams(layoutParams);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        itemStatus = "four"; //4列
                    }
                    //子菜单
                    List<BaseEntity> childData = new ArrayList<>();  //适配器数据
                    for (int i = 0; i < data.getChildList().size(); i++) {
                        List<ChildListBean.ProductListBean> productList1 = data.getChildList().get(i).getProductList();
                        for (int j = 0; j < productList1.size(); j++) {
                            if (itemStatus.equals("three")) {
                                childData.add(new BaseEntity(3, productList1.get(j)));
                            } else if (itemStatus.equals("four")) {
                                childData.add(new BaseEntity(4, productList1.get(j)));
                            }
                        }
                    }
                    //适配器
                    adapterOrders = new ItemAdapterOrders(childData);
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("共");
                    int itemNumber = 0;
                    for (int i = 0; i < data.getChildList().size(); i++) {   //子订单
                        for (int l = 0; l < data.getChildList().get(i).getProductList().size(); l++) {
                            itemNumber += data.getChildList().get(i).getProductList().get(l).getProductNum();
                        }
                    }
                    buffer.append(itemNumber).append("件商品");
                    helper.setText(R.id.tv_orders_unit, buffer.toString());
                } else {
                    RecyclerView recyclerView = rvAdapter;  //设置每个子单
                    //设置适配器时局
                    String itemStatus = "one"; //一列
                    if (productList.size() < 4) {
                        recyclerView.setLayoutParams((ViewGroup.LayoutParams) recyclerView.getTag());
                        //设置3个子单
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        itemStatus = "one";
                    } else {
                        //设置4个子单
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置间距
                        layoutParams.setMargins(AppUtil.dp2Px(mContext, 5.5f), 0, AppUtil.dp2Px(mContext, 10.5f), 0);
                        recyclerView.setLayoutParams(layoutParams);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        itemStatus = "two";
                    }
                    //数据填充
                    adapterOrders = new ItemAdapterOrders(processData(productList, itemStatus));
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("共");
                    int itemNumber = 0;
                    for (int i = 0; i < productList.size(); i++) {
                        itemNumber = itemNumber + productList.get(i).getProductNum();
                    }
                    buffer.append(itemNumber).append("件商品");
                    helper.setText(R.id.tv_orders_unit, buffer.toString());
                }
                rvAdapter.setAdapter(adapterOrders);
                rvAdapter.setNestedScrollingEnabled(false);
                helper.setText(R.id.tv_total_money, "￥" + data.getTotalMoney()); //订单合计数据赋值

                //条目点击监听
                adapterOrders.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Sales rows open the sales order detail instead, again for the whole
                        // order rather than the tapped product.
                        SalesOrdersDetailActivity.start(mContext, data.getId());
                    }
                });
                break;
        }


        //当需要隐藏的都是Gone的时候，隐藏整个布局
        if (tvOrdersPrimt.getVisibility() == View.GONE &&
                tvOrdersLeft.getVisibility() == View.GONE &&
                tvOrdersPay.getVisibility() == View.GONE &&
                tvOrdersGroup.getVisibility() == View.GONE &&
                tvGroupBuyStatus.getVisibility() == View.GONE) {
            // The bar is hidden only when all five views are GONE; for example a sales order in
            // status 6 hides left, pay and print, never shows the group views, and so collapses
            // the bar.
            rlOrders.setVisibility(View.GONE);
        } else {
            rlOrders.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wraps each product of a non-parent order in a BaseEntity whose type encodes the layout:
     * "one" gives type 1 for the vertical list, "two" gives type 2 for the horizontal one. data
     * must be a List of ProductListBean, and any other itemStatus returns null.
     */
    public List<BaseEntity> processData(Object data, String itemStatus) {//itemStatus 对应加载的布局类型
        List<BaseEntity> list;
        switch (itemStatus) {
            case "one":

                List<ProductListBean> productList = (List<ProductListBean>) data;
                list = new ArrayList<>();
                for (int i = 0; i < productList.size(); i++) {
                    list.add(new BaseEntity(1, productList.get(i)));
                }
                break;
            case "two":
                List<ProductListBean> productList1 = (List<ProductListBean>) data;
                list = new ArrayList<>();
                for (int i = 0; i < productList1.size(); i++) {
                    list.add(new BaseEntity(2, productList1.get(i)));      //加载的样式
                }
                break;
            default:
                list = null;
                break;
        }
        return list;
    }
}
