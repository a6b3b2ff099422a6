/*
 * Static entry points that each send one named server action, such as "cart.addcart", and turn the
 * JSON reply into model objects handed to an APICallBack. Two delivery paths are used. Some
 * methods start a new Thread, call the inherited request() synchronously, report success or error,
 * and always call stop on that same background thread. The rest build a fresh APITaskManager and
 * register a TaskCallBack that parses in result() and forwards stopTask() and error(), then start
 * it with _execute or execute. Before _execute, each method writes YCO.UUID(context) and
 * AES.getRandomStr() into the param; methods started with execute leave those fields untouched.
 */
package com.telbetra.api;

import android.content.Context;
import android.util.Log;

import com.telbetra.eshop.YCO;
import com.telbetra.eshop.appmodel.LVillage;
import com.telbetra.eshop.appmodel.account.RegParam;
import com.telbetra.eshop.appmodel.account.RegReturn;
import com.telbetra.eshop.appmodel.accountinfo.AddressParam;
import com.telbetra.eshop.appmodel.accountinfo.AddressReturn;
import com.telbetra.eshop.appmodel.accountinfo.BuycartParam;
import com.telbetra.eshop.appmodel.accountinfo.BuycartReturn;
import com.telbetra.eshop.appmodel.accountinfo.GetUserMoneyParam;
import com.telbetra.eshop.appmodel.accountinfo.GetUserMoneyReturn;
import com.telbetra.eshop.appmodel.accountinfo.PictureDataUpParam;
import com.telbetra.eshop.appmodel.accountinfo.PictureDataUpReturn;
import com.telbetra.eshop.appmodel.accountinfo.SaveUserInfoParam;
import com.telbetra.eshop.appmodel.accountinfo.SaveUserInfoReturn;
import com.telbetra.eshop.appmodel.accountinfo.SnsActionParam;
import com.telbetra.eshop.appmodel.accountinfo.SnsActionReturn;
import com.telbetra.eshop.appmodel.collection.CancleColParam;
import com.telbetra.eshop.appmodel.collection.CancleColReturn;
import com.telbetra.eshop.appmodel.collection.CollectionParam;
import com.telbetra.eshop.appmodel.collection.CollectionReturn;
import com.telbetra.eshop.appmodel.goods.ClassifyParam;
import com.telbetra.eshop.appmodel.goods.ClassifyReturn;
import com.telbetra.eshop.appmodel.goods.ListParam;
import com.telbetra.eshop.appmodel.goods.ListReturn;
import com.telbetra.eshop.appmodel.html.GetHtmlParam;
import com.telbetra.eshop.appmodel.html.GetHtmlReturn;
import com.telbetra.eshop.appmodel.insert.GetOrderNoParam;
import com.telbetra.eshop.appmodel.insert.GetOrderNoReturn;
import com.telbetra.eshop.appmodel.location.CommentParam;
import com.telbetra.eshop.appmodel.location.CommentReturn;
import com.telbetra.eshop.appmodel.location.LoadCommentParam;
import com.telbetra.eshop.appmodel.location.LoadCommentReturn;
import com.telbetra.eshop.appmodel.location.PortDZParam;
import com.telbetra.eshop.appmodel.location.PortDZReturn;
import com.telbetra.eshop.appmodel.products.InfomoreParam;
import com.telbetra.eshop.appmodel.products.InfomoreReturn;
import com.telbetra.eshop.appmodel.publics.ConfigsParam;
import com.telbetra.eshop.appmodel.publics.ConfigsReturn;
import com.telbetra.eshop.appmodel.publics.CreatUuidParam;
import com.telbetra.eshop.appmodel.publics.CreatUuidReturn;
import com.telbetra.eshop.appmodel.publics.ExplosionParam;
import com.telbetra.eshop.appmodel.publics.ExplosionReturn;
import com.telbetra.eshop.appmodel.publics.GetvillageParam;
import com.telbetra.eshop.appmodel.service.ServiceParam;
import com.telbetra.eshop.appmodel.service.ServiceReturn;
import com.telbetra.eshop.appmodel.update.PayOrdersParam;
import com.telbetra.eshop.appmodel.update.PayOrdersReturn;
import com.telbetra.eshop.appmodel.yaoyiyao.GetMoneyReturn;
import com.telbetra.eshop.appmodel.yaoyiyao.TimesParam;
import com.telbetra.eshop.appmodel.yaoyiyao.TimesReturn;
import com.telbetra.eshop.model.PageData;
import com.telbetra.eshop.model.account.GetCodeParam;
import com.telbetra.eshop.model.account.GetCodeReturn;
import com.telbetra.eshop.model.account.RegisterParam;
import com.telbetra.eshop.model.account.RegisterReturn;
import com.telbetra.eshop.model.account.RepayPasswordParam;
import com.telbetra.eshop.model.account.RepayPasswordReturn;
import com.telbetra.eshop.model.account.WXLoginParam;
import com.telbetra.eshop.model.account.WXLoginReturn;
import com.telbetra.eshop.model.accountinfo.BindWXThirdParme;
import com.telbetra.eshop.model.accountinfo.BindWXThirdReturn;
import com.telbetra.eshop.model.accountinfo.GetBanlanceReturn;
import com.telbetra.eshop.model.accountinfo.GetFundsParam;
import com.telbetra.eshop.model.accountinfo.GetFundsReturn;
import com.telbetra.eshop.model.accountinfo.GetUserVoucherParam;
import com.telbetra.eshop.model.accountinfo.GetUserVoucherReturn;
import com.telbetra.eshop.model.accountinfo.OrderDetailParam;
import com.telbetra.eshop.model.accountinfo.OrderDetailReturn;
import com.telbetra.eshop.model.accountinfo.OrderListParam;
import com.telbetra.eshop.model.accountinfo.OrderListReturn;
import com.telbetra.eshop.model.accountinfo.UserCenterParam;
import com.telbetra.eshop.model.accountinfo.UserCenterReturn;
import com.telbetra.eshop.model.cart.AddCartParam;
import com.telbetra.eshop.model.cart.CartStatusReturn;
import com.telbetra.eshop.model.cart.GetListParam;
import com.telbetra.eshop.model.cart.GetListReturn;
import com.telbetra.eshop.model.cart.UnsetBuycartParam;
import com.telbetra.eshop.model.comment.GetCommentParam;
import com.telbetra.eshop.model.comment.GetCommentReturn;
import com.telbetra.eshop.model.deposit.CreateDepositOrderParam;
import com.telbetra.eshop.model.deposit.CreateDepositOrderReturn;
import com.telbetra.eshop.model.order.CancleOrderParam;
import com.telbetra.eshop.model.order.ConfirmBuyNowParam;
import com.telbetra.eshop.model.order.ConfirmBuyNowReturn;
import com.telbetra.eshop.model.order.ConfirmOrderParam;
import com.telbetra.eshop.model.order.ConfirmOrderReturn;
import com.telbetra.eshop.model.order.CreateOrderParam;
import com.telbetra.eshop.model.order.CreateOrderReturn;
import com.telbetra.eshop.model.order.ShouHuoParam;
import com.telbetra.eshop.model.order.ShouhuoReturn;
import com.telbetra.eshop.model.payment.TelbetraPayParam;
import com.telbetra.eshop.model.payment.TelbetraPayReturn;
import com.telbetra.eshop.model.payment.UnionPayParam;
import com.telbetra.eshop.model.payment.UnionPayReturn;
import com.telbetra.eshop.model.payment.WeixinPayParam;
import com.telbetra.eshop.model.payment.WeixinPayReturn;
import com.telbetra.eshop.model.port.PortDetailsParam;
import com.telbetra.eshop.model.port.PortDetailsRetrun;
import com.telbetra.eshop.model.port.PortlistParam;
import com.telbetra.eshop.model.port.PortlistReturn;
import com.telbetra.eshop.model.products.ExplosionOneReturn;
import com.telbetra.eshop.model.products.GetcollectReturn;
import com.telbetra.eshop.model.products.ListShowParam;
import com.telbetra.eshop.model.products.ListShowReturn;
import com.telbetra.eshop.model.publics.BrandsParam;
import com.telbetra.eshop.model.publics.BrandsReturn;
import com.telbetra.eshop.model.publics.GoodsDetailParam;
import com.telbetra.eshop.model.publics.GoodsDetailReturn;
import com.telbetra.eshop.model.publics.HomePageParam;
import com.telbetra.eshop.model.publics.HomePageReturn;
import com.telbetra.eshop.model.search.GetKeywordsParam;
import com.telbetra.eshop.model.search.GetKeywordsReturn;
import com.telbetra.eshop.model.search.GetMoreWordsParam;
import com.telbetra.eshop.model.search.GetMoreWordsReturn;
import com.telbetra.eshop.model.useraddress.AddresslistParam;
import com.telbetra.eshop.model.useraddress.AddresslistReturn;
import com.telbetra.eshop.model.useraddress.DeleteAddParam;
import com.telbetra.eshop.model.useraddress.DeleteAddReturn;
import com.telbetra.eshop.model.useraddress.DingWeiVillageParam;
import com.telbetra.eshop.model.useraddress.DingWeiVillageReturn;
import com.telbetra.eshop.model.useraddress.GetAreaParam;
import com.telbetra.eshop.model.useraddress.GetAreaReturn;
import com.telbetra.eshop.model.useraddress.GetVillageParam;
import com.telbetra.eshop.model.useraddress.GetVillageReturn;
import com.telbetra.eshop.model.useraddress.GetVillageRowParam;
import com.telbetra.eshop.model.useraddress.GetVillageRowReturn;
import com.telbetra.eshop.model.useraddress.SaveAddressReturn;
import com.telbetra.eshop.model.useraddress.SearchCityParam;
import com.telbetra.eshop.model.useraddress.SearchCityReturn;
import com.telbetra.eshop.model.yaoyiyao.GetYaoYiYaoTimesParam;
import com.telbetra.eshop.model.yaoyiyao.GetYaoYiYaoTimesReturn;
import com.telbetra.eshop.model.yaoyiyao.StartYaoYiYaoParam;
import com.telbetra.eshop.model.yaoyiyao.StartYaoYiYaoReturn;
import com.telbetra.eshop.sys.AES;
import com.telbetra.eshop.util.StrUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * APK本地数据接口
 */
