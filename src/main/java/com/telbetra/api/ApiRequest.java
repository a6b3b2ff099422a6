package com.telbetra.api;

import android.content.Context;

import com.telbetra.eshop.model.cart.GetListParam;
import com.telbetra.eshop.model.cart.GetListReturn;
import com.telbetra.eshop.model.useraddress.AddresslistParam;
import com.telbetra.eshop.model.useraddress.AddresslistReturn;

import java.util.List;

/**
 * Requests of the older screens (CartActivity, ChooseVillagePositionActivity), handed on to the
 * LocalAPI services they stand for.
 */
public class ApiRequest {

    /** cart.getlist: the cart of the user, or of the device for guests. */
    public static void getCartList(Context context, GetListParam param,
            APICallBack<GetListReturn> callBack) {
        LocalAPI.cart_getlist(context, param, callBack);
    }

    /** Useraddress.addresslist: the user's delivery addresses, default first. */
    public static void getAddressList(Context context, AddresslistParam param,
            APICallBack<List<AddresslistReturn>> callBack) {
        LocalAPI.useraddress_addresslist(context, param, callBack);
    }
}
