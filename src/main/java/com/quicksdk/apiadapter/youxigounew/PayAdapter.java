/*
 * Turns a host payment request into a HuoUnionHelper order and relays the outcome to the QuickSDK
 * pay notifier. pay stores the order id and order info from the latest request. The result arrives
 * later through SdkAdapter's callbacks, which call paySuccessed or payFailed, and those read the
 * stored fields to name the order. Each notify method only logs when no pay notifier is
 * registered.
 */
package com.quicksdk.apiadapter.youxigounew;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.pay.Order;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

	private String tag = ActivityAdapter.tag;
	private OrderInfo orderInfo;
	private String orderID;

	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo,
			GameRoleInfo roleInfo) {
	}

	public String getCallbackURL() {
		StringBuilder sb = new StringBuilder();
		// Appends the channel type and product code as two path segments after the fixed callback
		// base.
		sb.append("http://callback.sdk.quicksdk.net").append("/callback/")
				.append(AppConfig.getInstance().getChannelType())
				.append("/").append(AppConfig.getInstance().getProductCode());

		return sb.toString();
	}

	public String getGoodsDes() {
		StringBuilder sb = new StringBuilder();

		// A count of 1 adds no prefix; a count of 3 with goods name Gem gives 3Gem.
		sb.append(
				orderInfo.getCount() == 1 ? "" : orderInfo.getCount()).append(
				orderInfo.getGoodsName());

		return sb.toString();
	}

	public String getOrderId() {
		// Falls back to the game's own order id when the stored order id is null or empty.
		return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
	}

	@Override
	public String getPayParams() {
		return null;
	}

	@Override
	public void pay(Activity activity, String orderID, String notifyURL,
			OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(tag, "pay");

		// Checked before the fields are overwritten, so the failure names the order stored by an
		// earlier call, or an empty id if there was none.
		if (orderInfo == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}

		this.orderID = orderID;
		this.orderInfo = orderInfo;

		try {
			CheckGameRoleInfo.setGameRoleInfo(roleInfo);
			Order order = new Order();
			order.setIsStandard(1);
			order.setCurrency("CNY");// 货币
			order.setCpOrderId(orderID);// 订单号
			order.setProductPrice((float) orderInfo.getAmount());
			order.setProductId(orderInfo.getGoodsID());// 商品id
			// Quantity is sent as 1 whatever orderInfo's count is, with the price taken from
			// getAmount.
			order.setProductCnt(1);// 商品数量
			order.setProductName(orderInfo.getGoodsName());// 商品名字
			order.setProductDesc(orderInfo.getGoodsDesc());// 商品描述
			order.setExt(orderInfo.getExtrasParams());

			HuoUnionHelper.getInstance().pay(order);
		} catch (Exception e) {
			// Any exception while building or submitting the order is reported and then turned
			// into a failure notice.
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	/**
	 * Unlike payFailed(String), this and the other notify methods read orderInfo directly, so they
	 * assume pay has already stored one.
	 */
	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
		}
	}

	public void payFailed(String error) {
		Log.e(tag, "pay failed: " + error);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
							error == null ? "" : error, "");
		}
	}

	public void payFailed(Throwable throwable) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), throwable.getMessage(),
							"");
		}
	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onSuccess(orderID, orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
		}
	}
}
