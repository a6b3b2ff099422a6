/*
 * Shows a paged, sortable product list for one category, optionally narrowed to a brand, and lets
 * the user add products to the cart from the list. initData reads the intent extras, builds the
 * list and its adapter through initView, then fetches the cart totals and the first page. Every
 * list load comes from refreshData, a tab click, a pull gesture or the brand popup; each of these
 * sets page, type_order or brands and then calls getShopList or getShopList2. Both loaders fill
 * the static data list that ProductAdapter wraps. Adding a product updates the cart count, a
 * running total and plays a flying-icon animation toward the cart image.
 */
package com.telbetra.eshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telbetra.api.APICallBack;
import com.telbetra.api.LocalAPI;
import com.telbetra.eshop.R;
import com.telbetra.eshop.YCO;
import com.telbetra.eshop.adapter.ShareAdapter;
import com.telbetra.eshop.base.BaseActivity;
import com.telbetra.eshop.fragment.CartFragment;
import com.telbetra.eshop.manage.UsrCacheManager;
import com.telbetra.eshop.model.cart.AddCartParam;
import com.telbetra.eshop.model.cart.CartStatusReturn;
import com.telbetra.eshop.model.cart.GetListParam;
import com.telbetra.eshop.model.cart.GetListReturn;
import com.telbetra.eshop.model.products.ListShowParam;
import com.telbetra.eshop.model.products.ListShowReturn;
import com.telbetra.eshop.model.publics.BrandsParam;
import com.telbetra.eshop.model.publics.BrandsReturn;
import com.telbetra.eshop.sys.AES;
import com.telbetra.eshop.sys.AppConfig;
import com.telbetra.eshop.util.AmountUtils;
import com.telbetra.eshop.util.BadgeView;
import com.telbetra.eshop.util.GridviewForScrollview;
import com.telbetra.eshop.util.StrUtil;
import com.telbetra.eshop.widget.CustomProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 商城Activity
 * 
 */
@SuppressWarnings("deprecation")
@EActivity(R.layout.activity_shopping_mall)
public class NewShoppingMallActivity extends BaseActivity {

	@ViewById
	LinearLayout line;
	// 线1
	@ViewById
	View viewLine1;

	// 线2
	@ViewById
	View viewLine2;

	// 分类list的display
	@ViewById
	View viewLine4;
	/**
	 * 带进来查询条件
	 */
	@Extra
	public String fromSearch;
	/**
	 * 品牌开关
	 */
	@ViewById
	TextView tvOpenFilter;

	/**
	 * 价格排序开关
	 */
	@ViewById
	TextView txtRankOfPrice;

	/**
	 * 销量搜索开关
	 */
	@ViewById
	TextView txtSaleNum;

	/**
	 * 去查询listview，点击更多按钮进行展现
	 */
	@ViewById
	PullToRefreshListView pull_refresh_list;

	/**
	 * 没有搜索到糕点时显示的View
	 */
	@ViewById
	View activity_empty_vegetable;

	/**
	 * 确定查询类型
	 */
	public static enum QueryType {
		/**
		 * 销量排序
		 */
		type_sales,
		/**
		 * 价格排序
		 */
		type_price,
		/**
		 * 品牌查询
		 */
		type_brand,
		/**
		 * 分类查询
		 */
		type_category,
		/**
		 * 关键字查询
		 */
		type_keyword,
		/**
		 * 不带品类的品牌搜索
		 */
		type_brand_no,
		type_outcategory,
		/**
		 * 新品查询
		 */
		type_new,

	}

	/**
	 * 当前界面所要做的查询类型
	 */
	private QueryType queryType = QueryType.type_sales;

	// 查询关键字
	String keywords = "";

