/*
 * Shows one flash-sale product and runs its purchase flow. On creation it fetches the sale item
 * and fills in price, purchase limit, remaining stock and the HTML description. From the server's
 * times and quantities it picks one of three states: a one-second countdown to the start, open
 * buying, or sold out. The buy buttons either check the shopper's cart against the per-user limit
 * before adding one unit, or open checkout with a one-unit order. Later requests and checkout read
 * the fetched item from explosionReturn, and the cart badge is reloaded on creation and on every
 * resume, then raised locally after each add.
 */
package com.telbetra.eshop.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbetra.api.APICallBack;
import com.telbetra.api.LocalAPI;
import com.telbetra.eshop.R;
import com.telbetra.eshop.YCO;
import com.telbetra.eshop.base.BaseActivity;
import com.telbetra.eshop.fragment.CartFragment;
import com.telbetra.eshop.manage.UsrCacheManager;
import com.telbetra.eshop.model.cart.AddCartParam;
import com.telbetra.eshop.model.cart.CartStatusReturn;
import com.telbetra.eshop.model.cart.GetListParam;
import com.telbetra.eshop.model.cart.GetListReturn;
import com.telbetra.eshop.model.cart.SelfRunModel;
import com.telbetra.eshop.model.order.ConfirmBuyNowParam;
import com.telbetra.eshop.model.products.ExplosionOneReturn;
import com.telbetra.eshop.model.products.ListShowParam;
import com.telbetra.eshop.model.publics.GoodsDetailParam;
import com.telbetra.eshop.model.publics.GoodsDetailReturn;
import com.telbetra.eshop.sys.AES;
import com.telbetra.eshop.util.ImageUtil;
import com.telbetra.eshop.util.StrUtil;
import com.telbetra.eshop.util.URLImageParser;
import com.telbetra.eshop.widget.CustomDialog;
import com.telbetra.eshop.widget.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_goodsdetail)
public class ExploseAct extends BaseActivity {
	public Activity act;
	private CustomProgressDialog progress;

	@ViewById
	ScrollView scrollView;
	@ViewById
	RelativeLayout relativeHd,relativeSelectNum;
	@ViewById
	Button btn_time,img_favor,btn_add_to_cart_explose, btn_add_to_cart_by_explose;
	@ViewById
	TextView txtSuperPrice, txtHdDescription, txt_leave_num, txt_most_buy,
			txtDescription,txtClickShow,txt_sold_out,txtActName,txtShowImg;
	@ViewById
	TextView txt_product_name, txt_cart_mount, 
			txt_price, txt_add_num;
	@ViewById
	ImageView  img_to_top, img_product;
	@ViewById
	RelativeLayout btn_goto_cart,lineAdd,lineDecrese;
	@ViewById
	TextView tv_collect;
	@ViewById
	ImageView  img_add, img_decrease;
	@ViewById
	EditText editNum;
	/**
	 * Mirrors the favourite icon; it is set from the detail reply's collect field and flipped
	 * locally on each tap.
	 */
	private boolean collected = false;
	int num = 1;
	String pid = "", product_no = "";
	/**
	 * Read once in initData; an empty string means no logged-in user, and every login check on
	 * this screen tests that.
	 */
	private String userId = "";

	public static int co = 0;

	private static int count = 0;

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	
	/**
	 * Runs after the views are bound. act, progress and userId must be set before the two requests
	 * start, because their callbacks use them.
	 */
	@AfterViews()
	void initData() {
		act = this;
		progress = CustomProgressDialog.createDialog(act);

		userId = UsrCacheManager.getUserId(act);
		imageLoader = ImageLoader.getInstance();

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).showImageOnFail(R.drawable.goods_bg)
				.showImageOnLoading(R.drawable.goods_bg)
				.showImageForEmptyUri(R.drawable.goods_bg)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		// getStringExtra returns null when the launching intent did not carry the extra.
		pid = getIntent().getStringExtra("pid");
		product_no = getIntent().getStringExtra("product_no");
		titleBar.setCenterTitle("商品详情");
		// The quantity selector is hidden because every purchase path here sends a quantity of
		// one, while the limit, stock and activity block are shown.
		relativeSelectNum.setVisibility(View.GONE);
		txt_most_buy.setVisibility(View.VISIBLE);
		txt_leave_num.setVisibility(View.VISIBLE);
		relativeHd.setVisibility(View.VISIBLE);
		txt_sold_out.setVisibility(View.GONE);
		