public class LocalAPI extends AbsAPI {

	/**
	 * Log tag shared by the parameter dumps in publics_getvillage, deposit_createdepositorder,
	 * accountinfo_getusermoney and products_infomore, by the reply dumps in the Log.d calls, and
	 * by the parse-failure log in products_infomore.
	 */
	private static final String TAG = "LocalAPI";

	/**
	 * Runs "Publics.getvillage" on a new background thread and delivers the reply's "datalist"
	 * array as LVillage objects. success, error and stop are all invoked on that thread, so a
	 * callback that updates views has to move to the main thread itself.
	 */
	public static void publics_getvillage(final Context context,final GetvillageParam param,
			final APICallBack<List<LVillage>> callBack) {
		// The param text is logged before the thread starts, so the log holds what was sent even
		// when no reply ever arrives.
		Log.e(TAG, "参数 = " + param.toString());
		new Thread(new Runnable() {

			@Override
			public void run() {
				// request() is inherited and blocks this worker thread until it returns; it also
				// receives callBack. A null return skips parsing, and the only call this method
				// then makes is stop() below.
				JSONObject json = request(context, "Publics.getvillage",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						// getJSONArray throws a JSONException when "datalist" is missing or is not
						// an array, and Gson throws when an element does not fit LVillage; the
						// catch handles both. Example: {"datalist":[{...},{...}]} gives a list of
						// two villages, while {"datalist":{}} ends in error with the fixed parse
						// message.
						List<LVillage> list = gson.fromJson(json
								.getJSONArray("datalist").toString(),
								new TypeToken<List<LVillage>>() {
								}.getType());
						// The list goes to success even when it is empty: {"datalist":[]} delivers
						// zero villages, not an error.
						if (null != callBack) {
							callBack.success(list);
						}
					} catch (Exception e) {
						// The stack trace goes to standard error, and callBack receives only a
						// fixed message, not the exception text.
						e.printStackTrace();
						if (null != callBack) {
							callBack.error("gson解析出错");
						}
					}

				}
				// stop() runs after success or error and also after a null reply, so a caller can
				// clear its loading state on every path that reaches this line.
				if (null != callBack) {
					callBack.stop();
				}

			}

		}).start();
	}


	/**
	 * Creates a deposit order through "Deposit.createdepositorder" with an APITaskManager and
	 * parses the whole reply into a CreateDepositOrderReturn.
	 */
	public static void deposit_createdepositorder(final Context context,
			CreateDepositOrderParam param,
			final APICallBack<CreateDepositOrderReturn> callBack) {
		Log.e(TAG, "参数 = " + param.toString());
		APITaskManager task = new APITaskManager();
		// The callback object is registered before _execute below, because the task delivers its
		// outcome only through it.
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				// Only a non-empty reply is parsed; an empty one goes to the else branch and is
				// reported with a fixed message instead of success.
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						// new JSONObject throws a JSONException for text that is not a JSON
						// object, such as an array or an HTML page, and the catch turns it into
						// error(e.getMessage()). The parsed object is then printed back to a
						// string for Gson.
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						CreateDepositOrderReturn ret = gson.fromJson(
								obj.toString(),
								new TypeToken<CreateDepositOrderReturn>() {
								}.getType());

						// When ret is null, this reply produces neither success nor error.
						if (null != ret) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						// e.getMessage() can be null for some exceptions, so callBack.error may
						// receive null here.
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			// The task's stop signal is forwarded as callBack.stop(). Whether it comes before or
			// after result() is decided by APITaskManager, not here.
			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			// Failures detected by APITaskManager itself arrive here with its own message and are
			// passed on unchanged.
			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// The device code and a fresh random string are written into param before param.toString()
		// is taken in the _execute call. The text sent is built at that moment, so later changes
		// to param would not reach it.
		param.setMobilecode(YCO.UUID(context));
		param.setRandom(AES.getRandomStr());
		task._execute(context, "Deposit.createdepositorder", param.toString());
	}
	/**
	 * This method is sent with execute rather than _execute, and mobilecode and random are not
	 * set. Like the other task-based methods, it gets stop through stopTask().
	 */
	@Deprecated
	public static void accountinfo_getusermoney(final Context context,
			GetUserMoneyParam param,
			final APICallBack<GetUserMoneyReturn> callBack) {
		Log.e(TAG, "参数 = " + param.toString());
		APITaskManager taskManager = new APITaskManager();
		taskManager.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String result) {
				// A null result is dropped with no call at all. An empty string is not dropped: it
				// fails in the JSONObject constructor and reaches error with the fixed parse
				// message.
				if (null != result) {
					JSONObject obj;
					try {
						// Parsing to JSONObject first rejects non-object replies before Gson sees
						// them; the text is then re-serialized for Gson.
						obj = new JSONObject(result);
						Gson gson = new Gson();
						GetUserMoneyReturn ret = gson.fromJson(obj.toString(),
								new TypeToken<GetUserMoneyReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {

				if (null != callBack) {
					callBack.error(msg);
				}
			}

		});
		taskManager.execute(context, "Accountinfo.getusermoney",
				param.toString());
	}
	
	
	/**
	 * Fetches "Products.infomore" on its own background thread and maps the reply's "datalist"
	 * array to InfomoreReturn items, calling success, error and stop on that thread.
	 */
	public static void products_infomore(final Context context,final InfomoreParam param,
			final APICallBack<List<InfomoreReturn>> callBack) {
		Log.e(TAG, "参数 = " + param.toString());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null from request() skips the parse block, so stop() is the only callback call
				// this method makes for that reply.
				JSONObject json = request(context, "Products.infomore",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						List<InfomoreReturn> list = gson.fromJson(json
								.getJSONArray("datalist").toString(),
								new TypeToken<List<InfomoreReturn>>() {
								}.getType());
						if (null != callBack) {
							callBack.success(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (null != callBack) {
							// On a parse failure the whole reply is logged before the fixed
							// message goes to error, so the mismatching field can be found in the
							// log.
							Log.e(TAG, "gson解析出错 " + json);
							callBack.error("gson解析出错");
						}
					}

				}
				if (null != callBack) {
					callBack.stop();
				}
			}
		}).start();
	}

	
	

	/**
	 * 节点列表
	 * 
	 * @param context
	 * @param param
	 * @param callBack
	 */
	public static void port_portlist(final Context context,
			PortlistParam param, final APICallBack<List<PortlistReturn>> callBack) {
		// This calls the "Location.blist" endpoint with execute and does not set mobilecode or
		// random. A null result gets nothing but stop.
		APITaskManager taskManager = new APITaskManager();
		// The reply's "datalist" array becomes the PortlistReturn list, and a reply without that
		// array ends in error with the fixed parse message. Example: {"datalist":[{...}]} gives a
		// one-element list.
		taskManager.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String result) {
				if (null != result) {
					JSONObject obj;
					try {
						// Text that is not a JSON object throws here and is reported with the same
						// fixed parse message as a Gson mismatch, so the two cases cannot be told
						// apart from the message.
						obj = new JSONObject(result);
						Gson gson = new Gson();
						List<PortlistReturn> portlist = gson.fromJson(obj
								.getJSONArray("datalist").toString(),
								new TypeToken<List<PortlistReturn>>() {
								}.getType());
						if (callBack != null) {
							callBack.success(portlist);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {

				if (null != callBack) {
					callBack.error(msg);
				}
			}

		});
		taskManager.execute(context, "Location.blist",
				param.toString());

	}
	
	
	/**
	 * 节点点赞
	 * @param context
	 * @param param
	 * @param callBack
	 */
	public static void location_portdianzan(final Context context,
			final PortDZParam param,
			final APICallBack<PortDZReturn> callBack) {
		// Sends "Location.portdianzan" on a new background thread and maps the whole reply object,
		// not a sub-array, onto PortDZReturn.
		new Thread(new Runnable() {

			@Override
			public void run() {

				// The same callBack is passed into request() and also used below for success,
				// error and stop.
				JSONObject json = request(context,
						"Location.portdianzan", param.toString(),
						callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						// json.toString() re-serializes the parsed reply so Gson can fill every
						// matching top-level field of PortDZReturn; fields absent from the reply
						// keep the values the default constructor gives them.
						PortDZReturn ret = gson.fromJson(json.toString(),
								new TypeToken<PortDZReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				// stop() follows the result on every path through run() that gets this far,
				// including a null reply.
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}


	// 获取Uuid
	public static void publics_creatuuid(final Context context,
			final CreatUuidParam param,
			final APICallBack<CreatUuidReturn> callBack) {
		// Requests "Publics.creatuuid" on a background thread; the reply object is read whole into
		// CreatUuidReturn and passed to success, then stop follows.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(context, "Publics.creatuuid",
						param.toString(), callBack);
				// A null json skips parsing, so the only call this method makes is then stop().
				if (json != null) {
					try {
						Gson gson = new Gson();
						CreatUuidReturn ret = gson.fromJson(json.toString(),
								new TypeToken<CreatUuidReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}
	
	// 地址列表
	public static void accountinfo_address(final Context context,
			final AddressParam param,
			final APICallBack<List<AddressReturn>> callBack) {
		// Loads "Accountinfo.address" on a background thread and returns its "datalist" entries as
		// AddressReturn objects. An empty array gives success with an empty list rather than an
		// error.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(context, "Accountinfo.address",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						// A reply whose "datalist" is an object or is absent throws in
						// getJSONArray and is reported with the fixed parse message.
						List<AddressReturn> ret = gson.fromJson(json
								.getJSONArray("datalist").toString(),
								new TypeToken<List<AddressReturn>>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}

	
	/**
	 * 微信支付
	 * @param context
	 * @param param
	 * @param callBack
	 */
	public static void payment_weixinpay(final Context context,
			WeixinPayParam param,
			final APICallBack<WeixinPayReturn> callBack) {
		// Asks "Payment.weixinpay" for payment parameters and hands them over as a flat string map
		// wrapped in a WeixinPayReturn, not as a typed model.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				// An empty reply skips parsing and is reported through this callback's own error()
				// in the else branch.
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						// Each top-level value is read as a String, and numbers and booleans
						// arrive as their text. Example: {"a":"x","b":2} gives a→"x" and b→"2". A
						// nested object or array makes Gson throw, and that reaches error with the
						// exception message.
						HashMap<String, String> ret = gson.fromJson(
								obj.toString(),
								new TypeToken<HashMap<String, String>>() {
								}.getType());

						Log.d(TAG, obj.toString());
						if (null != callBack) {
							// The wrapper is built only when there is a callback to receive it;
							// the map is stored in it as the weixin parameters.
							WeixinPayReturn weixin = new WeixinPayReturn();
							weixin.setWeixinParam(ret);
							callBack.success(weixin);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					// Calling this object's error() rather than callBack.error sends the
					// empty-reply message through the same null check as errors from the task.
					error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// The device code and a new random string must be in place before param.toString() is
		// evaluated on the next line, because that string is what gets sent.
		param.setMobilecode(YCO.UUID(context));
		param.setRandom(AES.getRandomStr());
		task._execute(context, "Payment.weixinpay", param.toString());
	}
	/**
	 * 获取订单号
	 * @param context
	 * @param param
	 * @param callBack
	 */
	public static void insert_getorderno(final Context context,
			final GetOrderNoParam param,
			final APICallBack<GetOrderNoReturn> callBack) {
		// Gets an order number from "Insert.getorderno" on a background thread and maps the whole
		// reply object to GetOrderNoReturn.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(context, "Insert.getorderno",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						GetOrderNoReturn ret = gson.fromJson(json.toString(),
								new TypeToken<GetOrderNoReturn>() {
								}.getType());

						// The raw reply is logged only after parsing has succeeded. On a failed
						// parse only the stack trace is printed, and error gets the fixed message.
						Log.d(TAG, json.toString());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				// stop() is called last on this background thread, also when request() returned
				// null.
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}

	
	
	
	// 首页标签
	public static void publics_explosion(final Context context,
			final ExplosionParam param,
			final APICallBack<ExplosionReturn> callBack) {
		// Fetches "Publics.explosion" on a new thread. The reply object maps whole onto
		// ExplosionReturn, and the raw JSON goes to the debug log before success.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(context, "Publics.explosion",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						ExplosionReturn ret = gson.fromJson(json.toString(),
								new TypeToken<ExplosionReturn>() {
								}.getType());
						Log.d(TAG, json.toString());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				// stop() comes after success or error, so a caller sees its result before the end
				// signal.
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}
	
	
	// 购物车列表
	public static void accountinfo_buycart(final Context context,
			final BuycartParam param,
			final APICallBack<List<BuycartReturn>> callBack) {
		// Loads "Accountinfo.buycart" on a new thread and returns its "datalist" array as
		// BuycartReturn items. This path sets no device code or random string on param, unlike the
		// cart_* methods further down, which use APITaskManager.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(context, "Accountinfo.buycart",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						List<BuycartReturn> ret = gson.fromJson(json
								.getJSONArray("datalist").toString(),
								new TypeToken<List<BuycartReturn>>() {
								}.getType());
						// The reply is logged only on the success path, after Gson has built the
						// list.
						Log.d(TAG, json.toString());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}
	
	
	/**
	 * 粉丝、关注、店铺、商品收藏
	 * @param context
	 * @param param
	 * @param callBack
	 */
	public static void accountinfo_snsaction(final Context context,final SnsActionParam param,
			final APICallBack<SnsActionReturn> callBack) {
		// Posts "Accountinfo.snsaction" on a background thread and maps the reply to
		// SnsActionReturn. cancel_col sends the same action but parses the reply into
		// CancleColReturn.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = request(context, "Accountinfo.snsaction",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						// The whole reply object is mapped; reply fields that SnsActionReturn does
						// not declare are ignored by Gson.
						SnsActionReturn ret = gson.fromJson(json.toString(), new TypeToken<SnsActionReturn>() {
							}.getType());
						Log.d(TAG, json.toString());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}
		}).start();
	}

	

	/**
	 * Loads comments through "Location.loadcomment" on a background thread. Unlike the other list
	 * calls here, the entries are read from the "data" key, not "datalist", so a reply that
	 * carries only "datalist" ends in error.
	 */
	public static void load_comment(final Context ctxt,
			final LoadCommentParam param,
			final APICallBack<List<LoadCommentReturn>> callBack) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(ctxt, "Location.loadcomment",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						// Example: {"data":[{...},{...},{...}]} gives three LoadCommentReturn
						// items, and {"data":[]} gives an empty list to success.
						List<LoadCommentReturn> ret = gson.fromJson(json
								.getJSONArray("data").toString(),
								new TypeToken<List<LoadCommentReturn>>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}
	
	// 节点评论
	public static void location_comment(final Context ctxt,
			final CommentParam param, final APICallBack<CommentReturn> callBack) {
		// Sends "Location.comment" on a background thread and maps the whole reply to the imported
		// CommentReturn from appmodel.location, not the model.comment type that comment_comment
		// returns.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(ctxt,
						"Location.comment", param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						CommentReturn ret = gson.fromJson(json.toString(),
								new TypeToken<CommentReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							// A parse failure here is reported with the shorter fixed message, not
							// the one most other thread-based methods use; keep this in mind if
							// callers compare error text.
							callBack.error("解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}
	
	
	
	/**
	 * 节点配置信息
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void publics_configs(final Context ctxt,final ConfigsParam param,
			final APICallBack<ConfigsReturn> callBack) {
		// Reads configuration from "Publics.configs" through APITaskManager after writing the
		// device code and random string into param.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				// An empty reply bypasses Gson entirely and goes to callBack.error with the fixed
				// empty-result message.
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						// The reply string goes straight to Gson with no JSONObject step, so an
						// array or plain-text reply fails inside Gson and reaches error with
						// Gson's own message.
						ConfigsReturn ret = gson.fromJson(jsonStr.toString(),
								new TypeToken<ConfigsReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// These two setters must run before the _execute call below, where param.toString() fixes
		// the text that is sent.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Publics.configs", param.toString());
	}
	
	public static void load_service(final Context ctxt,
			final ServiceParam param,
			final APICallBack<List<ServiceReturn>> callBack) {
		// Fetches "Accountinfo.service" on a new thread and delivers the "datalist" array as
		// ServiceReturn objects; success, error and stop all run on that background thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(ctxt, "Accountinfo.service",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						// A missing or non-array "datalist" throws in getJSONArray, and the catch
						// reports it with the fixed parse message.
						List<ServiceReturn> ret = gson.fromJson(json
								.getJSONArray("datalist").toString(),
								new TypeToken<List<ServiceReturn>>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}
	
	/**
	 * 当天摇一摇次数
	 * @param ctxt
	 * @param callBack
	 */
	@Deprecated
	public static void yaoyiyao_times(final Context ctxt,final TimesParam param,
			final APICallBack<TimesReturn> callBack) {
		// Calls "Yaoyiyao.times" on a background thread and maps the whole reply to TimesReturn.
		// yaoyiyao_getmoney takes the same TimesParam type and differs only in the action name and
		// the result type.
		new Thread(new Runnable() {

			@Override
			public void run() {

				// The blocking request runs inside run(), off the caller's thread; a null result
				// skips parsing.
				JSONObject json = request(ctxt, "Yaoyiyao.times",

				param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						TimesReturn ret = gson.fromJson(json.toString(),
								new TypeToken<TimesReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}

	/**
	 * 获取红包金额
	 * @param ctxt
	 * @param callBack
	 */
	@Deprecated
	public static void yaoyiyao_getmoney(final Context ctxt,final TimesParam param,
			final APICallBack<GetMoneyReturn> callBack) {
		// Calls "Yaoyiyao.getmoney" on a background thread, maps the whole reply to GetMoneyReturn
		// and ends with stop.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(ctxt, "Yaoyiyao.getmoney",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						GetMoneyReturn ret = gson.fromJson(json.toString(),
								new TypeToken<GetMoneyReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				// stop() is reached after both success and error, and after a null reply.
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}

	
	
	
	/**
	 * Requests "Html.gethtml" through APITaskManager and reads the reply text directly into
	 * GetHtmlReturn with Gson.
	 */
	public static void html_gethtml(final Context ctxt,final GetHtmlParam param,
			final APICallBack<GetHtmlReturn> callBack) {
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						// Without a JSONObject step, any text that Gson can read as an object is
						// accepted, and fields missing from it stay at their defaults.
						GetHtmlReturn ret = gson.fromJson(jsonStr.toString(),
								new TypeToken<GetHtmlReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// Device code and random string are written into param just before it is turned into the
		// request text on the next line.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Html.gethtml", param.toString());
	}
	
	
	/**
	 * 微信登陆
	 */
	public static void account_wxlogin(final Context ctxt,final WXLoginParam param,
			final APICallBack<WXLoginReturn> callBack) {
		// Sends the login action "Account.wxlogin" through APITaskManager after writing the device
		// code and random string into param; the reply text maps directly onto WXLoginReturn.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						// Gson leaves absent fields at their defaults, so a reply lacking the
						// expected login fields still reaches success with those fields unset.
						// Callers have to check the content, not only that success was called.
						WXLoginReturn ret = gson.fromJson(jsonStr.toString(),
								new TypeToken<WXLoginReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// The random string comes from a new AES.getRandomStr() call on every login request, and
		// the device code from YCO.UUID for this context.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Account.wxlogin", param.toString());
	}
	
	
	/**
	 * 微信第三方注册时候绑定
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void accountinfo_bindwxthird(final Context ctxt,final BindWXThirdParme param,
			final APICallBack<BindWXThirdReturn> callBack) {
		// Follows the same flow as account_wxlogin: write device code and random string into
		// param, run _execute with "Accountinfo.bindwxthird", and parse the raw reply into
		// BindWXThirdReturn.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						// Parse failures, including replies that are not JSON objects, reach
						// callBack.error with the exception message.
						BindWXThirdReturn ret = gson.fromJson(jsonStr.toString(),
								new TypeToken<BindWXThirdReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt,
				"Accountinfo.bindwxthird", param.toString());
	}
	
	
	
	
	/**
	 * Registers through "Account.reg" with execute. param is sent as given, without the device
	 * code and random string that account_register adds before sending "Account.register".
	 */
	public static void account_reg(Context ctxt,RegParam param,
			final APICallBack<RegReturn> callBack) {
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				// An empty reply goes to callBack.error with the fixed message; any other text is
				// handed straight to Gson.
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						RegReturn ret = gson.fromJson(jsonStr.toString(),
								new TypeToken<RegReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// The request text is param.toString() exactly as the caller left it.
		task.execute(ctxt, "Account.reg", param.toString());
	}

	
	
	// 我的收藏列表
	public static void load_Collection(final Context ctxt,final CollectionParam param,
			final APICallBack<List<CollectionReturn>> callBack) {
		// Loads "Accountinfo.collection" on a background thread and returns its "datalist" array
		// as CollectionReturn objects.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject json = request(ctxt, "Accountinfo.collection",
				param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						List<CollectionReturn> ret = gson.fromJson(json
								.getJSONArray("datalist").toString(),
								new TypeToken<List<CollectionReturn>>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error("gson解析错误");
						}
					}
				}
				// stop() always follows, so a list screen can end its refresh state even when the
				// reply was null or failed to parse.
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}

	/**
	 * Sends "Accountinfo.snsaction", the same action as accountinfo_snsaction, on a background
	 * thread but reads the reply into CancleColReturn. The two calls differ in what they send only
	 * through their param text.
	 */
	public static void cancel_col(final Context ctxt,final CancleColParam param,
			final APICallBack<CancleColReturn> callBack) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				JSONObject json = request(ctxt, "Accountinfo.snsaction",
						param.toString(), callBack);
				if (json != null) {
					try {
						Gson gson = new Gson();
						CancleColReturn ret = gson.fromJson(json.toString(),
								new TypeToken<CancleColReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							// A failure here is reported with the shorter fixed parse message.
							callBack.error("解析错误");
						}
					}
				}
				if (null != callBack) {
					callBack.stop();
				}
			}

		}).start();
	}
	
	

	// 保存用户信息
	public static void accountinfo_saveuserinfo(Context ctxt,SaveUserInfoParam param,
			final APICallBack<SaveUserInfoReturn> callBack) {
		// Saves profile data with "Accountinfo.saveuserinfo" through execute, so param goes out
		// without a device code or random string; the reply text is read straight into
		// SaveUserInfoReturn.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						// Gson receives the raw reply string, so an array reply throws here and is
						// reported with Gson's message.
						SaveUserInfoReturn ret = gson.fromJson(
								jsonStr.toString(),
								new TypeToken<SaveUserInfoReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// execute, not _execute, starts this task; APITaskManager decides how the two differ.
		task.execute(ctxt, "Accountinfo.saveuserinfo",
				param.toString());
	}

	// 上传头像
	public static void accountinfo_picturedataup(Context ctxt,PictureDataUpParam param,
			final APICallBack<PictureDataUpReturn> callBack) {
		// Uploads through "Accountinfo.picturedataup" with execute. The whole request body is
		// param.toString(), so any payload has to be part of the text
		// PictureDataUpParam.toString() returns.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						// The reply text is mapped directly to PictureDataUpReturn and passed to
						// success when a callback is present.
						PictureDataUpReturn ret = gson.fromJson(
								jsonStr.toString(),
								new TypeToken<PictureDataUpReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		task.execute(ctxt, "Accountinfo.picturedataup",
				param.toString());
	}

	
	/**
	 * 更新支付信息
	 * @param ctxt
	 */
	@Deprecated
	public static void update_payorders(Context ctxt,PayOrdersParam param,
			final APICallBack<PayOrdersReturn> callBack) {
		// Sends "Update.payorders" through execute without writing the device code or random
		// string into param, and reads the reply text straight into PayOrdersReturn.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				// An empty reply is reported with the fixed message; any non-empty text goes to
				// Gson unchecked.
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						Gson gson = new Gson();
						PayOrdersReturn ret = gson.fromJson(jsonStr.toString(),
								new TypeToken<PayOrdersReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		task.execute(ctxt, "Update.payorders", param.toString());
	}
	
	/**
	 * 注册
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void account_register(Context ctxt,RegisterParam param,
			final APICallBack<RegisterReturn> callBack) {
		// Registers through "Account.register". param gets the device code and random string and
		// is sent with _execute, and the reply must be a JSON object before Gson maps it to
		// RegisterReturn.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						// The JSONObject constructor rejects arrays and non-JSON text with a
						// JSONException, so only object replies reach Gson.
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						RegisterReturn ret = gson.fromJson(obj.toString(),
								new TypeToken<RegisterReturn>() {
								}.getType());
						if (callBack != null) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// These values are set only after the callback is registered and right before the request
		// text is built from param.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Account.register", param.toString());
	}

	/**
	 * 地址列表
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void useraddress_addresslist(Context ctxt,AddresslistParam param,
			final APICallBack<List<AddresslistReturn>> callBack) {
		// Lists addresses from "Useraddress.addresslist" through APITaskManager, reading the
		// reply's "datalist" array into AddresslistReturn objects.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {

			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						// {"datalist":[]} yields an empty list and still calls success. A reply
						// without a "datalist" key throws in getJSONArray and reaches error with
						// the JSONException message.
						List<AddresslistReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
							new TypeToken<List<AddresslistReturn>>() {
								}.getType());
						// Delivery depends on ret being non-null; for a parsed array Gson returns
						// a list, so this path normally reaches success.
						if (null != ret) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// The device code and random string go into param before it is turned into the request
		// text.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Useraddress.addresslist", param.toString());
	}

	/**
	 * 保存地址
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void useraddress_saveaddress(Context ctxt,AddresslistParam param,
			final APICallBack<SaveAddressReturn> callBack) {
		// Saves an address with "Useraddress.saveaddress" and takes an AddresslistParam as input.
		// useraddress_upaddress sends the same param type to "Useraddress.upaddress", so the
		// method chosen, not the param type, selects the action.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						// The whole reply object becomes a SaveAddressReturn, and success is
						// skipped only if Gson returns null.
						SaveAddressReturn ret = gson.fromJson(obj.toString(),
								new TypeToken<SaveAddressReturn>() {
								}.getType());
						if (null != ret) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// Write the device code and random string before building the request text on the next
		// line.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Useraddress.saveaddress", param.toString());
	}

	/**
	 * 修改保存地址
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void useraddress_upaddress(Context ctxt,AddresslistParam param,
			final APICallBack<SaveAddressReturn> callBack) {
		// Follows the same flow as useraddress_saveaddress with the action
		// "Useraddress.upaddress"; the reply is also parsed into SaveAddressReturn.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						SaveAddressReturn ret = gson.fromJson(obj.toString(),
								new TypeToken<SaveAddressReturn>() {
								}.getType());
						if (null != ret) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		// The request text is taken from param after these two fields are set.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Useraddress.upaddress", param.toString());
	}

	/**
	 * 商品分类
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void goods_classify(Context ctxt,ClassifyParam param,
			final APICallBack<List<ClassifyReturn>> callBack) {
		// Reads categories from "Publics.indexcategory" into a list of ClassifyReturn built from
		// the reply's "datalist" array.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						// A reply whose "datalist" is not an array throws here, and the
						// JSONException message goes to error.
						List<ClassifyReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
								new TypeToken<List<ClassifyReturn>>() {
								}.getType());
						if (null != callBack) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Publics.indexcategory", param.toString());
	}

	// 商品分类2
	public static void goods_classify2(Context ctxt,ListParam param,
			final APICallBack<List<ListReturn>> callBack) {
		// Sends the same action as goods_classify, "Publics.indexcategory", but with a ListParam,
		// and maps the "datalist" entries to ListReturn; the two methods differ only in the
		// request param and the result model.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						// Example: {"datalist":[{...},{...}]} gives two ListReturn items, and any
						// other top-level fields are ignored.
						List<ListReturn> ret = gson.fromJson(obj
								.getJSONArray("datalist").toString(),
								new TypeToken<List<ListReturn>>() {
								}.getType());
						if (null != callBack) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}

				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Publics.indexcategory", param.toString());
	}

	/**
	 * 获取验证码
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void account_getcode(Context ctxt,GetCodeParam param,
			final APICallBack<GetCodeReturn> callBack) {
		// Requests a code through "Account.getcode" and maps the reply object to GetCodeReturn.
		// success is called whenever parsing works, so any status the server puts in the reply has
		// to be read from GetCodeReturn's fields.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						GetCodeReturn ret = gson.fromJson(obj.toString(),
								new TypeToken<GetCodeReturn>() {
								}.getType());
						if (null != callBack) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}
				} else {
					callBack.error("返回结果为空");
				}
			}

			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}

			@Override
			public void error(String msg) {

				if (null != callBack) {
					callBack.error(msg);
				}
			}

		});
		// Each request gets its own random string because AES.getRandomStr() is called per
		// invocation.
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Account.getcode", param.toString());
	}

	
	/**
	 * 城市搜索
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void useraddress_searchcity(Context ctxt,SearchCityParam param,
			final APICallBack<List<SearchCityReturn>> callBack){
		// Searches cities with "Useraddress.searchcity"; the reply's "datalist" array becomes
		// SearchCityReturn entries.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						// A missing "datalist" key throws a JSONException here, and its message is
						// forwarded to error.
						List<SearchCityReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
								new TypeToken<List<SearchCityReturn>>() {}.getType());
						if (null != ret) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}
				} else {
					callBack.error("返回结果为空");
				}
			}
			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}
			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
		});
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Useraddress.searchcity", param.toString());
	}
	
	/**
	 * 区域
	 * @param ctxt
	 * @param param
	 * @param callBack
	 */
	public static void useraddress_getarea(Context ctxt, GetAreaParam param,
				final APICallBack<List<GetAreaReturn>> callBack){
		// Loads areas with "Useraddress.getarea" and maps "datalist" to GetAreaReturn items. Each
		// call makes its own task and callback object, so overlapping calls deliver their results
		// separately.
		APITaskManager task = new APITaskManager();
		task.setTaskCallBack(new APITaskManager.TaskCallBack() {
			@Override
			public void result(String jsonStr) {
				if (!StrUtil.null2Str(jsonStr).equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						Gson gson = new Gson();
						// An empty "datalist" array still produces a list and reaches success.
						List<GetAreaReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
								new TypeToken<List<GetAreaReturn>>() {}.getType());
						if (null != ret) {
							callBack.success(ret);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callBack != null) {
							callBack.error(e.getMessage());
						}
					}
				} else {
					callBack.error("返回结果为空");
				}
			}
			@Override
			public void stopTask() {
				if (null != callBack) {
					callBack.stop();
				}
			}
			@Override
			public void error(String msg) {
				if (null != callBack) {
					callBack.error(msg);
				}
			}
			
		});
		param.setMobilecode(YCO.UUID(ctxt));
		param.setRandom(AES.getRandomStr());
		task._execute(ctxt, "Useraddress.getarea", param.toString());
	}

	// 小区
	public static void useraddress_getvillage(Context ctxt,GetVillageParam param,
			final APICallBack<List<GetVillageReturn>> callBack) {
			// Loads villages with "Useraddress.getvillage" and produces GetVillageReturn items
			// from "datalist". publics_getvillage above uses a different action, a background
			// thread and the LVillage model.
			APITaskManager task = new APITaskManager();
			task.setTaskCallBack(new APITaskManager.TaskCallBack() {
				@Override
				public void result(String jsonStr) {
					if (!StrUtil.null2Str(jsonStr).equals("")) {
						try {
							JSONObject obj = new JSONObject(jsonStr);
							Gson gson = new Gson();
							// Gson builds GetVillageReturn elements because the TypeToken keeps
							// the list's element type; a plain List class would give generic maps
							// instead.
							List<GetVillageReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
									new TypeToken<List<GetVillageReturn>>() {}.getType());
							if (null != ret) {
								callBack.success(ret);
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (callBack != null) {
								callBack.error(e.getMessage());
							}
						}

					} else {
						callBack.error("返回结果为空");
					}
				}

				@Override
				public void stopTask() {
					if (null != callBack) {
						callBack.stop();
					}
				}

				@Override
				public void error(String msg) {
					if (null != callBack) {
						callBack.error(msg);
					}
				}
			});
			param.setMobilecode(YCO.UUID(ctxt));
			param.setRandom(AES.getRandomStr());
			task._execute(ctxt, "Useraddress.getvillage", param.toString());
		}

	// 定位小区
		public static void useraddress_dingweixiaoqu(Context ctxt,DingWeiVillageParam param,
				final APICallBack<List<DingWeiVillageReturn>> callBack) {
				// Sends "Useraddress.dingweixiaoqu" and maps the reply's "datalist" array to
				// DingWeiVillageReturn entries.
				APITaskManager task = new APITaskManager();
				task.setTaskCallBack(new APITaskManager.TaskCallBack() {
					@Override
					public void result(String jsonStr) {
						if (!StrUtil.null2Str(jsonStr).equals("")) {
							try {
								JSONObject obj = new JSONObject(jsonStr);
								Gson gson = new Gson();
								// Replies that are not JSON objects fail in the JSONObject
								// constructor before the array lookup, and both failures go to
								// error with the exception message.
								List<DingWeiVillageReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
										new TypeToken<List<DingWeiVillageReturn>>() {}.getType());
								if (null != ret) {
									callBack.success(ret);
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (callBack != null) {
									callBack.error(e.getMessage());
								}
							}
						} else {
							callBack.error("返回结果为空");
						}
					}

					@Override
					public void stopTask() {
						if (null != callBack) {
							callBack.stop();
						}
					}

					@Override
					public void error(String msg) {
						if (null != callBack) {
							callBack.error(msg);
						}
					}
				});
				param.setMobilecode(YCO.UUID(ctxt));
				param.setRandom(AES.getRandomStr());
				task._execute(ctxt, "Useraddress.dingweixiaoqu", param.toString());
			}
		
		//删除地址
				public static void useraddress_deleteadd(Context ctxt,
						final DeleteAddParam param, final APICallBack<DeleteAddReturn> callBack) {
					// Deletes an address through "Useraddress.deleteadd"; the whole reply becomes
					// a DeleteAddReturn, and nothing local is changed here.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if(!StrUtil.null2Str(jsonStr).equals("")){
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// success is reached only when Gson returns a non-null object
									// for the reply.
									DeleteAddReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<DeleteAddReturn>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Useraddress.deleteadd", param.toString());
				}

				/**
				 * 个人中心
				 * 
				 * @param ctxt
				 * @param callBack
				 */
				public static void accountinfo_usercenter(Context ctxt,
						final UserCenterParam param,
						final APICallBack<UserCenterReturn> callBack) {
					// Loads "Accountinfo.usercenter" and maps the whole reply object to
					// UserCenterReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									UserCenterReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<UserCenterReturn>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					// Device code and random string are written into param before the request text
					// is taken in the _execute call.
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Accountinfo.usercenter",
							param.toString());
				}

				/**
				 * 商品评论列表
				 * 
				 * @param ctxt
				 * @param param
				 * @param callBack
				 */
				public static void comment_getcomment(Context ctxt,
						final GetCommentParam param,
						final APICallBack<PageData<GetCommentReturn>> callBack) {
					// Fetches "Comment.getcomment" and maps the whole reply object into
					// PageData<GetCommentReturn>. The TypeToken keeps the generic argument, so
					// Gson builds GetCommentReturn items instead of generic maps.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// The whole object is mapped, not a single array, so which
									// reply fields land where depends on PageData's declared
									// fields.
									PageData<GetCommentReturn> ret = gson.fromJson(obj.toString(),
											new TypeToken<PageData<GetCommentReturn>>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Comment.getcomment",
							param.toString());
				}

				public static void products_search(Context ctxt,
						final ListShowParam param,
						final APICallBack<List<ListShowReturn>> callBack) {
					// Sends "Products.showlist" and returns the "datalist" array as ListShowReturn
					// items. search_keysearch and products_gettjlist take the same param type and
					// produce the same list type from other actions.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// Example: {"datalist":[{...}]} gives a one-item list to
									// success; a reply without "datalist" ends in error with the
									// JSONException message.
									List<ListShowReturn> ret = gson.fromJson(obj
											.getJSONArray("datalist").toString(),
											new TypeToken<List<ListShowReturn>>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Products.showlist", param.toString());
				}

				// 发表评论
				public static void comment_comment(Context ctxt,
						final com.telbetra.eshop.model.comment.CommentParam param,
						final APICallBack<com.telbetra.eshop.model.comment.CommentReturn> callBack) {
					// Posts a comment through "Comment.comment". Fully qualified names select the
					// model.comment CommentParam and CommentReturn, because the imported simple
					// names refer to the appmodel.location types used by location_comment.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// The reply maps to the model.comment CommentReturn; using the
									// imported simple name here would parse into the other class.
									com.telbetra.eshop.model.comment.CommentReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<com.telbetra.eshop.model.comment.CommentReturn>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Comment.comment", param.toString());
				}

				//  修改密码
				public static void account_repaypassword(Context ctxt,
						final RepayPasswordParam param,
						final APICallBack<RepayPasswordReturn> callBack) {
					// Sends "Account.repaypassword" and maps the reply object into
					// RepayPasswordReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									RepayPasswordReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<RepayPasswordReturn>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					// The request text is built from param only after these two fields are set.
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Account.repaypassword", param.toString());
				}
				
				// 验证是否设置支付密码
				public static void account_issetpaypassword(Context ctxt,
						final RepayPasswordParam param,
						final APICallBack<RepayPasswordReturn> callBack) {
					// Uses the same param and return types as account_repaypassword but sends
					// "Account.issetpaypassword", so the answer arrives in RepayPasswordReturn's
					// fields.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// Fields this action does not return stay at their defaults in
									// the shared RepayPasswordReturn type.
									RepayPasswordReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<RepayPasswordReturn>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Account.issetpaypassword", param.toString());
				}
				
				//  获取账号返余额
				public static void accountinfo_getfunds(Context ctxt,
						final GetFundsParam param,
						final APICallBack<GetFundsReturn> callBack) {
					// Fetches "Accountinfo.getfunds" into GetFundsReturn. accountinfo_getbanlance
					// takes the same GetFundsParam type but reads a "datalist" array from a
					// different action.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									GetFundsReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GetFundsReturn>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Accountinfo.getfunds", param.toString());
				}
				
				// 商品详情
				public static void publics_goodsdetail(Context ctxt,
						final GoodsDetailParam param,
						final APICallBack<GoodsDetailReturn> callBack) {
					// Sends "Products.detail" and maps the reply to GoodsDetailReturn;
					// products_collect parses its reply into the same type.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									GoodsDetailReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GoodsDetailReturn>() {
											}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Products.detail", param.toString());
				}
				
				// 购物清单的表列
				public static void cart_getlist(Context ctxt,
						final GetListParam param, final APICallBack<GetListReturn> callBack) {
					// Loads the cart through "cart.getlist", written in lower case like the other
					// cart actions, and maps the reply object to GetListReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									GetListReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GetListReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								// The empty-reply message goes through this callback's error(),
								// which checks callBack before forwarding.
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					// The action string is passed through unchanged, so its lower-case spelling is
					// sent as written.
					task._execute(ctxt, "cart.getlist", param.toString());
				}
				
				//添加到购物车
				public static void cart_addcart(Context ctxt,
						final AddCartParam param, final APICallBack<CartStatusReturn> callBack) {
					// Adds to the cart through "cart.addcart"; the reply becomes a
					// CartStatusReturn, the same type cart_unsetbuycart and cart_updatebuycart
					// return.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									CartStatusReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<CartStatusReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								// Empty replies go through this object's error() and so share its
								// null check.
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "cart.addcart", param.toString());
				}
				
				// 取消（删除）购物车里面的商品
				public static void cart_unsetbuycart(Context ctxt,
						final UnsetBuycartParam param, final APICallBack<CartStatusReturn> callBack) {
					// Removes cart items through "cart.unsetbuycart" with an UnsetBuycartParam and
					// returns a CartStatusReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// Parse failures, including non-object replies, go to error
									// with the exception message; success is called whenever a
									// callback is present.
									CartStatusReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<CartStatusReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "cart.unsetbuycart", param.toString());
				}
				
				// 更新购物车
				public static void cart_updatebuycart(Context ctxt,
						final AddCartParam param, final APICallBack<CartStatusReturn> callBack) {
					// Updates the cart through "cart.updatebuycart". It takes the same
					// AddCartParam as cart_addcart, so only the action name separates an update
					// from an add.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									CartStatusReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<CartStatusReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					// Device code and random string were set just above, before param.toString()
					// is evaluated here.
					task._execute(ctxt, "cart.updatebuycart", param.toString());
				}
				
				//订单支付
				public static void payment_unionpay(Context ctxt,
						final UnionPayParam param, final APICallBack<UnionPayReturn> callBack) {
					// Sends "Payment.unionPay" and maps the reply to UnionPayReturn. The action
					// string has mixed case and is passed through unchanged, so edit it exactly.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									UnionPayReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<UnionPayReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								// Empty replies go through this callback's error(), and so through
								// its null check.
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});

					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Payment.unionPay", param.toString());
				}
				
				// 获取购物总价
				public static void cart_getcartotal(Context ctxt,
						final GetListParam param, final APICallBack<GetListReturn> callBack) {
					// Gets the cart total through "cart.getcartotal", using the same GetListParam
					// and GetListReturn types as cart_getlist.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// Fields the total action does not return stay at their
									// defaults in the shared GetListReturn.
									GetListReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GetListReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});

					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "cart.getcartotal", param.toString());
				}
				
				
				/**
				 * 可用的优惠卷
				 * @param ctxt
				 * @param param
				 * @param callBack
				 */
				public static void accountinfo_getuservoucher(Context ctxt,
						final GetUserVoucherParam param, final APICallBack<GetUserVoucherReturn> callBack) {
					// Sends "Accountinfo.voucherlist" and maps the whole reply to
					// GetUserVoucherReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									GetUserVoucherReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GetUserVoucherReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});

					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					// The action name sent is "Accountinfo.voucherlist"; it does not follow the
					// method name.
					task._execute(ctxt, "Accountinfo.voucherlist", param.toString());
				}
				
				
				/**
				 * 节点详细
				 * @param ctxt
				 * @param param
				 * @param callBack
				 */
				public static void port_portdetails(Context ctxt,
						final PortDetailsParam param, final APICallBack<PortDetailsRetrun> callBack) {
					// Sends "Location.port_details" and parses the whole reply into
					// PortDetailsRetrun.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									PortDetailsRetrun ret = gson.fromJson(obj.toString(),
											new TypeToken<PortDetailsRetrun>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								// An empty reply goes through this object's error(), which
								// forwards only when callBack is set.
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});

					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Location.port_details", param.toString());
				}
				
				/**
				 * 关键字搜索
				 * @param ctxt
				 * @param param
				 * @param callBack
				 */
				public static void search_keysearch(Context ctxt,
						final ListShowParam param, final APICallBack<List<ListShowReturn>> callBack) {
					// Sends "Search.keysearch" and returns the "datalist" entries as
					// ListShowReturn items.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// A missing or non-array "datalist" throws, and the
									// JSONException message goes to error.
									List<ListShowReturn> ret = gson.fromJson(obj
											.getJSONArray("datalist").toString(),
											new TypeToken<List<ListShowReturn>>() {
											}.getType());

									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Search.keysearch", param.toString());
				}
				
				/**
				 * 商品页面关键字搜索
				 * @param ctxt
				 * @param param
				 * @param callBack
				 */
				public static void search_getkeywords(Context ctxt,
						final GetKeywordsParam param, final APICallBack<GetKeywordsReturn> callBack) {
					// Sends "Search.getkeywords" and maps the whole reply to GetKeywordsReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									GetKeywordsReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GetKeywordsReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Search.getkeywords", param.toString());
				}
				
				/**
				 * 查看更多关键词
				 * @param ctxt
				 * @param param
				 * @param callBack
				 */
				public static void search_getmorewords(Context ctxt,
						final GetMoreWordsParam param, final APICallBack<GetMoreWordsReturn> callBack) {
					// Sends "Search.getmorewords" and maps the reply object to GetMoreWordsReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									GetMoreWordsReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GetMoreWordsReturn>() {
											}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}

					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Search.getmorewords", param.toString());
				}
				
				// 推荐商品
				public static void products_gettjlist(Context ctxt,
						final ListShowParam param, final APICallBack<List<ListShowReturn>> callBack) {
					// Sends "Products.gettjlist" and reads "datalist" into ListShowReturn items,
					// the same model products_search and search_keysearch return.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// An empty array gives success with an empty list; a missing
									// key gives error.
									List<ListShowReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
											new TypeToken<List<ListShowReturn>>() {}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Products.gettjlist", param.toString());
				}

				// 是否收藏
				public static void products_collect(Context ctxt,
						final GoodsDetailParam param, final APICallBack<GoodsDetailReturn> callBack) {
					// Sends "Products.collect" with a GoodsDetailParam and maps the reply into
					// GoodsDetailReturn, so which fields get filled depends on what this action
					// returns, not on "Products.detail".
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									GoodsDetailReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<GoodsDetailReturn>() {}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Products.collect", param.toString());
				}
				
				
				// 品牌
				public static void publics_brands(Context ctxt,
						final BrandsParam param, final APICallBack<List<BrandsReturn>> callBack) {
					// Loads "Publics.brands" and turns the "datalist" array into BrandsReturn
					// items.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									// Example: {"datalist":[{...},{...},{...}]} gives three
									// brands; {"datalist":null} throws in getJSONArray and reaches
									// error.
									List<BrandsReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
											new TypeToken<List<BrandsReturn>>() {}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Publics.brands", param.toString());
				}

				// 创建订单（购物车）
				public static void order_createorder(Context ctxt,
						final CreateOrderParam param, final APICallBack<CreateOrderReturn> callBack) {
					// Creates an order through "Order.createorder" and maps the reply to
					// CreateOrderReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {
						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									CreateOrderReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<CreateOrderReturn>() {}.getType());
									if (null != ret) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}

							} else {
								callBack.error("返回结果为空");
							}
						}

						@Override
						public void stopTask() {
							if (null != callBack) {
								callBack.stop();
							}
						}

						@Override
						public void error(String msg) {
							if (null != callBack) {
								callBack.error(msg);
							}
						}
					});
					// Device code and random string are written into param before the order
					// request text is built.
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Order.createorder", param.toString());
				}
				
				// 商品页显示其他参数
				public static void products_explosionone(Context ctxt,
						final ListShowParam param, final APICallBack<ExplosionOneReturn> callBack) {
					// Sends "Products.explosionone" with a ListShowParam and maps the whole reply
					// to ExplosionOneReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									ExplosionOneReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<ExplosionOneReturn>() {}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
						} else {
							error("返回结果为空");
						}
					}

					@Override
					public void stopTask() {
						if (null != callBack) {
							callBack.stop();
						}
					}

					@Override
					public void error(String msg) {
						if (null != callBack) {
							callBack.error(msg);
						}
					}

				});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Products.explosionone", param.toString());
				}
				
				// 确认订单数据处理
				public static void order_confirmorder(Context ctxt,
						final ConfirmOrderParam param, final APICallBack<ConfirmOrderReturn> callBack) {
					// Sends "Order.confirmorder" and maps the reply object to ConfirmOrderReturn.
					APITaskManager task = new APITaskManager();
					task.setTaskCallBack(new APITaskManager.TaskCallBack() {

						@Override
						public void result(String jsonStr) {
							if (!StrUtil.null2Str(jsonStr).equals("")) {
								try {
									JSONObject obj = new JSONObject(jsonStr);
									Gson gson = new Gson();
									ConfirmOrderReturn ret = gson.fromJson(obj.toString(),
											new TypeToken<ConfirmOrderReturn>() {}.getType());
									if (null != callBack) {
										callBack.success(ret);
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (callBack != null) {
										callBack.error(e.getMessage());
									}
								}
						} else {
							// Empty replies go through this callback's error(), so the message
							// reaches callBack only when it is set.
							error("返回结果为空");
						}
					}

					@Override
					public void stopTask() {
						if (null != callBack) {
							callBack.stop();
						}
					}

					@Override
					public void error(String msg) {
						if (null != callBack) {
							callBack.error(msg);
						}
					}

				});
					param.setMobilecode(YCO.UUID(ctxt));
					param.setRandom(AES.getRandomStr());
					task._execute(ctxt, "Order.confirmorder", param.toString());
				}
				
				//关注商品
								public static void product_getcollect(Context ctxt,
										final ListShowParam param, final APICallBack<List<GetcollectReturn>> callBack) {
									// Sends "Products.getcollect" and maps the reply's "datalist"
									// array to GetcollectReturn items.
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack(){
										
										@Override
										public void result(String jsonStr) {
											if(!StrUtil.null2Str(jsonStr).equals("")){
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													// A reply without a "datalist" array throws, and the
													// exception message goes to error.
													List<GetcollectReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
															new TypeToken<List<GetcollectReturn>>() {}.getType());
													if(null != ret){
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if(callBack != null){
														callBack.error(e.getMessage());
													}
												}
											}else{
												callBack.error("返回结果为空");
											}
										}
										
										@Override
										public void stopTask() {
											if(null != callBack){
												callBack.stop();
											}
										}
										@Override
										public void error(String msg) {
											if(null != callBack){
												callBack.error(msg);
											}
										}
									});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									task._execute(ctxt, "Products.getcollect", param.toString());
								}

								//获取账号余额
								public static void accountinfo_getbanlance(Context ctxt,
										final GetFundsParam param, final APICallBack<List<GetBanlanceReturn>> callBack) {
									// Sends "Accountinfo.getbanlance" and reads its "datalist"
									// array as GetBanlanceReturn items, although the param type is
									// the GetFundsParam that accountinfo_getfunds also takes.
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack(){
										
										@Override
										public void result(String jsonStr) {
											if(!StrUtil.null2Str(jsonStr).equals("")){
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													List<GetBanlanceReturn> ret = gson.fromJson(obj.getJSONArray("datalist").toString(),
															new TypeToken<List<GetBanlanceReturn>>() {}.getType());
													if(null !=ret){
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if(callBack != null){
														callBack.error(e.getMessage());
													}
												}
											}else{
												callBack.error("返回结果为空");
											}
										}
										
										@Override
										public void stopTask() {
											if(null != callBack){
												callBack.stop();
											}
										}
										@Override
										public void error(String msg) {
											if(null != callBack){
												callBack.error(msg);
											}
										}
									});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									task._execute(ctxt, "Accountinfo.getbanlance", param.toString());
								}
								
								//所有订单列表
								public static void accountinfo_orderlist(Context ctxt,
										final OrderListParam param, final APICallBack<PageData<OrderListReturn>> callBack) {
									// Sends "Accountinfo.orderlist" and maps the whole reply
									// object into PageData<OrderListReturn> rather than pulling
									// out a single array.
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack(){
										@Override
										public void result(String jsonStr) {
											if(!StrUtil.null2Str(jsonStr).equals("")){
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													// The TypeToken keeps OrderListReturn as the element
													// type, so Gson builds typed items inside PageData.
													PageData<OrderListReturn> ret = gson.fromJson(obj.toString(),
															new TypeToken<PageData<OrderListReturn>>() {}.getType());
													if(null != ret){
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if(callBack != null){
														callBack.error(e.getMessage());
													}
												}
											}else{
												callBack.error("返回结果为空");
											}
										}
										
										@Override
										public void stopTask() {
											if(null != callBack){
												callBack.stop();
											}
										}
										@Override
										public void error(String msg) {
											if(null != callBack){
												callBack.error(msg);
											}
										}
									});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									task._execute(ctxt, "Accountinfo.orderlist", param.toString());
								}
										
								
								// 单个订单详情
								public static void accountinfo_orderdetail(Context ctxt,
										final OrderDetailParam param, final APICallBack<OrderDetailReturn> callBack) {
									// Sends "Accountinfo.orderdetail" and maps the reply to
									// OrderDetailReturn.
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack() {
										@Override
										public void result(String jsonStr) {
											if (!StrUtil.null2Str(jsonStr).equals("")) {
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													OrderDetailReturn ret = gson.fromJson(obj.toString(),
															new TypeToken<OrderDetailReturn>() {
															}.getType());
													if (null != callBack) {
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if (callBack != null) {
														callBack.error(e.getMessage());
													}
												}
										} else {
											// The empty-reply case calls this object's own error()
											// and so goes through its null check.
											error("返回结果为空");
										}
									}
									
									@Override
									public void stopTask() {
										if (null != callBack) {
											callBack.stop();
										}
									}

									@Override
									public void error(String msg) {
										if (null != callBack) {
											callBack.error(msg);
										}
									}

								});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									task._execute(ctxt, "Accountinfo.orderdetail", param.toString());
								}

								
								/**
								 * 首页	
								 * @param ctxt
								 * @param param
								 * @param callBack
								 */
								public static void publics_homepage(Context ctxt,
										final HomePageParam param, final APICallBack<HomePageReturn> callBack) {
									// Sends "Publics.homepage" and maps the reply object to
									// HomePageReturn.
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack() {
										@Override
										public void result(String jsonStr) {
											if (!StrUtil.null2Str(jsonStr).equals("")) {
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													HomePageReturn ret = gson.fromJson(obj.toString(),
															new TypeToken<HomePageReturn>() {
															}.getType());
													if (null != callBack) {
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if (callBack != null) {
														callBack.error(e.getMessage());
													}
												}
										} else {
											error("返回结果为空");
										}
									}
									
									@Override
									public void stopTask() {
										if (null != callBack) {
											callBack.stop();
										}
									}

									@Override
									public void error(String msg) {
										if (null != callBack) {
											callBack.error(msg);
										}
									}

								});
								// Device code and random string are written into param before the
								// home page request text is built.
								param.setMobilecode(YCO.UUID(ctxt));
								param.setRandom(AES.getRandomStr());
								task._execute(ctxt, "Publics.homepage", param.toString());
							}

								
								// 确认收货
								public static void order_shouhuo(Context ctxt,
										final ShouHuoParam param, final APICallBack<ShouhuoReturn> callBack) {
									// Sends "Order.shouhuo" and maps the reply to ShouhuoReturn.
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack() {
										@Override
										public void result(String jsonStr) {
											if (!StrUtil.null2Str(jsonStr).equals("")) {
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													ShouhuoReturn ret = gson.fromJson(obj.toString(),
															new TypeToken<ShouhuoReturn>() {}.getType());
													if (null != ret) {
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if (callBack != null) {
														callBack.error(e.getMessage());
													}
												}

											} else {
												callBack.error("返回结果为空");
											}
										}

										@Override
										public void stopTask() {
											if (null != callBack) {
												callBack.stop();
											}
										}

										@Override
										public void error(String msg) {
											if (null != callBack) {
												callBack.error(msg);
											}
										}
									});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									task._execute(ctxt, "Order.shouhuo", param.toString());
								}
								
								
								/**
								 * Sends "Order.confirmbuynow" and maps the reply to
								 * ConfirmBuyNowReturn.
								 */
								public static void order_confirmbuynow(Context ctxt,
										final ConfirmBuyNowParam param, final APICallBack<ConfirmBuyNowReturn> callBack) {
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack(){
										
										@Override
										public void result(String jsonStr) {
											if(!StrUtil.null2Str(jsonStr).equals("")){
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													ConfirmBuyNowReturn ret = gson.fromJson(obj.toString(),
															new TypeToken<ConfirmBuyNowReturn>() {}.getType());
													if(null != ret){
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if(callBack != null){
														callBack.error(e.getMessage());
													}
												}
											}else{
												callBack.error("返回结果为空");
											}
										}
										
										@Override
										public void stopTask() {
											if(null != callBack){
												callBack.stop();
											}
										}
										@Override
										public void error(String msg) {
											if(null != callBack){
												callBack.error(msg);
											}
										}
									});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									task._execute(ctxt, "Order.confirmbuynow", param.toString());
								}
								
								
								/**
								 * Sends "Payment.clofoodpay" with a TelbetraPayParam and maps the
								 * reply to TelbetraPayReturn.
								 */
								public static void payment_clofoodpay(Context ctxt,
										final TelbetraPayParam param, final APICallBack<TelbetraPayReturn> callBack) {
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack(){
										
										@Override
										public void result(String jsonStr) {
											if(!StrUtil.null2Str(jsonStr).equals("")){
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													TelbetraPayReturn ret = gson.fromJson(obj.toString(),
															new TypeToken<TelbetraPayReturn>() {}.getType());
													if(null != ret){
														callBack.success(ret);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if(callBack != null){
														callBack.error(e.getMessage());
													}
												}
											}else{
												callBack.error("返回结果为空");
											}
										}
										
										@Override
										public void stopTask() {
											if(null != callBack){
												callBack.stop();
											}
										}
										@Override
										public void error(String msg) {
											if(null != callBack){
												callBack.error(msg);
											}
										}
									});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									// The param text is taken after the device code and random
									// string are set above.
									task._execute(ctxt, "Payment.clofoodpay", param.toString());
								}
								
								
								
								//  小区详情
								public static void useraddress_getvillagerow(Context ctxt,
										final GetVillageRowParam param, final APICallBack<GetVillageRowReturn> callBack) {
									// Sends "Useraddress.getvillagerow" and passes on only the
									// reply's "info" object.
									APITaskManager task = new APITaskManager();
									task.setTaskCallBack(new APITaskManager.TaskCallBack(){
										
										@Override
										public void result(String jsonStr) {
											if (!StrUtil.null2Str(jsonStr).equals("")) {
												try {
													JSONObject obj = new JSONObject(jsonStr);
													Gson gson = new Gson();
													// getJSONObject("info") throws when "info" is
													// missing or not an object, e.g. {"info":null} or
													// {"info":[]}, and that reaches error. Top-level
													// fields beside "info" are not passed on.
													GetVillageRowReturn getVillageRowReturn = gson.fromJson(obj.getJSONObject("info").toString(),
															new TypeToken<GetVillageRowReturn>() {
															}.getType());

													if (null != getVillageRowReturn) {
														callBack.success(getVillageRowReturn);
													}
												} catch (Exception e) {
													e.printStackTrace();
													if (callBack != null) {
														callBack.error(e.getMessage());
													}
												}
											} else {
												callBack.error("返回结果为空");
											}
										}

										@Override
										public void stopTask() {
											if(null != callBack){
												callBack.stop();
											}
										}
										@Override
										public void error(String msg) {
											if(null != callBack){
												callBack.error(msg);
											}
										}
									});
									param.setMobilecode(YCO.UUID(ctxt));
									param.setRandom(AES.getRandomStr());
									task._execute(ctxt, "Useraddress.getvillagerow", param.toString());
								}
								
								// 清除订单
										public static void order_clearorder(Context ctxt,
												final CancleOrderParam param, final APICallBack<OrderListReturn> callBack) {
											// Sends "Order.clearorder" with a CancleOrderParam and
											// parses the reply into a single OrderListReturn, the
											// element type that accountinfo_orderlist wraps in
											// PageData.
											APITaskManager task = new APITaskManager();
											task.setTaskCallBack(new APITaskManager.TaskCallBack(){
												
												@Override
												public void result(String jsonStr) {
													if (!StrUtil.null2Str(jsonStr).equals("")) {
														try {
															JSONObject obj = new JSONObject(jsonStr);
															Gson gson = new Gson();
															// The whole reply object is mapped, so only its
															// top-level fields that match OrderListReturn are
															// filled.
															OrderListReturn orderListReturn = gson.fromJson(obj.toString(),
															new TypeToken<OrderListReturn>() {
																	}.getType());
															if (null != orderListReturn) {
																callBack.success(orderListReturn);
															}
														} catch (Exception e) {
															e.printStackTrace();
															if (callBack != null) {
																callBack.error(e.getMessage());
															}
														}
													} else {
														callBack.error("返回结果为空");
													}
												}

												@Override
												public void stopTask() {
													if(null != callBack){
														callBack.stop();
													}
												}
												@Override
												public void error(String msg) {
													if(null != callBack){
														callBack.error(msg);
													}
												}
											});
											param.setMobilecode(YCO.UUID(ctxt));
											param.setRandom(AES.getRandomStr());
											task._execute(ctxt, "Order.clearorder", param.toString());
										}

										/**
										 * Sends "Yaoyiyao.getyaoyiyaotimes" through APITaskManager
										 * and maps the reply to GetYaoYiYaoTimesReturn.
										 */
										public static void yaoyiyao_getyaoyiyaotimes(Context ctxt,
												final GetYaoYiYaoTimesParam param, final APICallBack<GetYaoYiYaoTimesReturn> callBack) {
											APITaskManager task = new APITaskManager();
											task.setTaskCallBack(new APITaskManager.TaskCallBack(){
												
												@Override
												public void result(String jsonStr) {
													if (!StrUtil.null2Str(jsonStr).equals("")) {
														try {
															JSONObject obj = new JSONObject(jsonStr);
															Gson gson = new Gson();
															GetYaoYiYaoTimesReturn getYaoYiYaoTimesReturn = gson.fromJson(obj.toString(),
																	new TypeToken<GetYaoYiYaoTimesReturn>() {
																	}.getType());

															if (null != getYaoYiYaoTimesReturn) {
																callBack.success(getYaoYiYaoTimesReturn);
															}
														} catch (Exception e) {
															e.printStackTrace();
															if (callBack != null) {
																callBack.error(e.getMessage());
															}
														}
													} else {
														callBack.error("返回结果为空");
													}
												}

												@Override
												public void stopTask() {
													if(null != callBack){
														callBack.stop();
													}
												}
												@Override
												public void error(String msg) {
													if(null != callBack){
														callBack.error(msg);
													}
												}
											});
											// Device code and random string are written into param
											// before the request text is taken.
											param.setMobilecode(YCO.UUID(ctxt));
											param.setRandom(AES.getRandomStr());
											task._execute(ctxt, "Yaoyiyao.getyaoyiyaotimes", param.toString());
										}
										
										
										/**
										 * Sends "Yaoyiyao.startyaoyiyao" and maps the reply to
										 * StartYaoYiYaoReturn.
										 */
										public static void yaoyiyao_startyaoyiyao(Context ctxt,
												final StartYaoYiYaoParam param, final APICallBack<StartYaoYiYaoReturn> callBack) {
											APITaskManager task = new APITaskManager();
											task.setTaskCallBack(new APITaskManager.TaskCallBack(){
												
												@Override
												public void result(String jsonStr) {
													if (!StrUtil.null2Str(jsonStr).equals("")) {
														try {
															JSONObject obj = new JSONObject(jsonStr);
															Gson gson = new Gson();
															StartYaoYiYaoReturn startYaoYiYaoReturn = gson.fromJson(obj.toString(),
																	new TypeToken<StartYaoYiYaoReturn>() {
																	}.getType());

															if (null != startYaoYiYaoReturn) {
																callBack.success(startYaoYiYaoReturn);
															}
														} catch (Exception e) {
															e.printStackTrace();
															if (callBack != null) {
																callBack.error(e.getMessage());
															}
														}
													} else {
														callBack.error("返回结果为空");
													}
												}

												@Override
												public void stopTask() {
													if(null != callBack){
														callBack.stop();
													}
												}
												@Override
												public void error(String msg) {
													if(null != callBack){
														callBack.error(msg);
													}
												}
											});
											param.setMobilecode(YCO.UUID(ctxt));
											param.setRandom(AES.getRandomStr());
											// As with every _execute call here, the task runs only
											// after the callback and the param fields are in
											// place.
											task._execute(ctxt, "Yaoyiyao.startyaoyiyao", param.toString());
										}
	
}