	/**
	 * 参数Key : 查询类型key
	 */
	public final static String KEY_QUERY_TYPE = "KEY_QUERY_TYPE";
	/**
	 * One-based page index sent to the search API. It is reset to 1 before each fresh query and
	 * incremented on pull-up. When a later page fails it is stepped back by one, so the next pull
	 * asks for the same page again.
	 */
	private int page = 1;
	/**
	 * 数据集合
	 */
	private static List<ListShowReturn> data = new ArrayList<ListShowReturn>();
	/**
	 * popwindow菜单
	 */
	CatergoryPopwindow2 sharePopupWindow;

	/**
	 * Wraps the static data list, and both loaders call notifyDataSetChanged on it, so it must be
	 * created in initView before the first load runs.
	 */
	ProductAdapter adapter;

	/**
	 * 上下文PopwindowActivity进程
	 */
	public Activity act;
	/**
	 * Counts adds whose fly-in animation has ended during this activity and feeds the badge on the
	 * cart image; it is kept apart from num, which starts from the server's cart count.
	 */
	int buyNum = 0;

	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in the ProductAdapter constructor, so it is only set once the adapter exists.
	 */
	DisplayImageOptions imageOptions;
	private boolean isFromBrand = false;

	// 品牌Id
	String brands;

	String selectCategoryId = "0";
	String selectBrandId = "0";
	/**
	 * Order key sent as orderby: "sale" for the sales tab, and "priceasc", "pricedesc" or an empty
	 * string as the price tab cycles.
	 */
	String type_order = "sale";
	private ListView listView;

	private CustomProgressDialog progress;

	String categoryname = "";
	private String userId = "";
	/**
	 * Sent as the category with every product search and every brand lookup; it comes from the
	 * "category" intent extra.
	 */
	String category;
	String brand;
	String brandname = "";

	// 添加入购物车的动画图片
	private ImageView buyImg;
	private BadgeView buyNumView;
	/**
	 * Scratch amount rebuilt on each successful add: it is reset to zero, then set to the item
	 * price plus the total currently shown in toPayCap.
	 */
	long total;
	@ViewById
	TextView toPay;
	/**
	 * Holds the overlay layer created for the latest add-to-cart animation; each call to setAnim
	 * replaces it.
	 */
	private ViewGroup anim_mask_layout;
	private ImageView img_cart_bg;
	// 数量
	String carnum = "";
	// 购物车数量
	TextView txt_cart_num;
	// 购物车金额
	String carmoney = "";
	/**
	 * Acts as the checkout button; its background turns gray when the cart amount is "0" and
	 * new_line otherwise.
	 */
	@ViewById
	TextView txtAccount;
	/**
	 * Shows the cart total as "￥" followed by the formatted amount, starting at "￥0.0".
	 */
	@ViewById
	TextView toPayCap;

	/**
	 * Runs once the annotated views are injected, and reads every intent extra before any request
	 * is sent. A serialized KEY_QUERY_TYPE extra wins. Otherwise a "type" of "brand" or "category"
	 * selects the query type and stores the "id" extra; for example, type "category" with id "12"
	 * gives type_category and selectCategoryId "12".
	 */
	@AfterViews
	void initData() {
		// Must be set first, since the user lookup, the dialog and every later request take act as
		// their context.
		act = this;
		userId = UsrCacheManager.getUserId(act);
		progress = CustomProgressDialog.createDialog(act);
		viewLine1.setVisibility(View.VISIBLE);
		viewLine2.setVisibility(View.INVISIBLE);
		viewLine4.setVisibility(View.INVISIBLE);
		// The free-delivery hint is built from the AppConfig.PEI_SONG_LIMIT threshold.
		toPay.setText("购物满" + (Long.toString(AppConfig.PEI_SONG_LIMIT)) + "元免运费");
		txtSaleNum.setTextColor(Color.parseColor("#ff7335"));

		category = getIntent().getStringExtra("category");
		// Both fields come from the "brand" extra. A non-null brands routes every load through
		// getShopList2 with that brand as the filter.
		brands = brand = getIntent().getStringExtra("brand");
		brandname = getIntent().getStringExtra("brandname");
		categoryname = getIntent().getStringExtra("categoryname");

		toPayCap.setText("￥0.0");

		// 查询类型
		String type = getIntent().getStringExtra("type");
		String id = getIntent().getStringExtra("id");
		QueryType tempQueryType = (QueryType) getIntent().getSerializableExtra(
				KEY_QUERY_TYPE);

		if (tempQueryType != null) {
			queryType = tempQueryType;
		} else {
			if (type != null && type.equals("brand")) {
				queryType = QueryType.type_brand;
				selectBrandId = id;
			}
			if (type != null && type.equals("category")) {
				queryType = QueryType.type_category;
				selectCategoryId = id;
			}

		}

		if (getIntent().getStringExtra("fromBrand") != null) {
			isFromBrand = true;
		}
		titleBar.setCenterTitle(categoryname);

		// initView must come before refreshData, because the loaders use the adapter and
		// pull_refresh_list that it sets up.
		initView();

		// 初始化获取数据
		GetCartNum();
		refreshData();

	}