		//获取商品详情
		getExploseDetail();
		// The cart total request runs alongside the detail request, so their callbacks may arrive
		// in either order.
		GetCartNum();
	}

	/**
	 * Handles taps for these ids. setOnClickListener keeps only one listener per view, so once the
	 * detail reply opens the sale, or the countdown ends, the two buy buttons get new listeners
	 * and these two cases stop running. txt_price has no case and falls to default.
	 */
	@Click({ R.id.txtClickShow, R.id.img_favor, R.id.btn_add_to_cart_by_explose,
			R.id.btn_add_to_cart_explose, R.id.btn_goto_cart, R.id.img_to_top, R.id.txt_price })
	void btnClick(View v) {
		switch (v.getId()) {
		case R.id.txtClickShow:
			// Shows the progress dialog for a fixed 2000 ms and then dismisses it, without sending
			// any request.
			progress.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					progress.dismiss();
				}
			}, 2000L);
			break;
		case R.id.img_favor:
			// null2Str turns a null id into an empty one. A logged-out user is sent to login, and
			// the icon stays as it was.
			if (StrUtil.null2Str(userId).length() == 0) {
				YCO._TOAST(act, "请先登录", Toast.LENGTH_SHORT);
				LoginActivity_.intent(act).start();
			} else {
				// The icon and collected flip together, without waiting for the reply. collect() sends
				// the same request in both branches, so the server decides whether it adds or
				// removes the item.
				if (collected) {
					img_favor.setBackgroundResource(R.drawable.shoucang);
					collect();
					collected = false;
					Toast.makeText(act, "取消收藏", Toast.LENGTH_SHORT).show();
				} else {
					img_favor.setBackgroundResource(R.drawable.yishoucang);
					collect();
					collected = true;
					Toast.makeText(act, "收藏成功", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.btn_add_to_cart_by_explose:
			canAddBuycart(true);
			break;
		case R.id.btn_add_to_cart_explose:
			// Grows the view from 0 to 110 % around its own centre over 1000 ms.
			ScaleAnimation myanim = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			myanim.setDuration(1000);

			numadd = 1;
			txt_add_num.setText("+" + num);
			txt_add_num.startAnimation(myanim);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					txt_add_num.setVisibility(View.GONE);
				}
			}, 2000L);

			AddToCart();

			addnumt = txt_cart_mount.getText().toString();
			// The badge text must be an integer, for example "3" becomes 4, because
			// Integer.parseInt throws NumberFormatException on text such as an empty badge.
			int totalnum = Integer.parseInt(addnumt) + numadd;
			txt_cart_mount.setText("" + totalnum);
			break;
		case R.id.btn_goto_cart:
			ExploseAct.this.finish();
			HomeActivity.getFragment("navCart");
			break;
		case R.id.img_to_top:
			scrollView.scrollTo(0, 0);
			break;
		default:
			break;
		}
	}
	/**
	 * The request carries the user id only when one is cached, plus the device code from YCO.UUID
	 * and a fresh random string.
	 */
	private void getExploseDetail() {
		ListShowParam param = new ListShowParam();
		if (userId.length() != 0) {
			param.setUserid(userId);
		}
		param.setMobilecode(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());

		LocalAPI.products_explosionone(act, param,
				new APICallBack<ExplosionOneReturn>() {

					@Override
					public void error(String msg) {
						progress.dismiss();
						super.error(msg);
						Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void success(ExplosionOneReturn explosionReturns) {
						// A null reply leaves the layout defaults in place and explosionReturn
						// null.
						if (explosionReturns != null) {
							explosionReturn = explosionReturns;
							txt_product_name.setText(explosionReturn
									.getProduct_name());
							txt_price.setText("￥" + explosionReturn.getPrice());
							txtSuperPrice.setText("￥" + explosionReturn.getSupermarket());
							// setFlags replaces all of the paint's flags with exactly these two,
							// so the shop price is drawn crossed out and anti-aliased.
							txtSuperPrice.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
							// str2Int turns the limit string into a number; for example "2" shows
							// "限购2组".
							txt_most_buy
									.setText("限购"
											+ StrUtil
													.str2Int(explosionReturn
															.getBuyquantity())
											+ "组");
							// Remaining stock is active minus sold quantity; for example 50 and 12
							// show "还剩38组".
							txt_leave_num
									.setText("还剩"
											+ (StrUtil
													.str2Int(explosionReturn
															.getActivequantity()) - StrUtil
													.str2Int(explosionReturn
															.getSalequantity()))
											+ "组");
							// Strips every "&" first and then maps the leftover entity names, so
							// "&lt;p&gt;" becomes "lt;pgt;" and then "<p>", and "&amp;" becomes
							// "amp;" and then "&". The "&" removal must run first for the later
							// patterns to match.
							String actInfo=explosionReturn.getActiveinfo().replaceAll("&", "").replaceAll("lt;", "<").replaceAll("gt;", ">").replaceAll("amp;", "&").replaceAll("quot;", "\"");
							txtHdDescription.setText(Html.fromHtml(actInfo));
							
							String goodsDetail=explosionReturn.getInfo().replaceAll("&", "").replaceAll("lt;", "<").replaceAll("gt;", ">").replaceAll("amp;", "&").replaceAll("quot;", "\"");
							
							// URLImageParser acts as the image getter, so img tags in the product
							// info are handed to it. No tag handler is passed.
							txtDescription.setText(Html.fromHtml(goodsDetail,new URLImageParser(txtDescription),null));
							
							// The picture path is appended to a fixed image host, while the
							// checkout parameters below carry the bare path.
							ImageUtil.showImage(act, img_product,
									"http://img1.shop.example/Public"
											+ explosionReturn.getPicture());

							String startTime = explosionReturn.getStarttime();
							String systemTime = explosionReturn.getSystemtime();
							// timeCount is the number of seconds until the start; for example a
							// start of 1000 and a server time of 940 give a 60 second countdown.
							// baoTime is computed the same way against the end time.
							timeCount = StrUtil.str2Int(startTime)
									- StrUtil.str2Int(systemTime);
							int baoTime=StrUtil.str2Int(explosionReturn.getEndtime())
									- StrUtil.str2Int(explosionReturn.getSystemtime());
							// A zero or negative timeCount means the sale has begun. It is only
							// open while stock remains and the end time is still ahead; otherwise
							// the sold-out label shows, even when the only cause is the end time.
							if (timeCount <= 0) {
								if(StrUtil.str2Int(explosionReturn.getActivequantity()) - StrUtil
										.str2Int(explosionReturn.getSalequantity())>0&&baoTime>0)
								{
									timeCountFlag = false;
									btn_add_to_cart_explose
									.setVisibility(View.VISIBLE);
									btn_add_to_cart_by_explose
									.setVisibility(View.VISIBLE);
									btn_time.setVisibility(View.GONE);
									
									// Buy now goes straight to checkout with quantity 1 and skips
									// the cart limit check that canAddBuycart performs.
									btn_add_to_cart_by_explose
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(final View v) {
											YCO.addNoResponse(act, v, 2000);
											ConfirmBuyNowParam confirmBuyNowParam=new ConfirmBuyNowParam();
											confirmBuyNowParam.setUserid(StrUtil.null2Str(UsrCacheManager.getUserId(act)));
											confirmBuyNowParam.setProduct_no(explosionReturn.getProduct_no());
											confirmBuyNowParam.setExplosion("1");
											confirmBuyNowParam.setNum("1");
											confirmBuyNowParam.setPicture(explosionReturn.getPicture());
											confirmBuyNowParam.setPrice(explosionReturn.getPrice());
											confirmBuyNowParam.setProduct_name(explosionReturn.getProduct_name());
											AccountActiviy_.intent(act).confirmBuyNowParam(confirmBuyNowParam).start();
										}
									});
									// Adding to the cart does go through the limit check, with
									// buyNow false.
									btn_add_to_cart_explose
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(final View v) {
											YCO.addNoResponse(act, v, 2000);
											canAddBuycart(false);
											
										}
									});
								}
								else
								{
									btn_add_to_cart_explose
									.setVisibility(View.GONE);
									btn_add_to_cart_by_explose
									.setVisibility(View.GONE);
									txt_leave_num.setText("还剩0组");
									btn_time.setVisibility(View.VISIBLE);
									btn_time.setBackgroundResource(R.color.prise_line);
									btn_time.setText("已售罄");
								}
								
							} else {
								btn_add_to_cart_by_explose
								.setVisibility(View.GONE);
								btn_add_to_cart_explose
										.setVisibility(View.GONE);
								btn_time.setVisibility(View.VISIBLE);
								btn_time.setText(YCO.secToTime2(timeCount));
								// SetTimeCount posts the first tick, one second from now.
								timeCountFlag = true;
								SetTimeCount();
							}
							String yes = explosionReturn.getCollect();
							// A logged-out user always sees the empty icon, and collected keeps
							// its current value.
							if (userId.length() == 0) {
								img_favor.setBackgroundResource(R.drawable.wsc);
							} else {
								// A collect value of "1" means the product is already a favourite
								// for this user.
								if ("1".equals(yes)) {
									img_favor
											.setBackgroundResource(R.drawable.ysc);
									collected = true;
								} else {
									img_favor
											.setBackgroundResource(R.drawable.wsc);
									collected = false;
								}
							}
						}

					}
				});
	}
	/**
	 * Fetches the cart, identified by the device code and by the user id when logged in, then
	 * passes its self-run items to toAddBuycart. buyNow chooses between checkout and adding to the
	 * cart.
	 */
	private void canAddBuycart(final boolean buyNow) {
		GetListParam param = new GetListParam();
		if (!UsrCacheManager.getUserId(act).equals("")) {
			param.setUserid(UsrCacheManager.getUserId(act));
		}
		param.setCartserialization(YCO.UUID(act));
		param.setMobilecode(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());
		LocalAPI.cart_getlist(act, param, new APICallBack<GetListReturn>() {

			@Override
			public void success(GetListReturn o) {
				// Only the self-run group of the reply is checked against the limit.
				toAddBuycart(buyNow, o.getSelfrun());
			}

			@Override
			public void error(String msg) {
				super.error(msg);
				Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void stop() {
				super.stop();
			}

		});
	}
	
	/**
	 * canBuy stays true unless a cart item with the same product_no already holds at least
	 * buyquantity units. For example, with a limit of 2 a cart holding 2 raises the alert, while a
	 * cart holding 1 is allowed and grows to 2. A null list is allowed. Both values are parsed
	 * with Integer.parseInt and must be integer strings.
	 */
	private void toAddBuycart(Boolean buyNow,List<SelfRunModel> o) {
		boolean canBuy = true;
		if (o != null) {
			for (SelfRunModel br : o) {
				if (br.getProduct_no().equals(explosionReturn.getProduct_no())) {
					int num = Integer.parseInt(br
							.getQuantity());
					int limit = Integer.parseInt(explosionReturn
							.getBuyquantity());
					if (num >= limit) {
						canBuy = false;
					}
				}
			}
		}
		if (canBuy) {
			if(buyNow==true)
			{
				ConfirmBuyNowParam confirmBuyNowParam=new ConfirmBuyNowParam();
				confirmBuyNowParam.setUserid(StrUtil.null2Str(UsrCacheManager.getUserId(act)));
				confirmBuyNowParam.setProduct_no(explosionReturn.getProduct_no());
				confirmBuyNowParam.setExplosion("1");
				confirmBuyNowParam.setNum("1");
				confirmBuyNowParam.setPicture(explosionReturn.getPicture());
				confirmBuyNowParam.setPrice(explosionReturn.getPrice());
				confirmBuyNowParam.setProduct_name(explosionReturn.getProduct_name());
				AccountActiviy_.intent(act).confirmBuyNowParam(confirmBuyNowParam).start();
				
			}
			else
			{
				AddToCart();
				// refreshData runs as soon as AddToCart has sent its request, before the reply
				// arrives.
				CartFragment.refreshData();
			}
			
		} else {
			
			// A blocked purchase only shows this dialog and sends nothing.
			alert = CustomDialog.createAlertDialog(act);
			alert.setAlertMessage("超过活动商品限购")
					.show();
		}
	}
	/**
	 * The reply's carnum is written into the badge as is, and later adds parse that text as an
	 * integer.
	 */
	private void GetCartNum() {
		GetListParam param = new GetListParam();
		if (!userId.equals("")) {
			param.setUserid(userId);
		}
		param.setMobilecode(YCO.UUID(act));
		param.setCartserialization(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());
		LocalAPI.cart_getcartotal(act, param,
				new APICallBack<GetListReturn>() {

					@Override
					public void success(GetListReturn o) {
						if (o != null) {
							number = o.getCarnum();
							txt_cart_mount.setText(number);
						}
					}

					@Override
					public void error(String msg) {
						super.error(msg);
						Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void stop() {
						super.stop();
					}

				});
	}

	/**
	 * Set only by a non-null detail reply and null until then. AddToCart, collect, toAddBuycart
	 * and the checkout listeners all dereference it.
	 */
	private ExplosionOneReturn explosionReturn;

	/**
	 * addnumt holds scratch text read from the badge, and numadd is the increment used by the
	 * btn_add_to_cart_explose case.
	 */
	String addnumt;
	int numadd;

	String number;

	/**
	 * Adds one unit marked as a flash-sale item. On a non-null reply it shows a toast, animates
	 * "1" and hides it after 2 s, then raises the badge by one.
	 */
	private void AddToCart() {

		AddCartParam param = new AddCartParam();
		if (!userId.equals("")) {
			param.setUserid(userId);
		}
		param.setMobilecode(YCO.UUID(act));
		param.setCartserialization(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());
		param.setQuantity("1");
		param.setExplosion("1");
		param.setProduct_no(explosionReturn.getProduct_no());

		LocalAPI.cart_addcart(act, param, new APICallBack<CartStatusReturn>() {

			@Override
			public void success(CartStatusReturn o) {
				if (o != null) {
					Toast.makeText(act, "加入购物车成功", Toast.LENGTH_SHORT).show();
					ScaleAnimation myanim = new ScaleAnimation(0.0f, 1.1f,
							0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					myanim.setDuration(1000);

					txt_add_num.setText("1");
					txt_add_num.startAnimation(myanim);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							txt_add_num.setVisibility(View.GONE);
						}
					}, 2000L);
					addnumt = txt_cart_mount.getText().toString();
					// Parsing needs the badge to hold an integer, as set by GetCartNum.
					int totalnum = Integer.parseInt(addnumt) + 1;
					txt_cart_mount.setText("" + totalnum);
				}
			}

			@Override
			public void error(String msg) {
				super.error(msg);
				Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void stop() {
				super.stop();
			}

		});

	}

	/**
	 * Sends the same request whatever the current state, with the product number, device code,
	 * random string and cached user id. Neither callback revisits the icon or the flag that
	 * btnClick already set.
	 */
	private void collect() {
		GoodsDetailParam param = new GoodsDetailParam();
		param.setProduct_no(explosionReturn.getProduct_no());
		param.setMobilecode(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());
		param.setUserid(UsrCacheManager.getUserId(act));

		LocalAPI.products_collect(act, param,
				new APICallBack<GoodsDetailReturn>() {

					@Override
					public void error(String msg) {
						// Also closes the progress dialog in case the txtClickShow tap left it
						// showing.
						progress.dismiss();
						super.error(msg);
						Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void success(GoodsDetailReturn goodsDetailReturns) {
						if (goodsDetailReturns != null) {
							String status = goodsDetailReturns.getStatus();
							if ("1".equals(status)) {
							}
						}
					}
				});
	}

	private boolean timeCountFlag = false;
	/**
	 * The number of seconds left before the sale starts. Each SetTimeCount tick decrements it.
	 */
	private int timeCount = 0;
	/**
	 * A single Handler is kept so that onDestroy can remove any pending tick.
	 */
	private final Handler timeHandler = new Handler();

	// counts down once per second until the sale starts, then enables the buy buttons
	private void SetTimeCount() {

		timeHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Starting from 2, the ticks show 1 and then 0, and the third tick reaches -1 and
				// opens the buttons, so opening comes timeCount+1 seconds after the first call.
				timeCount--;
				if (timeCount < 0) {
					// Opening here does not recheck stock or the end time.
					btn_add_to_cart_by_explose.setVisibility(View.VISIBLE);
					btn_add_to_cart_explose.setVisibility(View.VISIBLE);
					btn_time.setVisibility(View.GONE);

					// Unlike the listeners set in getExploseDetail, these first require a
					// logged-in user.
					btn_add_to_cart_explose
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(final View v) {
									if (userId.length() == 0) {
										Toast.makeText(act, "请先登录",
												Toast.LENGTH_SHORT).show();
										LoginActivity_.intent(act).start();
									} else {
										YCO.addNoResponse(act, v, 2000);
										canAddBuycart(false);
										
									}
								}
							});
					btn_add_to_cart_by_explose
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(final View v) {
							if (userId.length() == 0) {
								Toast.makeText(act, "请先登录",
										Toast.LENGTH_SHORT).show();
								LoginActivity_.intent(act).start();
							} else {
								YCO.addNoResponse(act, v, 2000);
								ConfirmBuyNowParam confirmBuyNowParam=new ConfirmBuyNowParam();
								confirmBuyNowParam.setUserid(StrUtil.null2Str(UsrCacheManager.getUserId(act)));
								confirmBuyNowParam.setProduct_no(explosionReturn.getProduct_no());
								confirmBuyNowParam.setExplosion("1");
								confirmBuyNowParam.setNum("1");
								confirmBuyNowParam.setPicture(explosionReturn.getPicture());
								confirmBuyNowParam.setPrice(explosionReturn.getPrice());
								confirmBuyNowParam.setProduct_name(explosionReturn.getProduct_name());
								AccountActiviy_.intent(act).confirmBuyNowParam(confirmBuyNowParam).start();
								
							}
						}
					});
				} else {
					btn_time.setText(YCO.secToTime2(timeCount));
					// Each tick posts only the next one, so a single chain runs. Calling
					// SetTimeCount again would start a second chain that decrements the same
					// counter.
					SetTimeCount();
				}
			}
		}, 1000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the badge when the screen returns from another screen, such as the cart or
		// checkout.
		GetCartNum();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Replacing the text drops the Spanned that was built from the description HTML.
		if (txtDescription != null)
			txtDescription.setText("");
		// the countdown stops with the screen
		timeHandler.removeCallbacksAndMessages(null);
		System.gc();
	}
}