	/**
	 * Requests page `page` of 20 products in the current category, ordered by type_order, with no
	 * brand filter. On success the rows are appended and either the list or the empty view is
	 * shown. A null reply only stops the progress dialog and the refresh. An error rolls page
	 * back, so a failed pull-up for page 3 returns page to 2 and the next pull asks for 3 again.
	 */
	private void getShopList() {
		showProgress();

		// Only the first page empties the list, and it does so before the request. Later pages
		// append, which gives pull-up its load-more behaviour. The adapter is told about the
		// clear at once, as a failed or null reply brings no later notify.
		if (page <= 1) {
			data.clear();
			adapter.notifyDataSetChanged();
		}
		ListShowParam param = new ListShowParam();
		param.setMobilecode(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());
		param.setPage(page);
		param.setPagenumber(20);
		param.setCategory(category);
		param.setOrderby(type_order);
		LocalAPI.products_search(act, param,
				new APICallBack<List<ListShowReturn>>() {
					@Override
					public void success(List<ListShowReturn> searchReturns) {
						closeProgress();
						pull_refresh_list.onRefreshComplete();
						if (searchReturns != null) {
							data.addAll(searchReturns);
							// The check is on the accumulated list, so an empty later page keeps
							// the rows already loaded visible.
							if (data.size() > 0) {
								adapter.notifyDataSetChanged();
								pull_refresh_list.setVisibility(View.VISIBLE);
								activity_empty_vegetable
										.setVisibility(View.GONE);

							} else {
								adapter.notifyDataSetChanged();
								// The empty view is attached only when no rows have arrived at all
								// for the current query.
								pull_refresh_list
										.setEmptyView(activity_empty_vegetable);
							}

						}
					}

					@Override
					public void error(String msg) {
						super.error(msg);
						closeProgress();
						pull_refresh_list.onRefreshComplete();
						// The guard keeps page from falling below 1 when the first page fails.
						if (page > 1) {
							page--;
						}
						Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
					}

				});

	}

	/**
	 * Works like getShopList, but also sends the given brand id; every caller passes the brands
	 * field.
	 */
	private void getShopList2(String brands) {
		showProgress();

		if (page <= 1) {
			data.clear();
			adapter.notifyDataSetChanged();
		}
		ListShowParam param = new ListShowParam();
		param.setMobilecode(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());
		param.setPage(page);
		param.setPagenumber(20);
		param.setBrand(brands);
		param.setCategory(category);
		param.setOrderby(type_order);
		LocalAPI.products_search(act, param,
				new APICallBack<List<ListShowReturn>>() {
					@Override
					public void success(List<ListShowReturn> searchReturns) {
						closeProgress();
						pull_refresh_list.onRefreshComplete();
						if (searchReturns != null) {
							data.addAll(searchReturns);
							if (data.size() > 0) {
								adapter.notifyDataSetChanged();
								pull_refresh_list.setVisibility(View.VISIBLE);
								activity_empty_vegetable
										.setVisibility(View.GONE);

							} else {
								adapter.notifyDataSetChanged();
								pull_refresh_list
										.setEmptyView(activity_empty_vegetable);
							}

						}
					}

					@Override
					public void error(String msg) {
						super.error(msg);
						closeProgress();
						pull_refresh_list.onRefreshComplete();
						if (page > 1) {
							page--;
						}
						Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
					}

				});

	}

	/**
	 * 按钮Click event
	 * 
	 * @param v
	 */
	@Click({ R.id.txtSaleNum, R.id.txtRankOfPrice, R.id.tvOpenFilter,
			R.id.txtAccount, R.id.img_cart_bg })
	void btnClick(View v) {
		// Handles each view id separately. Sales and price tabs restart at page 1 and reload with
		// the current brand filter, then recolor the three tabs and show the underline under the
		// chosen one.
		switch (v.getId()) {
		case R.id.txtSaleNum:/* 销量排序 */
			type_order = "sale";
			page = 1;
			queryType = QueryType.type_sales;
			if (brands != null) {
				getShopList2(brands);
			} else {
				getShopList();
			}
			txtSaleNum.setTextColor(Color.parseColor("#ff7335"));
			txtRankOfPrice.setTextColor(Color.parseColor("#364854"));
			tvOpenFilter.setTextColor(Color.parseColor("#364854"));
			viewLine1.setVisibility(View.VISIBLE);
			viewLine2.setVisibility(View.INVISIBLE);
			viewLine4.setVisibility(View.INVISIBLE);
			break;
		case R.id.txtRankOfPrice:/* 价格排序 */
			queryType = QueryType.type_price;
			page = 1;
			Drawable drawable1;
			Drawable drawable2;
			Drawable drawable3;
			// The three icons mark ascending, descending and no price order on the right side of
			// the price tab.
			drawable1 = getResources().getDrawable(R.drawable.add);
			/* 这一步必须要做,否则不会显示. */
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
					drawable1.getMinimumHeight());
			drawable2 = getResources().getDrawable(R.drawable.decresce);
			/* 这一步必须要做,否则不会显示. */
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			drawable3 = getResources().getDrawable(R.drawable.noadd);
			/* 这一步必须要做,否则不会显示. */
			drawable3.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			// Each tap on the price tab moves one step through 0 → ascending, 1 → descending, 2 →
			// no order, then back to 0. priceSortStep is static, so this position is shared by all
			// instances and outlives the activity.
			if (priceSortStep == 0) {
				type_order = "priceasc";
				if (brands != null) {
					getShopList2(brands);
				} else {
					getShopList();
				}
				txtRankOfPrice.setCompoundDrawables(null, null, drawable1, null);
				priceSortStep = 1;
			} else if (priceSortStep == 1) {
				type_order = "pricedesc";
				if (brands != null) {
					getShopList2(brands);
				} else {
					getShopList();
				}
				txtRankOfPrice.setCompoundDrawables(null, null, drawable2, null);
				priceSortStep = 2;
			} else if (priceSortStep == 2) {
				// The third tap sends an empty orderby, and the icon switches to the no-order
				// arrow.
				type_order = "";
				if (brands != null) {
					getShopList2(brands);
				} else {
					getShopList();
				}
				txtRankOfPrice.setCompoundDrawables(null, null, drawable3, null);
				priceSortStep = 0;
			}
			txtSaleNum.setTextColor(Color.parseColor("#364854"));
			txtRankOfPrice.setTextColor(Color.parseColor("#ff7335"));
			tvOpenFilter.setTextColor(Color.parseColor("#364854"));
			viewLine1.setVisibility(View.INVISIBLE);
			viewLine2.setVisibility(View.VISIBLE);
			viewLine4.setVisibility(View.INVISIBLE);
			break;
		// The filter tab loads nothing itself. Each tap builds a new popup, which fetches the
		// brand list and is anchored below viewLine4.
		case R.id.tvOpenFilter:/* 品牌搜索popwindow */
			txtSaleNum.setTextColor(Color.parseColor("#364854"));
			txtRankOfPrice.setTextColor(Color.parseColor("#364854"));
			tvOpenFilter.setTextColor(Color.parseColor("#ff7335"));
			viewLine1.setVisibility(View.INVISIBLE);
			viewLine2.setVisibility(View.INVISIBLE);
			viewLine4.setVisibility(View.VISIBLE);

			// The popup constructor sets the title back to categoryname right after this line, so
			// the brand name shows only until then.
			titleBar.setCenterTitle(brandname);
			sharePopupWindow = new CatergoryPopwindow2();
			sharePopupWindow.showAsDropDown(findViewById(R.id.viewLine4), 0, 0);
			break;
		// Checkout fetches the cart list first, in toBuy, and then opens the account screen.
		case R.id.txtAccount:
			toBuy();
			break;
		// Closes this screen and asks HomeActivity for the "navCart" fragment.
		case R.id.img_cart_bg:
			act.finish();
			HomeActivity.getFragment("navCart");
			break;
		}
	}

	/**
	 * Loads the current cart list with the cached user id and the device UUID, which is sent both
	 * as cart serialization and as mobile code. On success it opens AccountActiviy_ with that
	 * list; on error it only shows a toast.
	 */
	private void toBuy() {
		GetListParam glp = new GetListParam();
		glp.setUserid(UsrCacheManager.getUserId(act));
		glp.setCartserialization(YCO.UUID(act));
		glp.setMobilecode(YCO.UUID(act));
		glp.setRandom(AES.getRandomStr());
		LocalAPI.cart_getlist(act, glp, new APICallBack<GetListReturn>() {

			@Override
			public void error(String msg) {
				super.error(msg);
				YCO._TOAST(act, msg);
			}

			@Override
			public void success(GetListReturn getListReturn) {
				AccountActiviy_.intent(act).getListReturn(getListReturn)
						.start();
			}
		});
	}

	private void initView() {

		// 购物车图标变化
		txt_cart_num = (TextView) act.findViewById(R.id.txt_cart_num);
		// The badge sits on the cart image; only the end of the add-to-cart animation changes its
		// count.
		buyNumView = new BadgeView(act);
		img_cart_bg = (ImageView) act.findViewById(R.id.img_cart_bg);
		buyNumView.setTargetView(img_cart_bg);

		pull_refresh_list.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
		pull_refresh_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down restarts from page 1, which clears the list before the reply
						// arrives.
						refreshData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page is raised before the load. If that load fails, the error
						// handler lowers it again.
						page++;

						Log.d("store", "页数：" + page);
						if (brands != null) {
							getShopList2(brands);
						} else {
							getShopList();
						}

					}

				});
		// The adapter keeps the same static list instance that the loaders clear and fill, so
		// notifyDataSetChanged is enough to show new rows.
		adapter = new ProductAdapter(data);

		listView = pull_refresh_list.getRefreshableView();
		listView.setAdapter(adapter);

	}

	/**
	 * Restarts at page 1, so the loader clears the list, then reloads with the current brand and
	 * order settings.
	 */
	private void refreshData() {
		page = 1;
		if (brands != null) {
			getShopList2(brands);
		} else {
			getShopList();
		}
	}

	/**
	 * Full-width dropdown with a grid of brands for the current category. Picking a brand stores
	 * its id in brands, reloads page 1 with it and closes the popup. A release above or below the
	 * grid also closes it.
	 */
	private class CatergoryPopwindow2 extends PopupWindow {
		/**
		 * Backing list of the grid, replaced as a whole on each brand reply.
		 */
		private List<BrandsReturn> datas = new ArrayList<BrandsReturn>();
		private View mMenuView;
		ShareAdapter adapter;

		public CatergoryPopwindow2() {
			super();
			titleBar.setCenterTitle(categoryname);
			// 设置菜单View
			LayoutInflater inflater = (LayoutInflater) act
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.pop_share_way, null);
			GridviewForScrollview gridShare = (GridviewForScrollview) mMenuView
					.findViewById(R.id.gridShare);

			adapter = new ShareAdapter(act, datas);
			gridShare.setAdapter(adapter);
			// Called after the grid adapter is assigned, because the success callback calls
			// notifyDataSetChanged on it.
			getBrand();

			gridShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// brands stays set after the popup closes, so later sales, price and pull
					// loads keep this brand filter for the rest of the activity.
					brands = datas.get(position).getId();
					page = 1;
					getShopList2(brands);
					dismiss();
				}
			});
			gridShare.setSelector(new ColorDrawable(Color.TRANSPARENT));
			setContentView(mMenuView);
			// 设置弹出窗口的宽
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置弹出窗口的高
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗口可获得焦点
			setFocusable(true);
			// 注意 要是点击外部空白处弹框消息 那么必须给弹框设置一个背景色 不然是不起作用的
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			// 点back键和其他的地方使其消失
			setBackgroundDrawable(dw);
			// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
			mMenuView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Compares the touch y, in mMenuView coordinates, with the grid's top and
					// bottom. For example, with top 0 and bottom 600, a release at y 700 dismisses
					// the popup and one at y 300 does not.
					int height = mMenuView.findViewById(R.id.gridShare).getTop();
					int bottom = mMenuView.findViewById(R.id.gridShare)
							.getBottom();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y > bottom) {
							dismiss();
						}
					}
					// Returning true consumes every touch on the backdrop, not only the ones that
					// dismiss.
					return true;
				}
			});

		}

		/**
		 * Asks for the brands of the current category. A non-null reply replaces the grid
		 * contents; a null reply leaves the grid unchanged, and an error gets only the base
		 * handling.
		 */
		private void getBrand() {
			BrandsParam param = new BrandsParam();
			param.setCid(category);
			param.setMobilecode(YCO.UUID(act));
			param.setRandom(AES.getRandomStr());
			LocalAPI.publics_brands(act, param,
					new APICallBack<List<BrandsReturn>>() {

						@Override
						public void error(String msg) {
							super.error(msg);
						}

						@Override
						public void success(List<BrandsReturn> searchReturn) {
							if (searchReturn != null) {
								datas.clear();
								datas.addAll(searchReturn);
								adapter.notifyDataSetChanged();
								if (data.size() < 0) {
									titleBar.setCenterTitle(brandname);
								}
							}
						}
					});
		}

	}

	// 顺序
	public static int priceSortStep = 0;

	/**
	 * 数据适配器
	 * 
	 * 
	 */
	private class ProductAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<ListShowReturn> datalist;

		/**
		 * Keeps the list passed in rather than a copy, so changes to data show after
		 * notifyDataSetChanged. It also builds the image options: disk cache without memory cache,
		 * goods_bg for loading, failure or empty address, and RGB_565, which uses two bytes per
		 * pixel instead of four.
		 */
		public ProductAdapter(List<ListShowReturn> data) {
			inflater = LayoutInflater.from(act);
			datalist = data;
			imageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisk(true)
					.showImageOnFail(R.drawable.goods_bg)
					.showImageOnLoading(R.drawable.goods_bg)
					.showImageForEmptyUri(R.drawable.goods_bg)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		}

		@Override
		public int getCount() {
			// The count follows the live list, so it changes as soon as a loader clears data or
			// appends to it.
			return datalist.size();
		}

		@Override
		public Object getItem(int position) {
			return datalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled rows through the ViewHolder kept in the view tag, and rebinds every
		 * field and listener each time, so a reused row never shows or acts on an older product.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ListShowReturn searchReturn = datalist.get(position);
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_shopping_mall_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.imgShoppingIcon = (ImageView) convertView
						.findViewById(R.id.imgShoppingIcon);
				viewHolder.txtPrice = (TextView) convertView
						.findViewById(R.id.txtPrice);
				viewHolder.txtOriginalCostPrice = (TextView) convertView
						.findViewById(R.id.txtOriginalCostPrice);
				viewHolder.txtProductionName = (TextView) convertView
						.findViewById(R.id.txtProductionName);
				viewHolder.txtSold = (TextView) convertView
						.findViewById(R.id.txtSold);
				viewHolder.img_cart = (ImageView) convertView
						.findViewById(R.id.img_cart);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Prices are shown as the strings the server sent, with a "￥" prefix.
			viewHolder.txtPrice.setText("￥" + searchReturn.getShopprice());
			viewHolder.txtOriginalCostPrice.setText("￥"
					+ searchReturn.getSupermarket());
			// The strike-through is reapplied on every bind, because recycled rows arrive with
			// whatever paint flags they already carry.
			viewHolder.txtOriginalCostPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			viewHolder.txtSold.setText("已售 " + searchReturn.getSalequantity());
			viewHolder.txtProductionName.setText(searchReturn.getProduct_name());
			// The image address is a fixed host prefix followed by getPicture().
			imageLoader.displayImage("http://img1.eshop.example/Public"
					+ searchReturn.getPicture(), viewHolder.imgShoppingIcon,
					imageOptions);

			viewHolder.img_cart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					AddCartParam param = new AddCartParam();
					// The user id is sent only when one is cached; otherwise the cart is keyed by
					// the device UUID alone.
					if (!userId.equals("")) {
						param.setUserid(userId);
					}
					param.setMobilecode(YCO.UUID(act));
					param.setCartserialization(YCO.UUID(act));
					param.setRandom(AES.getRandomStr());
					param.setQuantity("1");

					// Looks up the product by the position captured at bind time, in the static
					// data list.
					param.setProduct_no(data.get(position).getProduct_no());
					LocalAPI.cart_addcart(act, param,
							new APICallBack<CartStatusReturn>() {

								@Override
								public void success(
										CartStatusReturn cartStatusReturn) {
									// A non-null reply starts the animation from the tapped cart
									// button, raises num and adds the item price to the shown
									// total.
									if (cartStatusReturn != null) {
										total = 0;
										int[] start_location = new int[2];
										v.getLocationInWindow(start_location);
										buyImg = new ImageView(act);
										buyImg.setImageResource(R.drawable.sign);
										setAnim(buyImg, start_location);

										txtAccount
												.setBackgroundResource(R.color.new_line);
										txt_cart_num.setVisibility(View.VISIBLE);
										// num was last set from the server in GetCartNum; each add
										// bumps it locally instead of asking the server again.
										num++;
										txt_cart_num.setText(num + "");
										String shopPirce = data
												.get(position).getShopprice();
										// The item price and the shown total are both passed
										// through changeY2F and summed, and changeF2Y formats the
										// result. For example, if changeY2F gives 1250 for the
										// price and 3000 for the shown total, total is 4250 before
										// formatting.
										total += (AmountUtils
												.changeY2F(shopPirce) * 1)
												+ AmountUtils
														.changeY2F(toPayCap
																.getText()
																.toString());
										toPayCap.setText("￥"
												+ AmountUtils
														.changeF2Y((total)));
										// The static call lets the cart fragment reload its own
										// list after this add.
										CartFragment.refreshData();
									}
								}

								@Override
								public void error(String msg) {
									super.error(msg);
									Toast.makeText(act, msg,
											Toast.LENGTH_SHORT).show();
								}

								@Override
								public void stop() {
									super.stop();
								}

							});
				}

			});

			// Tapping the row opens the product detail screen with the product_no at this
			// position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("product_no", data.get(position)
							.getProduct_no());
					intent.setClass(act, NewGoodDetailActivity_.class);
					startActivity(intent);
				}
			});

			return convertView;
		}

		private final class ViewHolder {
			ImageView imgShoppingIcon;
			TextView txtPrice;
			TextView txtOriginalCostPrice;
			TextView txtProductionName;
			TextView txtSold;
			ImageView img_cart;
		}

	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	private void search(String str) {

	}

	/**
	 * Cart item count: set from the server in GetCartNum and raised by one for each successful
	 * add.
	 */
	int num;

	/**
	 * Each call adds a new full-screen transparent layer on top of the window's decor view; the
	 * end of the animation removes it again.
	 */
	private ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * Places the view at the given window coordinates by using them as its left and top margins,
	 * so the icon starts over the tapped button.
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * Cart total from the last GetCartNum reply, passed through changeY2F and shown through
	 * changeF2Y.
	 */
	long cartCents;

	/**
	 * Flies the icon from the tapped button. X moves at constant speed and Y accelerates, so the
	 * path bends downward. AnimationSet(false) keeps each child's own interpolator, and the set
	 * runs for 800 ms.
	 */
	private void setAnim(final View v, int[] start_location) {
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v); // 把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v,
				start_location);
		int[] end_location = new int[2]; // 购物车的坐标
		img_cart_bg.getLocationInWindow(end_location);

		// 计算位移
		int endX = 0 - start_location[0] + 100;// 动画位移的X坐标
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标
		TranslateAnimation translateAnimationX = new TranslateAnimation(0,
				endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
				0, endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		AnimationSet set = new AnimationSet(false);
		// Because of this the icon does not stay at the end point; onAnimationEnd hides it and
		// removes its layer anyway.
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(800);// 动画的执行时间
		view.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			@Override
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// 动画的结束
			@Override
			public void onAnimationEnd(Animation animation) {
				// The layer's removal is posted, so the decor view is not changed while it is
				// still delivering this animation callback.
				v.setVisibility(View.GONE);
				final View layer = (View) v.getParent();
				getWindow().getDecorView().post(new Runnable() {
					@Override
					public void run() {
						((ViewGroup) getWindow().getDecorView()).removeView(layer);
					}
				});
				buyNum++;
				buyNumView.setBadgeCount(buyNum);

			}
		});

	}

	/**
	 * Refreshes the cart count and total each time the screen returns, for example after the cart
	 * or the checkout screen, then rereads the cached user id for later adds.
	 */
	@Override
	public void onResume() {
		super.onResume();
		GetCartNum();
		userId = UsrCacheManager.getUserId(act);
	}

	/**
	 * Fetches the cart count and amount. When the amount is "0", checkout turns gray and the count
	 * is hidden; otherwise the count and the formatted amount are shown. In both cases num and
	 * cartCents are updated for later adds.
	 */
	private void GetCartNum() {
		GetListParam param = new GetListParam();
		if (userId.length() != 0) {
			param.setUserid(userId);
		}
		// The user id actually sent is read fresh from the cache, with null2Str applied, so
		// GetCartNum does not depend on userId being up to date.
		param.setUserid(StrUtil.null2Str(UsrCacheManager.getUserId(act)));
		param.setMobilecode(YCO.UUID(act));
		param.setCartserialization(YCO.UUID(act));
		param.setRandom(AES.getRandomStr());
		LocalAPI.cart_getcartotal(act, param,
				new APICallBack<GetListReturn>() {

					@Override
					public void success(GetListReturn getListReturn) {
						if (getListReturn != null) {
							carnum = getListReturn.getCarnum();
							carmoney = StrUtil.null2Str(getListReturn
									.getCarmoney());
							num = StrUtil.str2Int(carnum);
							cartCents = AmountUtils.changeY2F(carmoney);
							// Only the exact string "0" counts as an empty cart; for example,
							// "0.00" takes the else branch and shows the count.
							if ("0".equals(carmoney)) {
								toPayCap.setText("￥0.0");
								txtAccount.setBackgroundResource(R.color.gray);
								txt_cart_num.setVisibility(View.GONE);
							} else {
								txtAccount
										.setBackgroundResource(R.color.new_line);
								txt_cart_num.setVisibility(View.VISIBLE);
								txt_cart_num.setText(carnum);
								toPayCap.setText("￥"
										+ AmountUtils.changeF2Y(cartCents));
							}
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
}
